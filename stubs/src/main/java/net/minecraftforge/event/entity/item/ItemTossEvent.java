// Stand-in for Forge 47, not the real library.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class ItemTossEvent extends Event {
	private final Player player;

	public ItemTossEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
