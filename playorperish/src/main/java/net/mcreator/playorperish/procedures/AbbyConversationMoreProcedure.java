/*
 * Gives fixed private replies to a small set of questions starting with "abby" or "abaddon".
 * handleChat normalizes the message, strips the name prefix and switches on the rest. It returns
 * true only for a known question, which ShowOfLocationProtection takes as the cue to cancel the
 * chat event. Unknown questions return false, so later handlers still see them.
 */
package net.mcreator.playorperish.procedures;

import net.mcreator.playorperish.init.PlayOrPerishModMobEffects;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;

public final class AbbyConversationMoreProcedure {
	private AbbyConversationMoreProcedure() {
	}

	public static void execute() {
	}

	/**
	 * For example, "Abby, who are you?" normalizes to "abby who are you", matches the "abby "
	 * prefix and leaves "who are you". A bare "abby" has no trailing space after trimming, so it
	 * returns false.
	 */
	public static boolean handleChat(ServerPlayer player, String message) {
		if (player == null || message == null) {
			return false;
		}
		String text = normalize(message);
		if (text.startsWith("abby ")) {
			return handleAbbyQuestion(player, text.substring("abby ".length()).trim());
		}
		if (text.startsWith("abaddon ")) {
			return handleAbaddonQuestion(player, text.substring("abaddon ".length()).trim());
		}
		return false;
	}

	private static boolean handleAbbyQuestion(ServerPlayer player, String question) {
		switch (question) {
		case "where are you" -> {
			sendPrivate(player, "Abby: Where you left me to rot alone.");
			return true;
		}
		case "who are you" -> {
			sendPrivate(player, "Abby: You know who I am, don't you remember me?");
			// Applies CHILDS_SADNESS for 80 ticks (4 seconds) at amplifier 0, with the ambient and
			// visible flags both false.
			player.m_7292_(new MobEffectInstance(PlayOrPerishModMobEffects.CHILDS_SADNESS.get(), 80, 0, false, false));
			return true;
		}
		case "are you nice" -> {
			sendPrivate(player, "Abby: Depends :)");
			return true;
		}
		case "can i help you" -> {
			sendPrivate(player, "Abby: You want to help? It's a bit too late for that now.");
			return true;
		}
		case "do you know where i am in minecraft" -> {
			// Reports m_146903_(), m_146904_() and m_146907_() as whole numbers, separated by
			// commas.
			sendPrivate(player, "Abby: You are at " + player.m_146903_() + ", " + player.m_146904_() + ", " + player.m_146907_() + ".");
			return true;
		}
		}
		return false;
	}

	private static boolean handleAbaddonQuestion(ServerPlayer player, String question) {
		switch (question) {
		case "where are you" -> {
			sendPrivate(player, "Abaddon: Where you left Abby to rot on her own.");
			return true;
		}
		case "who are you" -> {
			sendPrivate(player, "Abaddon: Your biggest regret.");
			return true;
		}
		// Both questions get the same warning from Abaddon.
		case "are you nice", "can i help you" -> {
			sendPrivate(player, "Abaddon: Treat Abby nicely or else.");
			return true;
		}
		case "do you know where i am in minecraft" -> {
			sendPrivate(player, "Abaddon: You are at " + player.m_146903_() + ", " + player.m_146904_() + ", " + player.m_146907_() + ".");
			return true;
		}
		}
		return false;
	}

	/**
	 * Sends only to the asking player; other players see nothing.
	 */
	private static void sendPrivate(ServerPlayer player, String text) {
		player.m_213846_(Component.m_237113_(text));
	}

	/**
	 * Uses the same steps as ShowOfLocationProtection.normalize, so both classes reduce the same
	 * chat line to the same text.
	 */
	private static String normalize(String message) {
		return message.toLowerCase().trim().replace(".", "").replace(",", "").replace("!", "").replace("?", "").replace("'", "").replaceAll("\\s+", " ");
	}
}
