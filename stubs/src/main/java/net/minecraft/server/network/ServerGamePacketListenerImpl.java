// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	private final ServerPlayer player;

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	/**
	 * Prints the kick instead of sending a disconnect packet.
	 */
	public void m_9942_(Component reason) {
		player.m_284548_().server.print("[kicked " + player.m_7755_().getString() + ": " + reason.getString() + "]");
		player.m_284548_().server.m_6846_().remove(player);
	}
}
