// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** The console when player is null, else that player. */
public class CommandSourceStack {
	public final MinecraftServer server;
	private final ServerPlayer player;

	public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
		this.server = server;
		this.player = player;
	}

	public ServerPlayer m_81375_() throws CommandSyntaxException {
		if (player == null)
			throw new CommandSyntaxException("A player is required to run this command here");
		return player;
	}

	/** hasPermission: the console and operators have level 4, other players 0. */
	public boolean m_6761_(int level) {
		return level <= (player == null || server.operators.contains(player.m_20148_()) ? 4 : 0);
	}

	/**
	 * broadcastToOps is ignored; in the game, true also relays the message to operators.
	 */
	public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
		m_81352_(message.get());
	}

	public void m_81352_(Component message) {
		if (player != null)
			player.m_213846_(message);
		else
			server.print("[console] " + message.getString());
	}

	public ServerLevel m_81372_() {
		return server.m_129783_();
	}
}
