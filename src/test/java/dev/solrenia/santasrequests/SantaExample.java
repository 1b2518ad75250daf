package dev.solrenia.santasrequests;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoader;

/** The host's part of a start: load the mod, start a server with one player, and run it through Santa's night. */
public final class SantaExample {
    public static void main(String[] args) {
        ModLoader.load(SantasRequests.class);
        MinecraftServer server = new MinecraftServer();
        server.addPlayer("Steve");
        // Ten ticks before 18,000, when Santa arrives; 1,200 ticks outlast the 1,000-tick visit
        // the tests restore.
        server.m_129783_().setDayTime(17_990L);
        for (int tick = 0; tick < 1_200; tick++) {
            server.tick();
        }
    }
}
