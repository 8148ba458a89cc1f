/*
 * Checks the mod's setup on the test server. Each registry object must be the registry entry under
 * its playorperish id, an AbbyStanding must be creatable, and both commands must be registered. It
 * also checks that the timer behind the random events starts and stops with the server.
 * triggerRandomCommand is private and static, so it is reached by reflection with a null target;
 * it queues one of four commands for the server's next tick.
 */
package net.mcreator.playorperish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.stream.Stream;

import net.mcreator.playorperish.entity.AbbyStandingEntity;
import net.mcreator.playorperish.init.PlayOrPerishModEntities;
import net.mcreator.playorperish.init.PlayOrPerishModMobEffects;
import net.mcreator.playorperish.init.PlayOrPerishModSounds;
import net.mcreator.playorperish.potion.ChildsSadnessMobEffect;
import net.mcreator.playorperish.procedures.PlayorPerishPlayingProcedureProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class PlayOrPerishModTest extends ServerTestBase {
	@Test
	void loadsRegistriesAndCommands() {
		assertEquals(PlayOrPerishModEntities.ABBY_STANDING.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("playorperish", "abby_standing")));
		assertEquals(PlayOrPerishModEntities.ABADDON.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("playorperish", "abaddon")));
		assertInstanceOf(ChildsSadnessMobEffect.class, ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("playorperish", "childs_sadness")));
		assertEquals(PlayOrPerishModMobEffects.CHILDS_SADNESS.get(), ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("playorperish", "childs_sadness")));
		assertEquals(PlayOrPerishModSounds.ABBY_LAUGHS.get(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("playorperish", "abby_laughs")));
		// Creating a living entity needs the attributes the mod-bus subscriber put.
		assertInstanceOf(AbbyStandingEntity.class, PlayOrPerishModEntities.ABBY_STANDING.get().m_20615_(server.m_129783_()));
		// Run from the console source server.m_129893_(), abaddonsays needs no target and returns
		// 1.
		assertEquals(1, server.m_129892_().m_230957_(server.m_129893_(), "/playorperishtrigger event abaddonsays"));
		// The console has no player, so the command's player lookup fails and the message goes to
		// the console.
		run("/togglereallifelocation true");
		assertTrue(server.output.contains("[console] A player is required to run this command here"));
	}

	@Test
	void scheduledCommandsRunForAnOnlinePlayer() throws Exception {
		Method trigger = PlayorPerishPlayingProcedureProcedure.class.getDeclaredMethod("triggerRandomCommand", MinecraftServer.class);
		trigger.setAccessible(true);
		trigger.invoke(null, server);
		// The timer's thread hands the command to the server, which runs it at its next tick.
		assertFalse(server.output.contains("[console] No player was found"));
		ticks(1);
		// With nobody online, the queued command reports that no player was found.
		assertTrue(server.output.contains("[console] No player was found"));
		String name = freshName();
		run("join " + name);
		// Each of the four commands is picked one time in four.
		for (int i = 0; i < 200; i++)
			trigger.invoke(null, server);
		// A single tick runs every queued command.
		ticks(1);
		assertFalse(server.output.stream().anyMatch(line -> line.contains("Unknown or incomplete command")));
		assertTrue(server.output.stream().anyMatch(line -> line.startsWith("[console] Riddle triggered for")));
		assertTrue(server.output.stream().anyMatch(line -> line.startsWith("[console] Feeding event triggered for")));
		assertTrue(messages(name).stream().anyMatch(message -> message.startsWith("Abaddon says: ")));
	}

	@Test
	void cycleRunsFromServerStartToStop() throws Exception {
		// java.util.Timer names its thread Timer-N; the base's startServer has started one.
		assertTrue(timerThreads().findAny().isPresent());
		server.stop();
		// Each thread gets up to 2 seconds to end after the stop.
		for (Thread thread : timerThreads().toList())
			thread.join(2000);
		assertFalse(timerThreads().findAny().isPresent());
		// Restarting checks that a new cycle begins, and it leaves a running server for the base's
		// after-each stop.
		startServer();
		assertTrue(timerThreads().findAny().isPresent());
	}

	private static Stream<Thread> timerThreads() {
		// Counts any live Timer thread in the JVM, not just the mod's.
		return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-") && thread.isAlive());
	}
}
