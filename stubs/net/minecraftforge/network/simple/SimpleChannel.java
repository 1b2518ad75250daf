// Stand-in for Forge's SimpleChannel: to the server through bytes, as the client's player.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
        BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { }

    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // Ignores index and keys by class; Forge sends the index as the discriminator.
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> type = (Message<M>) messages.get(message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        type.encoder.accept(message, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context((ServerPlayer) Minecraft.m_91087_().f_91074_);
        // Handles at once on this thread; Forge sends it over the network.
        type.handler.accept(type.decoder.apply(buffer), () -> context);
    }
}
