// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	/** Every line this player was sent, chat from others included. */
	public final List<String> messages = new ArrayList<>();
	public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);

	public ServerPlayer(ServerLevel level, GameProfile profile) {
		super(level, profile);
	}

	/**
	 * Messages are recorded and printed rather than sent over a connection.
	 */
	public void m_213846_(Component message) {
		messages.add(message.getString());
		level.server.print("[to " + m_7755_().getString() + "] " + message.getString());
	}

	public ServerLevel m_284548_() {
		return (ServerLevel) level;
	}
}
