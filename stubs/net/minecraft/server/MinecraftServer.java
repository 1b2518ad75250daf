// Stand-in for Minecraft's server: an overworld, players, commands, ticks, save.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() { this(new CompoundTag()); }

    public MinecraftServer(CompoundTag saved) {
        ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
        overworld = new ServerLevel(this, key, saved.m_128469_(key.m_135782_().toString()));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public ServerLevel m_129783_() { return overworld; }
    /**
     * Gives only the overworld; Minecraft's also yields the nether, the end and any other loaded
     * dimension.
     */
    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return overworld.m_46472_().equals(dimension) ? overworld : null; }
    public PlayerList m_6846_() { return playerList; }

    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        player.m_7678_(0, 64, 0, 0, 0);
        if (playerList.m_11314_().isEmpty()) {
            Minecraft.m_91087_().f_91074_ = player;
            Minecraft.m_91087_().m_91152_(null);
        }
        playerList.m_11314_().add(player);
        return player;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        for (ServerPlayer player : playerList.m_11314_()) {
            if (player.f_36096_ != null && !player.f_36096_.m_6875_(player)) player.m_6915_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        if (Minecraft.m_91087_().f_91080_ != null) Minecraft.m_91087_().f_91080_.m_86600_();
    }

    public void runCommand(ServerPlayer player, String command) {
        try {
            dispatcher.execute(command, new CommandSourceStack(player, this));
        } catch (CommandSyntaxException e) {
            player.m_5661_(Component.m_237113_(e.getMessage()), false);
        }
    }

    public CompoundTag save() {
        CompoundTag world = new CompoundTag();
        world.m_128365_(overworld.m_46472_().m_135782_().toString(), overworld.save());
        return world;
    }
}
