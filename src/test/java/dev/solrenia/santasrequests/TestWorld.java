package dev.solrenia.santasrequests;

import dev.solrenia.santasrequests.entity.SantaEntity;
import dev.solrenia.santasrequests.network.SantaNetwork;
import dev.solrenia.santasrequests.network.SubmitRequestPacket;
import dev.solrenia.santasrequests.registry.ModEntities;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;

/** The host's side of a test: the loaded mod, a server and its first player, an operator, who is also the client's. */
final class TestWorld {
    static final Item COOKIE = Items.f_42572_, MILK = Items.f_42455_, BUCKET = Items.f_42446_;
    /**
     * Counts the worlds so each new TestWorld gets its own player name.
     */
    private static int worlds;
    final MinecraftServer server;
    final ServerPlayer player;

    /** A new player each time: the mod keeps marked corners by player, across servers. */
    TestWorld() {
        this(new CompoundTag(), "Player" + ++worlds);
    }

    TestWorld(CompoundTag saved, String playerName) {
        ModLoader.load(SantasRequests.class);
        server = new MinecraftServer(saved);
        player = server.addPlayer(playerName);
        // Level 2 lets this player run /setsantabounds, which a player below it sees as unknown.
        player.permissionLevel = 2;
    }

    ServerLevel level() {
        return server.m_129783_();
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    List<SantaEntity> santas() {
        return level().m_143280_(ModEntities.SANTA.get(), santa -> true);
    }

    /** Runs the server into Santa's hour and puts the player beside him. */
    SantaEntity summonSanta() {
        // One tick before 18,000, so the next tick brings Santa.
        level().setDayTime(17_999L);
        ticks(1);
        // Takes the first Santa found; tests summon only one per world.
        SantaEntity santa = santas().get(0);
        // One block away keeps the player in reach; nine blocks is too far.
        moveTo(santa.m_20185_() + 1.0D, santa.m_20186_(), santa.m_20189_());
        return santa;
    }

    /** Marks the bounds, then orders 16 cookies from Santa for one cookie. */
    SantaEntity orderCookies(int x1, int y1, int z1, int x2, int y2, int z2) {
        setBounds(x1, y1, z1, x2, y2, z2);
        SantaEntity santa = summonSanta();
        rightClick(santa);
        // One cookie pays for the 16 requested.
        give(COOKIE, 1);
        request("minecraft:cookie", 16);
        return santa;
    }

    void moveTo(double x, double y, double z) {
        player.m_7678_(x, y, z, 0.0F, 0.0F);
    }

    /** Runs /setsantabounds at each corner, then walks back. */
    void setBounds(int x1, int y1, int z1, int x2, int y2, int z2) {
        // Kept so that the player ends where they stood before marking.
        double x = player.m_20185_(), y = player.m_20186_(), z = player.m_20189_();
        moveTo(x1, y1, z1);
        server.runCommand(player, "setsantabounds");
        moveTo(x2, y2, z2);
        server.runCommand(player, "setsantabounds");
        moveTo(x, y, z);
    }

    void give(Item item, int count) {
        player.m_150109_().m_36054_(new ItemStack(item, count));
    }

    int count(Item item) {
        return player.m_150109_().m_18947_(item);
    }

    Screen rightClick(SantaEntity santa) {
        santa.m_6096_(player, InteractionHand.MAIN_HAND);
        // The screen the click opened, or null if none opened.
        return Minecraft.m_91087_().f_91080_;
    }

    /** Sends the packet that the request button sends; returns what the player is told. */
    String request(String item, int amount) {
        // Skips the screen. If the server sends no chat line, the previous message is returned.
        SantaNetwork.CHANNEL.sendToServer(new SubmitRequestPacket(new ResourceLocation(item), amount));
        return lastMessage();
    }

    String lastMessage() {
        // Throws when the player has no message yet.
        return player.chat.get(player.chat.size() - 1);
    }
}
