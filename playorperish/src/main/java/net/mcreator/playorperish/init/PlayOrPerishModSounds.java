/*
 * Declares the sound event deferred register and its one entry, abby_laughs. Its supplier makes a
 * SoundEvent with m_262824_ from playorperish:abby_laughs, the same id as the registry name.
 */
package net.mcreator.playorperish.init;

import net.mcreator.playorperish.PlayOrPerishMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PlayOrPerishModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, PlayOrPerishMod.MODID);
	public static final RegistryObject<SoundEvent> ABBY_LAUGHS = REGISTRY.register("abby_laughs", () -> SoundEvent.m_262824_(new ResourceLocation("playorperish", "abby_laughs")));
}
