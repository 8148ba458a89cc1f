/*
 * Declares the mob effect deferred register and its single entry, childs_sadness. The
 * ChildsSadnessMobEffect is only constructed when registration runs the supplier, after the
 * register is attached to the bus.
 */
package net.mcreator.playorperish.init;

import net.mcreator.playorperish.PlayOrPerishMod;
import net.mcreator.playorperish.potion.ChildsSadnessMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PlayOrPerishModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, PlayOrPerishMod.MODID);
	public static final RegistryObject<MobEffect> CHILDS_SADNESS = REGISTRY.register("childs_sadness", () -> new ChildsSadnessMobEffect());
}
