/*
 * A harmful effect with no behaviour of its own; the tests see it applied for 80 or 400 ticks.
 */
package net.mcreator.playorperish.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ChildsSadnessMobEffect extends MobEffect {
	public ChildsSadnessMobEffect() {
		super(MobEffectCategory.HARMFUL, -16777216);
	}
}
