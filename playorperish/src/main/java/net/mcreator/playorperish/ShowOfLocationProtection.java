/*
 * Answers two chat questions, asked of Abby or Abaddon, about the player's "real life" location
 * with a country drawn from a fixed list, but only for players who have opted in. Players opt in
 * or out with the togglereallifelocation command, which writes a static UUID-to-flag map that is
 * held only in memory. The chat handler runs at highest priority and tries three handlers in turn:
 * the general Abby/Abaddon question handler, then the opted-out reply procedure, then the two
 * exact location phrases. Whichever handler claims the message cancels the chat event.
 */
package net.mcreator.playorperish;

import com.mojang.brigadier.arguments.BoolArgumentType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.mcreator.playorperish.procedures.AbbyConversationMoreProcedure;
import net.mcreator.playorperish.procedures.RealLifeLocationOffMessageProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ShowOfLocationProtection {
	/**
	 * Players missing from this map count as opted out, because isOptedIn falls back to false.
	 */
	private static final Map<UUID, Boolean> realLifeLocationOptIn = new HashMap<>();
	/**
	 * Holds 22 entries and is picked uniformly at random on each question, so asking twice can
	 * name two different countries.
	 */
	private static final List<String> COUNTRY_POOL = List.of(
			"United States",
			"Netherlands",
			"Russia",
			"China",
			"Germany",
			"Brazil",
			"India",
			"Poland",
			"Indonesia",
			"Singapore",
			"Ukraine",
			"France",
			"Thailand",
			"Canada",
			"United Kingdom",
			"Mexico",
			"Spain",
			"Chile",
			"Vietnam",
			"Turkey",
			"Hong Kong",
			"Italy"
	);
	// Fixed answers for specific (lower-cased) account names instead of a random country
	private static final Map<String, String> USERNAME_COUNTRY_OVERRIDES = new HashMap<>();

	static {
		// Keys must be lower case, because getCountryForPlayer lower-cases the name from
		// m_36316_() before it looks the name up.
		USERNAME_COUNTRY_OVERRIDES.put("exampleplayer1", "Italy");
		USERNAME_COUNTRY_OVERRIDES.put("exampleplayer2", "Italy");
		USERNAME_COUNTRY_OVERRIDES.put("exampleplayer3", "India");
		USERNAME_COUNTRY_OVERRIDES.put("exampleplayer4", "Netherlands");
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		new ShowOfLocationProtection();
	}

	/**
	 * A player who has never run the toggle command gets false here, so the location phrases stay
	 * unanswered for them.
	 */
	public static boolean isOptedIn(UUID playerId) {
		return realLifeLocationOptIn.getOrDefault(playerId, false);
	}

	/**
	 * An override wins outright. Otherwise nextInt(22) returns 0..21; for example, index 21 picks
	 * "Italy" and index 0 picks "United States".
	 */
	private static String getCountryForPlayer(ServerPlayer player) {
		String username = player.m_36316_().getName().toLowerCase();
		String override = USERNAME_COUNTRY_OVERRIDES.get(username);
		if (override != null) {
			return override;
		}
		int index = ThreadLocalRandom.current().nextInt(COUNTRY_POOL.size());
		return COUNTRY_POOL.get(index);
	}

	@Mod.EventBusSubscriber
	private static class ShowOfLocationProtectionForgeBusEvents {
		@SubscribeEvent
		public static void serverLoad(ServerStartingEvent event) {
			// Registers "togglereallifelocation <enabled>" with a boolean argument. The shown tree
			// adds no permission requirement, so any player source can run it.
			event.getServer().m_129892_().m_82094_().register(Commands.m_82127_("togglereallifelocation").then(Commands.m_82129_("enabled", BoolArgumentType.bool()).executes(arguments -> {
				ServerPlayer player = arguments.getSource().m_81375_();
				boolean enabled = BoolArgumentType.getBool(arguments, "enabled");
				// The last value set overwrites any earlier one, so running the command twice with
				// the same value changes nothing.
				realLifeLocationOptIn.put(player.m_20148_(), enabled);
				arguments.getSource().m_288197_(
						() -> Component.m_237113_("Real-life-location scene " + (enabled ? "enabled" : "disabled") + " for you. This is a random atmospheric guess for fun, not a real location lookup, nothing is ever sent anywhere."), false);
				return 1;
			})));
		}

		/**
		 * Highest priority makes this handler run before normal-priority chat listeners such as
		 * PlayOrPerishTriggersCommand.onPlayerChat. Forge does not pass a cancelled event to
		 * listeners that don't ask for cancelled events, so cancelling here hides the message from
		 * them.
		 */
		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public static void handleAbbyAndAbaddonChat(ServerChatEvent event) {
			ServerPlayer player = event.getPlayer();
			String rawMessage = event.getRawText();
			// That handler's switches contain no "do you know where i am in real life" case, so
			// the two location phrases get past this step and reach the checks below.
			if (AbbyConversationMoreProcedure.handleChat(player, rawMessage)) {
				event.setCanceled(true);
				return;
			}
			// Opted-out players return here whatever the off-message procedure does, so the
			// random-country replies are never sent to them.
			if (!isOptedIn(player.m_20148_())) {
				if (RealLifeLocationOffMessageProcedure.handleChat(player, rawMessage)) {
					event.setCanceled(true);
				}
				return;
			}
			String message = normalize(rawMessage);
			if (message.equals("abby do you know where i am in real life")) {
				event.setCanceled(true);
				String country = getCountryForPlayer(player);
				player.m_213846_(Component.m_237113_("Abby: " + country + ", that is where you are, isn't it?"));
			} else if (message.equals("abaddon do you know where i am in real life")) {
				event.setCanceled(true);
				String country = getCountryForPlayer(player);
				player.m_213846_(Component.m_237113_("Abaddon: " + country + ". You can not hide from me."));
			}
		}

		/**
		 * Lower-cases and trims the text, removes . , ! ? and apostrophes, then collapses
		 * whitespace runs to single spaces. The result is the form the exact-phrase checks above
		 * compare against.
		 */
		private static String normalize(String message) {
			return message.toLowerCase().trim().replace(".", "").replace(",", "").replace("!", "").replace("?", "").replace("'", "").replaceAll("\\s+", " ");
		}

		@OnlyIn(Dist.CLIENT)
		@SubscribeEvent
		public static void clientLoad(FMLClientSetupEvent event) {
		}
	}
}
