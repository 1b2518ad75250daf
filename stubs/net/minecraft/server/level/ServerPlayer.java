// Stand-in for Minecraft's ServerPlayer: offline-mode; its messages go to `chat` and stdout; not an operator (level 0) unless set.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final String name;
    public final List<String> chat = new ArrayList<>();
    public int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.f_8924_ = server;
        this.name = name;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /**
     * Ignores overlay, so action-bar messages land in chat too.
     */
    public void m_5661_(Component message, boolean overlay) {
        chat.add(message.getString());
        System.out.println("[" + name + "] " + message.getString());
    }

    public void m_6915_() {
        // Minecraft resets the menu to the player's inventory menu, not null.
        f_36096_ = null;
        if (Minecraft.m_91087_().f_91074_ == this) Minecraft.m_91087_().m_91152_(null);
    }
}
