/*
 * Declares the deferred entity registry for the santas_requests namespace and the Santa entity
 * type built on it; REGISTER must be attached to the mod event bus before SANTA can be resolved.
 */
package dev.solrenia.santasrequests.registry;

import dev.solrenia.santasrequests.entity.SantaEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTER =
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "santas_requests");

    /**
     * The registry name santa under this namespace matches the id string passed at the end of the
     * builder chain.
     */
    public static final RegistryObject<EntityType<SantaEntity>> SANTA = REGISTER.register("santa",
        () -> EntityType.Builder.m_20704_(SantaEntity::new, MobCategory.CREATURE)
            .m_20699_(0.6F, 1.8F)
            .m_20702_(10)
            .m_20717_(3)
            .m_20712_("santas_requests:santa"));

    private ModEntities() {
    }
}
