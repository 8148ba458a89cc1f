/*
 * Runs a repeating random-event cycle on a Forge server and greets players as they join. Server
 * start turns the cycle on and schedules one timer task. Each task picks one of four trigger
 * commands at random, queues it on the server thread, and then schedules the next task. The chain
 * continues until stopCycle cancels the timer. The static flags are shared by the server thread
 * and the timer thread.
 */
package net.mcreator.playorperish.procedures;

import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber

public class PlayorPerishPlayingProcedureProcedure {
	/**
	 * Checked before each schedule and each run, so once stopCycle clears it, any pending task
	 * does nothing.
	 */
	private static boolean isActive = false;
	private static boolean eventRunning = false;
	/**
	 * Created on first schedule and reused for later tasks; set back to null on stop so a later
	 * start builds a fresh one.
	 */
	private static Timer timer = null;
	private static final Set<UUID> knownPlayers = ConcurrentHashMap.newKeySet();

	@SubscribeEvent
	public static void onServerStart(ServerStartingEvent event) {
		MinecraftServer server = event.getServer();
		// The flag keeps a repeated start event from opening a second chain.
		if (server != null && !isActive) {
			isActive = true;
			scheduleNextEvent(server);
		}
	}

	@SubscribeEvent
	public static void onServerStop(ServerStoppingEvent event) {
		stopCycle();
	}

	@SubscribeEvent
	public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			UUID playerId = player.m_20148_();
			String playerName = player.m_7755_().getString();
			// The set is only in memory, so every later login of the same player during this
			// server run gets the returning greeting.
			if (knownPlayers.contains(playerId)) {
				player.m_213846_(Component.m_237113_("Abby: Welcome back " + playerName + ", ready to have some fun again?"));
			} else {
				knownPlayers.add(playerId);
				player.m_213846_(Component.m_237113_("Abby: Welcome " + playerName + ", ready to have some fun? Don't make me bored or else,,,"));
			}
		}
	}

	private static void scheduleNextEvent(MinecraftServer server) {
		if (!isActive)
			return;
		// Random delay between 5 and 10 minutes
		int delayMinutes = new Random().nextInt(6) + 5;
		// For example, a draw of 3 gives 8 minutes, which is 8 * 60 * 1000 = 480000 ms; the long
		// literals keep this in long arithmetic.
		long delayMillis = delayMinutes * 60L * 1000L;
		if (timer == null)
			timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (!isActive || eventRunning)
					return;
				eventRunning = true;
				triggerRandomCommand(server);
				eventRunning = false;
				// Each run schedules only its successor, so one task stays pending at a time.
				scheduleNextEvent(server);
			}
		}, delayMillis);
	}

	private static void triggerRandomCommand(MinecraftServer server) {
		if (server == null)
			return;
		ServerLevel level = server.m_129783_();
		if (level == null)
			return;
		String commands[] = new String[]{
				"/playorperishtrigger event abaddonsays @r",
				"/playorperishtrigger event abaddonsays @a",
				"/playorperishtrigger event feeding @r",
				"/playorperishtrigger event riddle @r"
		};
		String chosenCommand = commands[new Random().nextInt(commands.length)];
		// The command runs on the server thread rather than on the timer thread that chose it.
		server.execute(() -> server.m_129892_().m_230957_(server.m_129893_(), chosenCommand));
	}

	public static void stopCycle() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		isActive = false;
		eventRunning = false;
	}

}
