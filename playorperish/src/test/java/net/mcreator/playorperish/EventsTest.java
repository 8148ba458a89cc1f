/*
 * Exercises the timed events started by /playorperishtrigger event riddle, feeding and
 * abaddonsays, reading and setting the static state in PlayOrPerishEventState directly. Tests set
 * boredom by hand, then check that a right answer lowers it, that a failure raises it and shows
 * the boss bar, and that reaching 100 summons Abaddon and resets it to 0. Riddles and instructions
 * are picked at random, so the tests look up the expected answer from the message just received.
 * doInstruction turns an instruction's requirement into console actions or chat. Event timers
 * count down per player, only on END tick phases.
 */
package net.mcreator.playorperish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.playorperish.entity.AbaddonEntity;
import net.mcreator.playorperish.entity.AbbyStandingEntity;
import net.mcreator.playorperish.init.PlayOrPerishModMobEffects;
import net.mcreator.playorperish.procedures.PlayOrPerishEventState;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.Test;

class EventsTest extends ServerTestBase {
	/** Console actions that do an instruction; a "say" instruction is done by chatting its words. */
	private static final Map<String, List<String>> ACTIONS = Map.of("jump", List.of("jump"), "jump3", List.of("jump", "jump", "jump"), "sneak", List.of("sneak"),
			"crouch2", List.of("sneak", "stand", "sneak"), "look_up", List.of("look -80"), "walk", List.of("walk"), "run", List.of("sprint"), "drop", List.of("hold apple", "drop"));

	/** Every instruction, as worded to the player, with its requirement. */
	private static final Map<String, String> INSTRUCTIONS = new LinkedHashMap<>(PlayOrPerishEventState.EASY_ABADDON_COMMANDS);

	static {
		// putAll keeps insertion order, so the per-instruction test walks the easy instructions
		// first; a key repeated in a later map keeps its first position but takes the later
		// requirement.
		INSTRUCTIONS.putAll(PlayOrPerishEventState.MEDIUM_ABADDON_COMMANDS);
		INSTRUCTIONS.putAll(PlayOrPerishEventState.HARD_ABADDON_COMMANDS);
	}

	/**
	 * Counts AbbyStandingEntity objects in the server.m_129783_() entity list; a riddle adds one,
	 * and ending the riddle removes it.
	 */
	private long abbies() {
		return server.m_129783_().entities.stream().filter(AbbyStandingEntity.class::isInstance).count();
	}

	/**
	 * Must be called while the riddle whisper is still the player's last message: the text after
	 * the "Abby whispers: " prefix is the RIDDLES key, and any other last message finds no key and
	 * gives null.
	 */
	private String riddleAnswer(String name) {
		return PlayOrPerishEventState.RIDDLES.get(lastMessage(name).substring("Abby whispers: ".length()));
	}

	@Test
	void riddleRightAnswerRewards() {
		String name = freshName();
		run("join " + name, "/playorperishtrigger event riddle " + name);
		assertTrue(server.output.contains("[console] Riddle triggered for " + name));
		assertEquals(1, abbies());
		// Boredom is a single static shared by every player; starting at 10 makes the drop to 6
		// show that a correct riddle takes off 4.
		PlayOrPerishEventState.boredom = 10;
		// The answer is sent in upper case between spaces, which shows that answer checking
		// ignores case and surrounding spaces.
		run(name + ":  " + riddleAnswer(name).toUpperCase() + " ");
		assertTrue(messages(name).contains("Correct! Abby vanishes."));
		assertEquals(400, player(name).activeEffects.get(MobEffects.f_19605_).duration());
		assertEquals(6, PlayOrPerishEventState.boredom);
		assertEquals(0, abbies());
		// A finished event leaves no timer entry for the player.
		assertFalse(PlayOrPerishEventState.EVENT_TIMERS.containsKey(player(name).m_20148_()));
	}

	@Test
	void riddleRefusesSeveralTargets() {
		String first = freshName(), second = freshName();
		// @a selects several players, which riddle refuses with a console message and without
		// spawning an Abby.
		run("join " + first, "join " + second, "/playorperishtrigger event riddle @a");
		assertTrue(server.output.contains("[console] @a is not supported for this command."));
		assertFalse(server.output.stream().anyMatch(line -> line.contains("Abby whispers")));
		assertEquals(0, abbies());
	}

	@Test
	void feedingTakesOnlyTheAskedFood() {
		String name = freshName();
		// A non-operator's trigger is refused, because CommandSourceStack gives level 4 only to
		// the console and operators and 0 to everyone else. So no feed request is stored until the
		// player is made an operator.
		run("join " + name, name + ": /playorperishtrigger event feeding @s");
		assertFalse(PlayOrPerishEventState.ACTIVE_FEED_REQUESTS.containsKey(player(name).m_20148_()));
		run("op " + name, name + ": /playorperishtrigger event feeding @s");
		assertEquals("Feeding event triggered for " + name, lastMessage(name));
		// The request whisper is second-to-last, just before the command's confirmation.
		String asked = messages(name).get(messages(name).size() - 2);
		assertTrue(asked.startsWith("Abby whispers: I'm hungry... bring me some "));
		// The category is the text between the fixed prefix and the final character, with spaces
		// turned to underscores, so a two-word category matches its FOOD_CATEGORIES key.
		String category = asked.substring("Abby whispers: I'm hungry... bring me some ".length(), asked.length() - 1).replace(" ", "_");
		// The first item of any other category serves as the wrong food; this needs at least two
		// categories, or orElseThrow fails.
		Item other = PlayOrPerishEventState.FOOD_CATEGORIES.entrySet().stream().filter(entry -> !entry.getKey().equals(category)).findAny().orElseThrow().getValue().get(0);
		player(name).hand = new ItemStack(other, 1);
		run(name + " use");
		assertEquals("Abby: I don't want that.", lastMessage(name));
		// Wrong food is refused: the held stack stays in hand and the request stays active.
		assertFalse(player(name).hand.m_41619_());
		assertEquals(category, PlayOrPerishEventState.ACTIVE_FEED_REQUESTS.get(player(name).m_20148_()));
		ItemStack food = new ItemStack(PlayOrPerishEventState.FOOD_CATEGORIES.get(category).get(0), 1);
		player(name).hand = food;
		run(name + " use");
		assertTrue(messages(name).contains("Abby: Thank you..."));
		assertTrue(food.m_41619_());
		assertNotNull(player(name).activeEffects.get(MobEffects.f_19605_));
		assertEquals(0, abbies());
	}

	@Test
	void abaddonSaysToEveryoneOnline() {
		String first = freshName(), second = freshName();
		// Without a name, abaddonsays sends the same instruction to every online player.
		run("join " + first, "join " + second, "/playorperishtrigger event abaddonsays");
		String instruction = lastMessage(first);
		assertTrue(instruction.startsWith("Abaddon says: "));
		assertEquals(instruction, lastMessage(second));
		// From 3, a single success leaves boredom at 0, never below it.
		PlayOrPerishEventState.boredom = 3;
		doInstruction(first, instruction.substring("Abaddon says: ".length()));
		assertTrue(messages(first).contains(first + " has done it!"));
		assertEquals(0, PlayOrPerishEventState.boredom);
		// The success notice goes only to the player who finished the instruction.
		assertFalse(messages(second).contains(first + " has done it!"));
	}

	/** Each instruction, with a near miss first that must not count: a held crouch is one crouch. */
	@Test
	void abaddonSaysEachWayToFinish() {
		// Near misses are keyed by requirement and split on "|"; an entry starting with ":" is
		// chat. look -50 must not count while look -80 does, and a say requirement gets the
		// default chat line "not it".
		Map<String, String> misses = Map.of("jump3", "jump|jump", "crouch2", "sneak|sneak|stand", "look_up", "look -50", "walk", "sprint", "run", "walk", "drop", "hold apple");
		for (String instruction : INSTRUCTIONS.keySet()) {
			String name = freshName();
			run("join " + name);
			// The instruction is picked at random: trigger until it is this one.
			for (int tries = 0; !lastMessage(name).equals("Abaddon says: " + instruction); tries++) {
				assertTrue(tries < 1000, instruction + " is never picked");
				run("/playorperishtrigger event abaddonsays " + name);
			}
			for (String miss : misses.getOrDefault(INSTRUCTIONS.get(instruction), ": not it").split("\\|"))
				run(name + (miss.startsWith(":") ? miss : " " + miss));
			// The message argument names the instruction that failed.
			assertFalse(messages(name).contains(name + " has done it!"), instruction);
			doInstruction(name, instruction);
			assertTrue(messages(name).contains(name + " has done it!"), instruction);
		}
	}

	/**
	 * A requirement listed in ACTIONS is played as console actions, one tick each. Anything else
	 * is said upper-cased with a trailing space, which checks that matching ignores case and
	 * spacing.
	 */
	private void doInstruction(String name, String instruction) {
		String requirement = INSTRUCTIONS.get(instruction);
		if (ACTIONS.containsKey(requirement))
			ACTIONS.get(requirement).forEach(action -> run(name + " " + action));
		else
			run(name + ": " + requirement.toUpperCase() + " ");
	}

	@Test
	void failureRaisesBoredomAndEndsTheEvent() {
		String name = freshName();
		// Starting at 20 lets the check below show that a failure adds between 1 and 10.
		PlayOrPerishEventState.boredom = 20;
		run("join " + name, "/playorperishtrigger event riddle " + name);
		// The right answer with punctuation is wrong.
		run(name + ": " + riddleAnswer(name) + ".");
		assertTrue(messages(name).contains("You failed Abby's challenge!"));
		// A failure gives CHILDS_SADNESS for 400 ticks, against 80 for a question put to Abby.
		assertEquals(400, player(name).activeEffects.get(PlayOrPerishModMobEffects.CHILDS_SADNESS.get()).duration());
		int boredom = PlayOrPerishEventState.boredom;
		assertTrue(boredom >= 21 && boredom <= 30, "boredom " + boredom);
		// The boss bar title carries the new boredom percentage and is shown to the failing
		// player.
		assertTrue(server.output.contains("[bossbar Boredom Meter: " + boredom + "%]"));
		assertTrue(server.output.contains("[bossbar Boredom Meter shown to " + name + "]"));
		assertEquals(0, abbies());
		// The failure clears the pending answer, so the next chat passes through as ordinary chat.
		assertFalse(PlayOrPerishEventState.ACTIVE_ANSWERS.containsKey(player(name).m_20148_()));
		run(name + ": another guess");
		assertEquals("<" + name + "> another guess", lastMessage(name));
	}

	@Test
	void boredomAtHundredSummonsAbaddonAndResets() {
		String name = freshName();
		// Whatever the random rise, the bar below reads exactly 100%, Abaddon appears at 0.5, 64,
		// 0.5 and boredom returns to 0.
		PlayOrPerishEventState.boredom = 99;
		run("join " + name, "/playorperishtrigger event riddle " + name, name + ": wrong");
		assertTrue(server.output.contains("[bossbar Boredom Meter: 100%]"));
		assertEquals(0, PlayOrPerishEventState.boredom);
		Entity abaddon = server.m_129783_().entities.stream().filter(AbaddonEntity.class::isInstance).findFirst().orElseThrow();
		assertEquals(List.of(0.5, 64.0, 0.5), List.of(abaddon.m_20185_(), abaddon.m_20186_(), abaddon.m_20189_()));
		// Two output lines after the 100% bar comes the 0% bar, so the reset is shown straight
		// after the summon.
		assertEquals("[bossbar Boredom Meter: 0%]", server.output.get(server.output.indexOf("[bossbar Boredom Meter: 100%]") + 2));
	}

	@Test
	void timeRunsOutOnlyAtTickEnd() {
		String name = freshName(), leaving = freshName();
		run("join " + name, "join " + leaving, "/playorperishtrigger event feeding " + name, "/playorperishtrigger event riddle " + leaving);
		// The event began on the third tick; START phases do not count.
		for (int i = 0; i < 100; i++)
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		// The counts below follow from this value: the leave line takes one tick (5997), 5596 more
		// ticks leave 401, and no warning has been sent yet.
		assertEquals(5998, PlayOrPerishEventState.EVENT_TIMERS.get(player(name).m_20148_()));
		// Keeps the leaving player's message list from before they leave, so messages sent to that
		// object later can still be checked.
		List<String> left = player(leaving).messages;
		run("leave " + leaving);
		ticks(5596);
		assertFalse(messages(name).stream().anyMatch(message -> message.startsWith("Abby: Hurry!")));
		ticks(1);
		// At 400 ticks left, the first warning reads 20 seconds, which is 400 / 20.
		assertEquals("Abby: Hurry! 20 seconds left!", lastMessage(name));
		ticks(399);
		assertEquals("Abby: Hurry! 1 seconds left!", lastMessage(name));
		// Warnings come every 20 ticks from 400 down to 20, which makes 20 of them; the last one
		// says 1 second while a single tick remains.
		assertEquals(20, messages(name).stream().filter(message -> message.startsWith("Abby: Hurry!")).count());
		ticks(1);
		assertEquals("You failed Abby's challenge!", lastMessage(name));
		// The player who left gets neither warnings nor a failure, although their riddle was
		// started on the same tick.
		assertFalse(left.contains("You failed Abby's challenge!"));
		assertFalse(left.stream().anyMatch(message -> message.startsWith("Abby: Hurry!")));
	}

	@Test
	void questionsToAbbyNeverReachTheEvents() {
		String name = freshName();
		// During a riddle, a question to Abby gets Abby's answer and is not taken as a guess, so
		// the answer stays pending.
		run("join " + name, "/playorperishtrigger event riddle " + name, name + ": Abby, where are you?");
		assertEquals("Abby: Where you left me to rot alone.", lastMessage(name));
		assertTrue(PlayOrPerishEventState.ACTIVE_ANSWERS.containsKey(player(name).m_20148_()));
	}
}
