// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.server.bossevents;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;

public class CustomBossEvent {
	private final MinecraftServer server;
	private final Set<ServerPlayer> players = new HashSet<>();
	private Component name;
	private BossEvent.BossBarColor color;
	private BossEvent.BossBarOverlay overlay;
	private float progress = 1.0F;

	public CustomBossEvent(MinecraftServer server, Component name) {
		this.server = server;
		this.name = name;
	}

	/**
	 * The game sends progress to the bar's players; here a change only prints a rounded
	 * percentage.
	 */
	public void m_142711_(float progress) {
		if (progress != this.progress)
			server.print("[bossbar " + name.getString() + ": " + Math.round(progress * 100) + "%]");
		this.progress = progress;
	}

	public void m_6543_(ServerPlayer player) {
		if (players.add(player))
			server.print("[bossbar " + name.getString() + " shown to " + player.m_7755_().getString() + "]");
	}

	public void m_6456_(Component name) {
		this.name = name;
	}

	public void m_6451_(BossEvent.BossBarColor color) {
		this.color = color;
	}

	public void m_5648_(BossEvent.BossBarOverlay overlay) {
		this.overlay = overlay;
	}
}
