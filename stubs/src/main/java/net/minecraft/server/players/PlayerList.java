// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();

	public List<ServerPlayer> m_11314_() {
		return players;
	}

	public ServerPlayer m_11259_(UUID id) {
		for (ServerPlayer player : players)
			if (player.m_20148_().equals(id))
				return player;
		return null;
	}

	public ServerPlayer m_11255_(String name) {
		for (ServerPlayer player : players)
			if (player.m_36316_().getName().equals(name))
				return player;
		return null;
	}

	public void add(ServerPlayer player) {
		players.add(player);
		player.m_284548_().entities.add(player);
	}

	/**
	 * Removing posts no logged-out event and saves nothing, unlike the game's player list.
	 */
	public void remove(ServerPlayer player) {
		players.remove(player);
		player.m_284548_().entities.remove(player);
	}
}
