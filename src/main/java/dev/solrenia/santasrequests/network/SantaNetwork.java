/*
 * Builds the mod's single network channel and binds the request packet to it; register must run
 * before any SubmitRequestPacket is sent or received.
 */
package dev.solrenia.santasrequests.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class SantaNetwork {
    /**
     * Client and server must report exactly this string, so changing it makes mismatched installs
     * refuse the channel.
     */
    private static final String VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("santas_requests", "main"), () -> VERSION,
        VERSION::equals, VERSION::equals);

    private SantaNetwork() {
    }

    public static void register() {
        CHANNEL.registerMessage(0, SubmitRequestPacket.class, SubmitRequestPacket::encode,
            SubmitRequestPacket::decode, SubmitRequestPacket::handle);
    }
}
