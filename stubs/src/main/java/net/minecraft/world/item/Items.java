// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class Items {
	private static final Map<String, Item> BY_NAME = new HashMap<>();
	public static final Item f_42406_ = register("bread");
	public static final Item f_42582_ = register("cooked_chicken");
	public static final Item f_42486_ = register("cooked_porkchop");
	public static final Item f_42659_ = register("cooked_mutton");
	public static final Item f_42580_ = register("cooked_beef");
	public static final Item f_42698_ = register("cooked_rabbit");
	public static final Item f_42530_ = register("cooked_cod");
	public static final Item f_42531_ = register("cooked_salmon");
	public static final Item f_42410_ = register("apple");
	public static final Item f_42575_ = register("melon_slice");
	public static final Item f_42780_ = register("sweet_berries");
	public static final Item f_151079_ = register("glow_berries");
	public static final Item f_42619_ = register("carrot");
	public static final Item f_42620_ = register("potato");
	public static final Item f_42732_ = register("beetroot");
	public static final Item f_42572_ = register("cookie");
	public static final Item f_42502_ = register("cake");
	public static final Item f_42687_ = register("pumpkin_pie");

	private static Item register(String name) {
		Item item = new Item();
		BY_NAME.put(name, item);
		return item;
	}

	/**
	 * Looks up a bare name such as bread, without a namespace; any item not registered in this
	 * class gives null.
	 */
	public static Item byName(String name) {
		return BY_NAME.get(name);
	}
}
