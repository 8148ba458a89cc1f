// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class Level {
	public final MinecraftServer server;
	/**
	 * Entities live in one flat list, not in chunks.
	 */
	public final List<Entity> entities = new ArrayList<>();

	public Level(MinecraftServer server) {
		this.server = server;
	}
}
