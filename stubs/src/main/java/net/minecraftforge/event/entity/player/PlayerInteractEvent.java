// Stand-in for Forge 47, not the real library.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class PlayerInteractEvent extends PlayerEvent {
	public PlayerInteractEvent(Player player) {
		super(player);
	}

	public static class RightClickItem extends PlayerInteractEvent {
		private final ItemStack stack;

		/**
		 * Forge's constructor takes a hand, not a stack.
		 */
		public RightClickItem(Player player, ItemStack stack) {
			super(player);
			this.stack = stack;
		}

		public ItemStack getItemStack() {
			return stack;
		}
	}
}
