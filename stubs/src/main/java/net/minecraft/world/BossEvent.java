// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.world;

public class BossEvent {
	public enum BossBarColor {
		WHITE
	}

	public enum BossBarOverlay {
		PROGRESS
	}
}
