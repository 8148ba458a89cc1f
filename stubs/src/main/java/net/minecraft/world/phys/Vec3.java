// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
	public double m_165925_() {
		return x * x + z * z;
	}
}
