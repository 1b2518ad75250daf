package dev.solrenia.santasrequests;

import dev.solrenia.santasrequests.client.screen.SantaRequestScreen;
import dev.solrenia.santasrequests.entity.SantaEntity;
import dev.solrenia.santasrequests.network.SantaNetwork;
import dev.solrenia.santasrequests.network.SubmitRequestPacket;
import dev.solrenia.santasrequests.registry.ModEntities;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

/** The host's side of a test: the loaded mod, a server, and its first player (also the client's player). */
final class TestWorld {
    private static int worlds;
    final MinecraftServer server;
    final ServerPlayer player;

    /** Each new world has a new player: the mod keeps marked corners by player across servers. */
    TestWorld() {
        this(new CompoundTag(), "Player" + ++worlds);
    }

    TestWorld(CompoundTag saved, String playerName) {
        ModLoader.load(SantasRequests.class);
        this.server = new MinecraftServer(saved);
        this.player = this.server.addPlayer(playerName);
    }

    ServerLevel level() {
        return this.server.m_129783_();
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            this.server.tick();
        }
    }

    List<SantaEntity> santas() {
        return this.level().m_143280_(ModEntities.SANTA.get(), santa -> true);
    }

    /** Runs the server into Santa's hour and puts the player beside him. */
    SantaEntity summonSanta() {
        this.level().setDayTime(17_999L);
        this.ticks(1);
        SantaEntity santa = this.santas().get(0);
        this.moveTo(santa.m_20185_() + 1.0D, santa.m_20186_(), santa.m_20189_());
        return santa;
    }

    void moveTo(double x, double y, double z) {
        this.player.m_7678_(x, y, z, 0.0F, 0.0F);
    }

    /** Types /setsantabounds at each corner, then walks back. */
    void setBounds(int x1, int y1, int z1, int x2, int y2, int z2) {
        double x = this.player.m_20185_(), y = this.player.m_20186_(), z = this.player.m_20189_();
        this.moveTo(x1, y1, z1);
        this.server.runCommand(this.player, "setsantabounds");
        this.moveTo(x2, y2, z2);
        this.server.runCommand(this.player, "setsantabounds");
        this.moveTo(x, y, z);
    }

    void give(Item item, int count) {
        this.player.m_150109_().m_36054_(new ItemStack(item, count));
    }

    int count(Item item) {
        return this.player.m_150109_().m_18947_(item);
    }

    SantaRequestScreen rightClick(SantaEntity santa) {
        santa.m_6096_(this.player, InteractionHand.MAIN_HAND);
        return (SantaRequestScreen) Minecraft.m_91087_().f_91080_;
    }

    /** Sends the request packet as the screen's request button does; returns what the player was told. */
    String request(String item, int amount) {
        SantaNetwork.CHANNEL.sendToServer(new SubmitRequestPacket(new ResourceLocation(item), amount));
        return this.lastMessage();
    }

    String lastMessage() {
        return this.player.chat.get(this.player.chat.size() - 1);
    }
}
