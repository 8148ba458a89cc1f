// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.server.bossevents;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;

public class CustomBossEvents {
	private final MinecraftServer server;
	private final Map<ResourceLocation, CustomBossEvent> events = new HashMap<>();

	public CustomBossEvents(MinecraftServer server) {
		this.server = server;
	}

	public CustomBossEvent m_136297_(ResourceLocation id) {
		return events.get(id);
	}

	public CustomBossEvent m_136299_(ResourceLocation id, Component name) {
		// Bars are kept only in memory here and are not saved with the world.
		CustomBossEvent event = new CustomBossEvent(server, name);
		events.put(id, event);
		return event;
	}
}
