// Stand-in for Minecraft's CommandSourceStack: feedback goes to the player's chat.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public record CommandSourceStack(Entity m_81373_, MinecraftServer m_81377_) {
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (m_81373_ instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public boolean m_6761_(int level) { return m_81373_ instanceof ServerPlayer player && player.permissionLevel >= level; }

    /**
     * broadcastToOps is ignored here, whereas Minecraft also tells other operators when it is
     * true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { m_81352_(message.get()); }

    public void m_81352_(Component message) {
        if (m_81373_ instanceof ServerPlayer player) player.m_5661_(message, false);
    }
}
