// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class Entity {
	private final EntityType<?> type;
	protected final Level level;
	protected UUID uuid = UUID.randomUUID();
	private double x, y, z;
	public float xRot;
	public boolean crouching, sprinting;
	public Vec3 deltaMovement = new Vec3(0, 0, 0);

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public UUID m_20148_() {
		return uuid;
	}

	/** The registry name of the entity's type; a player has its own name. */
	public Component m_7755_() {
		return Component.m_237113_(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type)));
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public int m_146903_() {
		return (int) Math.floor(x);
	}

	public int m_146904_() {
		return (int) Math.floor(y);
	}

	public int m_146907_() {
		return (int) Math.floor(z);
	}

	public BlockPos m_20183_() {
		return new BlockPos(m_146903_(), m_146904_(), m_146907_());
	}

	public boolean m_6047_() {
		return crouching;
	}

	public boolean m_20142_() {
		return sprinting;
	}

	public float m_146909_() {
		return xRot;
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	/**
	 * The yaw argument is ignored; the game stores it too.
	 */
	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.xRot = xRot;
	}

	public void m_146870_() {
		level.entities.remove(this);
		level.server.print("[removed " + m_7755_().getString() + "]");
	}
}
