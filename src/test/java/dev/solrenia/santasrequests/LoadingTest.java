package dev.solrenia.santasrequests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import dev.solrenia.santasrequests.entity.SantaEntity;
import dev.solrenia.santasrequests.registry.ModEntities;
import dev.solrenia.santasrequests.registry.ModMenus;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    @SuppressWarnings("unchecked")
    void theHostLoadsTheModWithItsEntityMenuRendererAndResources() {
        TestWorld world = new TestWorld();
        assertEquals("santas_requests:santa", ForgeRegistries.ENTITY_TYPES.getKey(ModEntities.SANTA.get()).toString());
        assertEquals("santas_requests:santa_request", ForgeRegistries.MENU_TYPES.getKey(ModMenus.SANTA_REQUEST.get()).toString());

        SantaEntity santa = ModEntities.SANTA.get().m_20615_(world.level());
        assertEquals("Santa", santa.m_7770_().getString());

        // The provider map holds wildcard types, so the Santa provider needs an unchecked cast.
        EntityRendererProvider<SantaEntity> provider = (EntityRendererProvider<SantaEntity>)
            EntityRenderersEvent.RegisterRenderers.PROVIDERS.get(ModEntities.SANTA.get());
        ResourceLocation texture = provider.create(new EntityRendererProvider.Context()).m_5478_(santa);
        // The texture the renderer names must exist on the classpath under
        // /assets/<namespace>/<path>, or this fails.
        assertNotNull(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()));
    }
}
