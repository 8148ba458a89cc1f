// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class LivingEntity extends Entity {
	public final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();

	/** A living type needs its attributes, as EntityAttributeCreationEvent gives them; a player has no type here. */
	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		if (type != null && !AttributeSupplier.DEFAULTS.containsKey(type))
			throw new IllegalStateException("No attributes for " + m_7755_().getString());
	}

	public boolean m_7292_(MobEffectInstance effect) {
		activeEffects.put(effect.effect(), effect);
		level.server.print("[effect " + ForgeRegistries.MOB_EFFECTS.getKey(effect.effect()) + " on " + m_7755_().getString() + " for " + effect.duration() + " ticks]");
		return true;
	}
}
