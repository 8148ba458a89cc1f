/*
 * Registers the op-only /playorperishtrigger event command, which starts the riddle, feeding and
 * Abaddon-says events, and routes Forge game events to the procedure classes. Each server tick
 * (END phase) flushes delayed conversation messages and counts down every per-player timer in
 * PlayOrPerishEventState.EVENT_TIMERS. It warns during the last 20 seconds and calls
 * BoredomProcedure.failEvent when a timer runs out. Chat goes to the conversation handler, then
 * the riddle handler, then Abaddon says, and the first handler that returns true ends the chain.
 */
package net.mcreator.playorperish.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.playorperish.procedures.AbaddonSaysProcedure;
import net.mcreator.playorperish.procedures.AbbyConversationProcedure;
import net.mcreator.playorperish.procedures.AbbyFeedingProcedure;
import net.mcreator.playorperish.procedures.AbbyRiddleProcedure;
import net.mcreator.playorperish.procedures.BoredomProcedure;
import net.mcreator.playorperish.procedures.PlayOrPerishEventState;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayOrPerishTriggersCommand {
	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		register(event.getDispatcher());
	}

	/**
	 * Only sources that pass m_6761_(2) can run any branch of this tree. Each executing branch
	 * returns 1 on success, and the untargeted abaddonsays branch returns 0 when no server is
	 * available.
	 */
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
    dispatcher.register(
            Commands.m_82127_("playorperishtrigger")
                    .requires(s -> s.m_6761_(2))
                    .then(
                            Commands.m_82127_("event")

                                    .then(Commands.m_82127_("riddle")
                                            .then(Commands.m_82129_("target", EntityArgument.m_91470_())
                                                    .executes(ctx -> {
                                                        // The riddle target is resolved to a collection of
                                                        // players and handed over whole, so one command can
                                                        // start the riddle for several players at once.
                                                        var players = EntityArgument.m_91477_(ctx, "target");

                                                        AbbyRiddleProcedure.start(
                                                                players,
                                                                ctx.getSource(),
                                                                ctx.getSource().m_81372_()
                                                        );
                                                        return 1;
                                                    })
                                            )
                                    )
									.then(Commands.m_82127_("feeding")
                                            .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                                    .executes(ctx -> {
                                                        // The feeding branch resolves a single player
                                                        // instead of a collection.
                                                        ServerPlayer target = EntityArgument.m_91474_(ctx, "target");

                                                        AbbyFeedingProcedure.start(
                                                                target,
                                                                ctx.getSource(),
                                                                ctx.getSource().m_81372_()
                                                        );

                                                        return 1;
                                                    })
                                            )
                                    )
                                    .then(Commands.m_82127_("abaddonsays")
                                            .executes(ctx -> {
                                                // Without a target, every player in the server's
                                                // player list gets the same Abaddon challenge.
                                                MinecraftServer server =
                                                        ServerLifecycleHooks.getCurrentServer();

                                                if (server == null) return 0;

                                                AbaddonSaysProcedure.start(
                                                        server.m_6846_().m_11314_()
                                                );

                                                return 1;
                                            })
                                            .then(Commands.m_82129_("target", EntityArgument.m_91470_())
                                                    .executes(ctx -> {
                                                        var players =
                                                                EntityArgument.m_91477_(ctx, "target");

                                                        // With a target, only the selected players are
                                                        // challenged, and they share one drawn command.
                                                        AbaddonSaysProcedure.start(players);
                                                        return 1;
                                                    })
                                            )
                                    )
                            )
    );
}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {

		// Without this check the tick work would run in both phases, and every timer would fall by
		// 2 per tick.
		if (event.phase != TickEvent.Phase.END)
			return;

		// DELAYED MESSAGES
		AbbyConversationProcedure.tickDelayedMessages();

		// The loop iterates over a snapshot so it can remove and put entries in the live map
		// without a ConcurrentModificationException.
		Map<UUID, Integer> timers =
				new HashMap<>(PlayOrPerishEventState.EVENT_TIMERS);

		for (Map.Entry<UUID, Integer> entry : timers.entrySet()) {

			UUID playerId = entry.getKey();
			// Each tick takes one off a timer. At 20 ticks per second, the 1200 set by
			// AbaddonSaysProcedure.start lasts 60 seconds.
			int time = entry.getValue() - 1;

			MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

			if (server == null) {
				PlayOrPerishEventState.EVENT_TIMERS.remove(playerId);
				continue;
			}

			ServerPlayer player =
					server.m_6846_().m_11259_(playerId);

			// If the player has gone offline, the timer is dropped without calling failEvent.
			if (player == null) {
				PlayOrPerishEventState.EVENT_TIMERS.remove(playerId);
				continue;
			}

			// TIME RAN OUT
			if (time <= 0) {
				// The decremented value is not written back on this path, so any clean-up of the
				// entry happens inside failEvent.
				BoredomProcedure.failEvent(player);
				continue;
			}

			// COUNTDOWN CHAT
			if (time <= 400 && time % 20 == 0) {
				player.m_213846_(
						Component.m_237113_(
								"Abby: Hurry! "
										+ (time / 20)
										+ " seconds left!"
						)
				);
			}

			// Writes the decremented value back, after the checks above have passed, so the next
			// tick continues from it.
			PlayOrPerishEventState.EVENT_TIMERS.put(playerId, time);
		}

		// Runs every tick, even when no timers are active.
		BoredomProcedure.updateBossbar();
	}

	@SubscribeEvent
	public static void onPlayerChat(ServerChatEvent event) {

		// This listener runs at normal priority, so it never sees messages that
		// ShowOfLocationProtection's highest-priority handler cancelled.
		ServerPlayer player = event.getPlayer();

		if (player == null)
			return;

		String message =
				event.getMessage().getString();

		// HIGHEST PRIORITY
		if (
				AbbyConversationProcedure.handleChat(
						player,
						message
				)
		) {
			// A message claimed by the conversation handler never reaches the riddle check or the
			// Abaddon-says check.
			return;
		}

		// RIDDLE
		if (
				AbbyRiddleProcedure.handleChat(
						player,
						message
				)
		) {
			return;
		}

		// ABADDON SAYS
		AbaddonSaysProcedure.handleChat(
				player,
				message
		);
	}

	@SubscribeEvent
	public static void onPlayerInteract(PlayerInteractEvent.RightClickItem event) {
		AbbyFeedingProcedure.handleRightClickItem(event);
	}

    @SubscribeEvent
    public static void onJump(LivingEvent.LivingJumpEvent event) {
        AbaddonSaysProcedure.handleJump(event);
    }

    @SubscribeEvent
    public static void onPlayerTick(LivingEvent.LivingTickEvent event) {
        // Fires for every living entity on every tick. AbaddonSaysProcedure.handlePlayerTick drops
        // non-players itself.
        AbaddonSaysProcedure.handlePlayerTick(event);
    }

    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        AbaddonSaysProcedure.handleItemToss(event);
    }
}
