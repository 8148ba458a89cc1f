/*
 * Registers two MONSTER-category entity types, abby_standing and abaddon, through a Forge deferred
 * register, and gives each its attribute set on the mod event bus. registerAttributes calls get()
 * on both RegistryObjects, so it depends on the register having been attached to the bus and the
 * entity registry having been filled first.
 */
package net.mcreator.playorperish.init;

import net.mcreator.playorperish.PlayOrPerishMod;
import net.mcreator.playorperish.entity.AbaddonEntity;
import net.mcreator.playorperish.entity.AbbyStandingEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The MOD bus is required here, because EntityAttributeCreationEvent is posted on that bus and not
 * on the game bus.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PlayOrPerishModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, PlayOrPerishMod.MODID);
	public static final RegistryObject<EntityType<AbbyStandingEntity>> ABBY_STANDING = register("abby_standing", EntityType.Builder.<AbbyStandingEntity>m_20704_(AbbyStandingEntity::new, MobCategory.MONSTER));
	public static final RegistryObject<EntityType<AbaddonEntity>> ABADDON = register("abaddon", EntityType.Builder.<AbaddonEntity>m_20704_(AbaddonEntity::new, MobCategory.MONSTER));

	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// The builder is captured now, and m_20712_ is called on it with the registry name only
		// when the deferred register runs this supplier during registration.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// A living type without an entry here has no attributes, so a new field added above needs
		// its own put line.
		event.put(ABBY_STANDING.get(), AbbyStandingEntity.createAttributes().m_22265_());
		event.put(ABADDON.get(), AbaddonEntity.createAttributes().m_22265_());
	}
}
