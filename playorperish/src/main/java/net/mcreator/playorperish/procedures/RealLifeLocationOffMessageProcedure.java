/*
 * Intercepts two exact chat questions about real-world location and answers them with a notice
 * when location sharing is off. The message is normalized and compared against both phrasings. The
 * notice goes out only if the player is not opted in through ShowOfLocationProtection, and the
 * boolean result tells the caller whether the chat was consumed.
 */
package net.mcreator.playorperish.procedures;

import net.mcreator.playorperish.ShowOfLocationProtection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class RealLifeLocationOffMessageProcedure {
	private RealLifeLocationOffMessageProcedure() {}

	public static boolean handleChat(ServerPlayer player, String message) {
		if (player == null || message == null) return false;

		String text = normalize(message);
		if (!text.equals("abby do you know where i am in real life") && !text.equals("abaddon do you know where i am in real life")) {
			return false;
		}

		// An opted-in player gets false here, so the message is left for other handlers.
		if (ShowOfLocationProtection.isOptedIn(player.m_20148_())) {
			return false;
		}

		player.m_213846_(Component.m_237113_("Real life location is turned off, if you want to toggle it use: /togglereallifelocation true/false"));
		return true;
	}

	private static String normalize(String message) {
		// Lowercasing comes first, then trimming, punctuation removal, and collapsing runs of
		// whitespace into single spaces.
		return message.toLowerCase().trim()
			.replace(".", "")
			.replace(",", "")
			.replace("!", "")
			.replace("?", "")
			.replace("'", "")
			.replaceAll("\\s+", " ");
	}
}
