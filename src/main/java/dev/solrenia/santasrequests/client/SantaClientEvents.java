/*
 * Runs on the client only and, through the mod bus, binds the Santa request menu type to
 * SantaRequestScreen and the Santa entity type to SantaRenderer. The private constructor leaves
 * only the static handlers.
 */
package dev.solrenia.santasrequests.client;

import dev.solrenia.santasrequests.client.render.SantaRenderer;
import dev.solrenia.santasrequests.client.screen.SantaRequestScreen;
import dev.solrenia.santasrequests.registry.ModEntities;
import dev.solrenia.santasrequests.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "santas_requests", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class SantaClientEvents {
    private SantaClientEvents() {
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // The screen binding goes through enqueueWork so that it runs on the main thread and not
        // during the parallel setup phase.
        event.enqueueWork(() -> MenuScreens.m_96206_(ModMenus.SANTA_REQUEST.get(),
            SantaRequestScreen::new));
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.SANTA.get(), SantaRenderer::new);
    }
}
