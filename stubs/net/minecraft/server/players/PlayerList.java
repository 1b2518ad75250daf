// Stand-in for Minecraft's PlayerList: the players online.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() { return players; }
    public ServerPlayer m_11259_(UUID id) { return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null); }
    public void m_240416_(Component message, boolean overlay) { players.forEach(p -> p.m_5661_(message, overlay)); }
}
