/*
 * Sets up the mod at construction. The constructor attaches the entity and menu deferred registers
 * to the mod event bus, registers the common config spec and calls SantaNetwork.register. It then
 * puts a single SantaEvents instance on the Forge game bus, so that instance's corner-selection
 * map is shared by all players. Because the class also subscribes to the mod bus,
 * registerAttributes attaches the Santa entity's attribute set when the attribute creation event
 * fires.
 */
package dev.solrenia.santasrequests;

import com.mojang.logging.LogUtils;

import dev.solrenia.santasrequests.config.SantaConfig;
import dev.solrenia.santasrequests.entity.SantaEntity;
import dev.solrenia.santasrequests.network.SantaNetwork;
import dev.solrenia.santasrequests.registry.ModEntities;
import dev.solrenia.santasrequests.registry.ModMenus;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(SantasRequests.MOD_ID)
@Mod.EventBusSubscriber(modid = SantasRequests.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SantasRequests {
    public static final String MOD_ID = "santas_requests";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SantasRequests() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModEntities.REGISTER.register(modBus);
        ModMenus.REGISTER.register(modBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SantaConfig.SPEC);

        SantaNetwork.register();
        MinecraftForge.EVENT_BUS.register(new SantaEvents());
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.SANTA.get(), SantaEntity.attributes().m_22265_());
    }
}
