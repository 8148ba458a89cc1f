// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.world.effect;

public class MobEffects {
	public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xE060C0) {
	};
}
