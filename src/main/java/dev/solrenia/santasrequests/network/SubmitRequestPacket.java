/*
 * Carries a player's chosen item id and amount from client to server. On the server, handle checks
 * that the sender still has Santa's request menu open and passes the values, with that menu's
 * Santa, to SantaOrderService.submit.
 */
package dev.solrenia.santasrequests.network;

import dev.solrenia.santasrequests.menu.SantaRequestMenu;
import dev.solrenia.santasrequests.service.SantaOrderService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record SubmitRequestPacket(ResourceLocation itemId, int amount) {
    public static void encode(SubmitRequestPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130085_(packet.itemId);
        buffer.m_130130_(packet.amount);
    }

    public static SubmitRequestPacket decode(FriendlyByteBuf buffer) {
        // Fields are read in the same order encode writes them, so changing one side alone
        // corrupts every packet.
        return new SubmitRequestPacket(buffer.m_130281_(), buffer.m_130242_());
    }

    public static void handle(SubmitRequestPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The work is queued so the order logic runs on the server's main thread instead of the
        // network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Only accept requests from players who currently have Santa's menu open
            if (player != null && player.f_36096_ instanceof SantaRequestMenu menu) {
                SantaOrderService.submit(player, menu.santa(), packet.itemId, packet.amount);
            }
        });
        context.setPacketHandled(true);
    }
}
