/*
 * Holds the mod's shared static state: fixed lookup tables filled once when the class loads, plus
 * mutable per-UUID maps and one global counter that other code reads and writes directly. The
 * tables pair a shown prompt with the value a response is checked against: riddle text to answer,
 * spoken command to token, and food category to accepted items. The UUID maps each hold one piece
 * of per-entry state. All maps are public and mutable, so any caller may add, overwrite or remove
 * entries, and nothing here clears them.
 */
package net.mcreator.playorperish.procedures;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.mcreator.playorperish.entity.AbbyStandingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class PlayOrPerishEventState {

	/**
	 * The private constructor means the class is only ever used through its static members.
	 */
	private PlayOrPerishEventState() {}

	/**
	 * A single shared generator, so every caller draws from the same random sequence.
	 */
	public static final Random RANDOM = new Random();

	/**
	 * At the standard 20 game ticks per second, 6000 ticks is 300 seconds, or five minutes.
	 */
	public static final int CHALLENGE_TIME_TICKS = 6000;

	/**
	 * Insertion-ordered maps keep their iteration order identical to the order of the puts below,
	 * so choosing an entry by index gives the same result on each run.
	 */
	public static final Map<String, String> RIDDLES = new LinkedHashMap<>();
	public static final Map<String, String> EASY_ABADDON_COMMANDS = new LinkedHashMap<>();
	public static final Map<String, String> MEDIUM_ABADDON_COMMANDS = new LinkedHashMap<>();
	public static final Map<String, String> HARD_ABADDON_COMMANDS = new LinkedHashMap<>();

	/**
	 * A plain HashMap, so iterating over the categories follows no guaranteed order.
	 */
	public static final Map<String, List<Item>> FOOD_CATEGORIES = new HashMap<>();

	/**
	 * Each map is keyed by UUID and starts empty; entries exist only while other code keeps them.
	 */
	public static final Map<UUID, String> ACTIVE_RIDDLES = new HashMap<>();
	public static final Map<UUID, String> ACTIVE_ANSWERS = new HashMap<>();
	public static final Map<UUID, AbbyStandingEntity> ACTIVE_ABBIES = new HashMap<>();
	public static final Map<UUID, Integer> EVENT_TIMERS = new HashMap<>();
	public static final Map<UUID, String> ACTIVE_FEED_REQUESTS = new HashMap<>();

	public static final Map<UUID, String> ABADDON_TARGETS = new HashMap<>();
	public static final Map<UUID, Integer> JUMP_COUNTERS = new HashMap<>();
	public static final Map<UUID, Boolean> CROUCH_WAS_DOWN = new HashMap<>();
	public static final Map<UUID, Integer> CROUCH_COUNTERS = new HashMap<>();

	/**
	 * A single value shared by everyone, unlike the per-UUID maps above.
	 */
	public static int boredom = 0;

	static {
		// Each answer is stored in lowercase, and some answers are several words long.
		RIDDLES.put("I have button eyes and sit on your bed. I do not talk, but I heard what you said.", "doll");
		RIDDLES.put("I copy your steps but I have no feet. I hide behind you in the street.", "shadow");
		RIDDLES.put("Wind me up and I will sing. Round and round goes my tiny thing.", "music box");
		RIDDLES.put("Look at me and you will see a face that looks a lot like thee.", "mirror");
		RIDDLES.put("Knock knock knock, but no one is there. Open the door if you dare.", "ghost at the door");
		RIDDLES.put("I come at night when lights go out. I fill the room and creep about.", "darkness");
		RIDDLES.put("I am little, warm, and bright. Blow me out and say goodnight.", "candle");
		RIDDLES.put("I hide below where you sleep tight. I wait and giggle in the night.", "monster under the bed");
		RIDDLES.put("I have two hands but cannot clap. I tick and tock while you nap.", "clock");
		RIDDLES.put("Say hello and I say it too. I sound a lot like little you.", "echo");
		RIDDLES.put("I am up above your room, full of boxes, dust, and gloom.", "attic");
		RIDDLES.put("I make your nose feel cold and bright. I paint the windows white at night.", "frost");
		RIDDLES.put("I am a flower that likes the moon. When morning comes, I leave too soon.", "nightflower");
		RIDDLES.put("Fold me up and send me away. I carry words you want to say.", "letter");
		RIDDLES.put("I am a tiny voice near your ear. I say your name when no one's near.", "whisper");

		// Keys are the instructions as written; values are short tokens, either a literal phrase
		// to say or a code word such as "look_up".
		EASY_ABADDON_COMMANDS.put("jump", "jump");
		EASY_ABADDON_COMMANDS.put("sneak", "sneak");
		EASY_ABADDON_COMMANDS.put("say hi", "hi");
		EASY_ABADDON_COMMANDS.put("look up", "look_up");
		EASY_ABADDON_COMMANDS.put("walk forward", "walk");

		MEDIUM_ABADDON_COMMANDS.put("say abaddon is great", "abaddon is great");
		MEDIUM_ABADDON_COMMANDS.put("run forward", "run");
		MEDIUM_ABADDON_COMMANDS.put("drop an item", "drop");
		MEDIUM_ABADDON_COMMANDS.put("say yes", "yes");
		MEDIUM_ABADDON_COMMANDS.put("say no", "no");

		HARD_ABADDON_COMMANDS.put("say I serve Abaddon", "i serve abaddon");
		// The counted commands encode their required repetitions in the token itself, as "jump3"
		// for three jumps and "crouch2" for two crouches.
		HARD_ABADDON_COMMANDS.put("jump 3 times", "jump3");
		HARD_ABADDON_COMMANDS.put("crouch twice", "crouch2");
		HARD_ABADDON_COMMANDS.put("say darkness calls", "darkness calls");
		HARD_ABADDON_COMMANDS.put("say whisper in the dark", "whisper in the dark");

		// Each category maps to a fixed, non-empty list built with List.of, which cannot be
		// modified later.
		FOOD_CATEGORIES.put("bread", List.of(Items.f_42406_));
		FOOD_CATEGORIES.put("cooked_meat", List.of(Items.f_42582_, Items.f_42486_, Items.f_42659_, Items.f_42580_, Items.f_42698_));
		FOOD_CATEGORIES.put("cooked_fish", List.of(Items.f_42530_, Items.f_42531_));
		FOOD_CATEGORIES.put("fruit", List.of(Items.f_42410_, Items.f_42575_, Items.f_42780_, Items.f_151079_));
		FOOD_CATEGORIES.put("vegetable", List.of(Items.f_42619_, Items.f_42620_, Items.f_42732_));
		FOOD_CATEGORIES.put("sweets", List.of(Items.f_42572_, Items.f_42502_, Items.f_42687_));
	}
}
