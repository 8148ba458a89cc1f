/*
 * Drives the chat side of the mod: console lines make players join, leave, move and chat, and each
 * test then reads the messages that player got. The tests cover Abby's greeting on a first join
 * and on a rejoin, the per-player real-life-location toggle, and answers to questions put to Abby
 * or Abaddon. They also cover the two dialogue branches that follow a bare call to Abby, one of
 * which spawns Abaddon and one of which ends in a kick. Chat the mod answers never appears in
 * server output as a <name> line, while chat it doesn't recognise is delivered normally.
 */
package net.mcreator.playorperish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.playorperish.entity.AbaddonEntity;
import net.mcreator.playorperish.init.PlayOrPerishModMobEffects;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;

class ChatTest extends ServerTestBase {
	@Test
	void welcomesFirstJoinAndReturn() {
		String name = freshName();
		run("join " + name);
		assertEquals(List.of("Abby: Welcome " + name + ", ready to have some fun? Don't make me bored or else,,,"), messages(name));
		// The rejoined player's message list holds only the second greeting, not the first one.
		run("leave " + name, "join " + name);
		assertEquals(List.of("Abby: Welcome back " + name + ", ready to have some fun again?"), messages(name));
	}

	@Test
	void togglesRealLifeLocationAndRefusesOtherValues() {
		String name = freshName();
		// "maybe" fails the boolean argument, so the toggle stays off and the question gets the
		// turned-off reply.
		run("join " + name, name + ": /togglereallifelocation maybe", name + ": Abby do you know where I am in real life?");
		assertEquals("Real life location is turned off, if you want to toggle it use: /togglereallifelocation true/false", lastMessage(name));
		assertFalse(messages(name).stream().anyMatch(message -> message.startsWith("Real-life-location scene")));
		run(name + ": /togglereallifelocation true");
		assertTrue(lastMessage(name).startsWith("Real-life-location scene enabled for you. "));
		run(name + ": Abby, do you know where I am in real life?");
		// The place is random, so the test only checks its shape: a capital letter, then letters
		// and spaces.
		assertTrue(lastMessage(name).matches("Abby: [A-Z][A-Za-z ]+, that is where you are, isn't it\\?"));
		// The question is still recognised in lower case, without a comma or question mark, and
		// addressed to Abaddon.
		run(name + ": /togglereallifelocation false", name + ": abaddon do you know where i am in real life");
		assertTrue(messages(name).contains("Real-life-location scene disabled for you. This is a random atmospheric guess for fun, not a real location lookup, nothing is ever sent anywhere."));
		assertTrue(lastMessage(name).startsWith("Real life location is turned off"));
		// Every line above was either a command or a question the mod answered, so none of them is
		// broadcast as chat.
		assertFalse(server.output.stream().anyMatch(line -> line.startsWith("<" + name + ">")));
	}

	@Test
	void fixedCountryForExampleAccounts() {
		// An example account name gets a fixed country instead of a random place; the reply is
		// prefixed with the name that was addressed, here Abaddon.
		run("join ExamplePlayer4", "ExamplePlayer4: /togglereallifelocation true", "ExamplePlayer4: ABADDON, do you know where I am in real life!");
		assertEquals("Abaddon: Netherlands. You can not hide from me.", lastMessage("ExamplePlayer4"));
	}

	@Test
	void answersQuestionsAndLetsOthersThrough() {
		String name = freshName();
		run("join " + name, name + ": Abby, who are you?");
		assertEquals("Abby: You know who I am, don't you remember me?", lastMessage(name));
		// A question to Abby also gives the player CHILDS_SADNESS for 80 ticks.
		assertEquals(80, player(name).activeEffects.get(PlayOrPerishModMobEffects.CHILDS_SADNESS.get()).duration());
		run(name + ": abaddon do you know where i am in minecraft");
		assertEquals("Abaddon: You are at 0, 64, 0.", lastMessage(name));
		// 30 ticks at 0.13 blocks a tick.
		run(name + " sprint");
		ticks(29);
		run(name + " stop", name + ": abby do you know where i am in minecraft");
		// 30 × 0.13 = 3.9 blocks along z is reported as 3, so the answer drops the fraction.
		assertEquals("Abby: You are at 0, 64, 3.", lastMessage(name));
		assertFalse(server.output.stream().anyMatch(line -> line.startsWith("<" + name + ">")));
		run(name + ": abby are you real");
		// This question is not one the mod recognises, so it passes through as ordinary chat.
		assertEquals("<" + name + "> abby are you real", lastMessage(name));
	}

	@Test
	void helpBranchSpawnsAbaddon() {
		String name = freshName();
		run("join " + name, name + ": Abby!");
		// Abby's question comes 19 ticks after the tick that read the bare call: it is absent
		// after 18 and present after 19.
		ticks(18);
		assertFalse(messages(name).contains("Abby: Why didn't you help me?"));
		ticks(1);
		assertEquals("Abby: Why didn't you help me?", lastMessage(name));
		run(name + ": I did!");
		ticks(20);
		assertEquals("Abby: LIAR!!", lastMessage(name));
		run(name + ": but");
		// reduce keeps the last Abaddon in the entity list, which is the one the "but" reply
		// spawned.
		Entity abaddon = server.m_129783_().entities.stream().filter(AbaddonEntity.class::isInstance).reduce((first, second) -> second).orElseThrow();
		// Three blocks further along x and z than the Abaddon summoned at 0.5, 64, 0.5 when
		// boredom reaches 100.
		assertEquals(List.of(3.5, 64.0, 3.5), List.of(abaddon.m_20185_(), abaddon.m_20186_(), abaddon.m_20189_()));
		ticks(20);
		assertEquals("Abby: No buts. You abandoned me.", lastMessage(name));
		run(name + ": still here");
		// Once the branch has ended, chat is no longer intercepted.
		assertEquals("<" + name + "> still here", lastMessage(name));
	}

	@Test
	void strangerBranchAsksAgainThenKicks() {
		String name = freshName();
		run("join " + name);
		ServerPlayer player = player(name);
		// Twenty ticks after each reply give Abby time to answer. "abi" is still taken as a call
		// to her, and the fourth "no" repeats LEAVE NOW!.
		for (String reply : new String[] {"abi", "what", "I don't know you", "no", "no", "no", "no"}) {
			run(name + ": " + reply);
			ticks(20);
		}
		assertEquals(List.of("Abby: Why didn't you help me?", "Abby: Answer me.", "Abby: LIAR!! I saw you standing there.", "Abby: Leave.", "Abby: LEAVE!", "Abby: LEAVE NOW!", "Abby: LEAVE NOW!"),
				player.messages.stream().filter(message -> message.startsWith("Abby: ") && !message.startsWith("Abby: Welcome")).toList());
		// The player is still online right after the last reply; the kick comes within the next 20
		// ticks, with Abby's last line as its reason.
		assertTrue(server.m_6846_().m_11314_().contains(player));
		ticks(20);
		assertFalse(server.m_6846_().m_11314_().contains(player));
		assertTrue(server.output.contains("[kicked " + name + ": Abby: LEAVE NOW!]"));
	}
}
