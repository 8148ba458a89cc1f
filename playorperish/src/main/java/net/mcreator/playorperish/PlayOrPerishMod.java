/*
 * Forge builds this @Mod class when the mod loads. It attaches the sound, entity type and mob
 * effect deferred registers to the mod event bus so that their entries get registered.
 */
package net.mcreator.playorperish;

import net.mcreator.playorperish.init.PlayOrPerishModEntities;
import net.mcreator.playorperish.init.PlayOrPerishModMobEffects;
import net.mcreator.playorperish.init.PlayOrPerishModSounds;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("playorperish")
public class PlayOrPerishMod {
	public static final String MODID = "playorperish";

	public PlayOrPerishMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		PlayOrPerishModSounds.REGISTRY.register(bus);
		PlayOrPerishModEntities.REGISTRY.register(bus);
		PlayOrPerishModMobEffects.REGISTRY.register(bus);
	}
}
