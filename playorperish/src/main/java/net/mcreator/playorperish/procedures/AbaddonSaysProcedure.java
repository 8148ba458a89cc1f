/*
 * Runs the "Abaddon says" challenge. start draws one command for a whole group and records each
 * player's requirement, a 1200-tick timer and fresh counters in PlayOrPerishEventState. The chat,
 * jump, tick and item-toss hooks each check the pending requirement and call complete when it is
 * met. complete clears all per-player state, lowers boredom and refreshes the boss bar. If the
 * requirement isn't met in time, the server tick in PlayOrPerishTriggersCommand fails the event.
 */
package net.mcreator.playorperish.procedures;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public final class AbaddonSaysProcedure {

	private AbaddonSaysProcedure() {}

	/**
	 * Every listed player receives the same command and the same requirement. A null or empty
	 * collection returns before any random numbers are drawn.
	 */
	public static void start(Collection<ServerPlayer> players) {
		if (players == null || players.isEmpty())
			return;

		// nextInt(3) gives 0, 1 or 2, which pick the easy, medium or hard pool.
		int difficulty =
				PlayOrPerishEventState.RANDOM.nextInt(3);

		Map<String, String> pool;

		if (difficulty == 0)
			pool = PlayOrPerishEventState.EASY_ABADDON_COMMANDS;
		else if (difficulty == 1)
			pool = PlayOrPerishEventState.MEDIUM_ABADDON_COMMANDS;
		else
			pool = PlayOrPerishEventState.HARD_ABADDON_COMMANDS;

		// Each pool maps the text shown to players to a requirement key, and the keys are copied
		// into a list so one can be picked by random index.
		List<String> keys =
				new ArrayList<>(pool.keySet());

		String command =
				keys.get(
						PlayOrPerishEventState.RANDOM.nextInt(
								keys.size()
						)
				);

		String requirement =
				pool.get(command);

		for (ServerPlayer player : players) {

			player.m_213846_(
					Component.m_237113_(
							"Abaddon says: " + command
					)
			);

			UUID id = player.m_20148_();

			PlayOrPerishEventState.ABADDON_TARGETS.put(
					id,
					requirement
			);

			PlayOrPerishEventState.EVENT_TIMERS.put(
					id,
					1200
			);

			// Clears counts left from an earlier challenge. The crouch flag takes the player's
			// current m_6047_() state, so a player who is already crouching at the start does not
			// count as pressing crouch.
			PlayOrPerishEventState.JUMP_COUNTERS.remove(id);
			PlayOrPerishEventState.CROUCH_COUNTERS.remove(id);
			PlayOrPerishEventState.CROUCH_WAS_DOWN.put(
					id,
					player.m_6047_()
			);

			// Counters exist only for the two counted requirements. The handlers also read them
			// with a default of 0.
			if ("jump3".equals(requirement))
				PlayOrPerishEventState.JUMP_COUNTERS.put(id, 0);

            if ("crouch2".equals(requirement))
                PlayOrPerishEventState.CROUCH_COUNTERS.put(id, 0);
        }
	}

	public static boolean handleChat(
			ServerPlayer player,
			String message
	) {
		if (player == null || message == null)
			return false;

		// Players with no pending requirement fall through with false.
		String target =
				PlayOrPerishEventState.ABADDON_TARGETS.get(
						player.m_20148_()
				);

		if (target == null)
			return false;

		// A chat requirement is met when the trimmed message equals it, ignoring case; an action is
		// met only by doing it. True is returned for any message while a target is pending, matched
		// or not.
		if (!List.of("jump", "jump3", "sneak", "look_up", "walk", "run", "crouch2", "drop").contains(target)
				&& message.trim().equalsIgnoreCase(target))
			complete(player);

		return true;
	}

    /**
     * Non-player entities are ignored. For "jump3", the stored count goes 1 and then 2, and the
     * third jump reaches 3 and completes the challenge, which removes the counter.
     */
    public static void handleJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;

        String target =
                PlayOrPerishEventState.ABADDON_TARGETS.get(
                        player.m_20148_()
                );

        if ("jump".equals(target)) {
            complete(player);
            return;
        }

        if ("jump3".equals(target)) {
            int jumps =
                    PlayOrPerishEventState.JUMP_COUNTERS.getOrDefault(
                            player.m_20148_(),
                            0
                    ) + 1;

            if (jumps >= 3)
                complete(player);
            else
                PlayOrPerishEventState.JUMP_COUNTERS.put(
                        player.m_20148_(),
                        jumps
                );
        }
    }

    /**
     * Checked every tick. Each branch returns right after completing, so one tick can complete the
     * challenge at most once.
     */
    public static void handlePlayerTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;

        UUID id = player.m_20148_();

        String target =
                PlayOrPerishEventState.ABADDON_TARGETS.get(id);

        if (target == null)
            return;

        if ("sneak".equals(target) && player.m_6047_()) {
            complete(player);
            return;
        }

        // "look_up" is met when m_146909_() falls below -60.
        if ("look_up".equals(target) && player.m_146909_() < -60.0F) {
            complete(player);
            return;
        }

        // "walk" and "run" share the movement test and are told apart only by m_20142_().
        if ("walk".equals(target)
                && isMoving(player)
                && !player.m_20142_()) {
            complete(player);
            return;
        }

        if ("run".equals(target)
                && isMoving(player)
                && player.m_20142_()) {
            complete(player);
            return;
        }

        if ("crouch2".equals(target))
            countSeparateCrouches(player, id);
    }

    public static void handleItemToss(ItemTossEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player))
            return;

        if ("drop".equals(
                PlayOrPerishEventState.ABADDON_TARGETS.get(
                        player.m_20148_()
                )
        )) {
            complete(player);
        }
    }
	/**
	 * The "has done it!" line goes only to that player, even though it names them in the third
	 * person.
	 */
	private static void complete(ServerPlayer player) {

		if (player == null)
			return;

		UUID id = player.m_20148_();

		player.m_213846_(
				Component.m_237113_(
						player.m_7755_().getString()
								+ " has done it!"
				)
		);

		PlayOrPerishEventState.ABADDON_TARGETS.remove(id);
		PlayOrPerishEventState.EVENT_TIMERS.remove(id);
		PlayOrPerishEventState.JUMP_COUNTERS.remove(id);
        PlayOrPerishEventState.CROUCH_COUNTERS.remove(id);
        PlayOrPerishEventState.CROUCH_WAS_DOWN.remove(id);
		// Boredom drops by 4 and never goes below 0. For example, 10 becomes 6, and 3 becomes 0
		// instead of -1.
		PlayOrPerishEventState.boredom =
				Math.max(
						0,
						PlayOrPerishEventState.boredom - 4
				);

		BoredomProcedure.updateBossbar();
	}

    /**
     * Counts rising edges, not crouching ticks. For example, tick states false, true, true, false,
     * true give a count of 1 on the second tick and 2 on the fifth, which completes the challenge.
     */
    private static void countSeparateCrouches(ServerPlayer player, UUID id) {
        boolean crouching = player.m_6047_();
        boolean wasCrouching =
                PlayOrPerishEventState.CROUCH_WAS_DOWN.getOrDefault(id, false);

        if (crouching && !wasCrouching) {
            int crouches =
                    PlayOrPerishEventState.CROUCH_COUNTERS.getOrDefault(id, 0) + 1;

            if (crouches >= 2)
                complete(player);
            else
                PlayOrPerishEventState.CROUCH_COUNTERS.put(id, crouches);
        }

        // Runs even after complete has removed the flag, so the entry stays until the next start
        // overwrites it.
        PlayOrPerishEventState.CROUCH_WAS_DOWN.put(id, crouching);
    }

    /**
     * Counts as moving only when m_165925_() of m_20184_() exceeds 0.003, so tiny drifts while
     * standing still do not count.
     */
    private static boolean isMoving(ServerPlayer player) {
        Vec3 movement = player.m_20184_();
        return movement != null && movement.m_165925_() > 0.003;
    }
}
