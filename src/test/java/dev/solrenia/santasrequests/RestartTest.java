/*
 * Saves a server with an order in progress and starts a new TestWorld from that save under the
 * same player name. It checks that the bounds, the order's attempt count and the player's order
 * mark survive, and that the order is still delivered afterwards. It also saves a Santa entity's
 * tag and loads it into a new entity to check that ExpiresAt is kept unchanged.
 */
package dev.solrenia.santasrequests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.solrenia.santasrequests.data.SantaSavedData;
import dev.solrenia.santasrequests.entity.SantaEntity;
import dev.solrenia.santasrequests.registry.ModEntities;

import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

class RestartTest {
    @Test
    void boundsOrdersTheNightsLimitsAndSantasDepartureOutliveARestart() {
        TestWorld world = new TestWorld();
        SantaEntity santa = world.orderCookies(2, 64, 2, 4, 64, 4);
        // A non-zero attempt count shows that the field is read back from the save, not reset.
        SantaSavedData.get(world.server).orders().get(0).attempts = 3;
        CompoundTag santaTag = new CompoundTag();
        santa.m_7380_(santaTag);

        TestWorld restarted = new TestWorld(world.server.save(), world.player.name);
        restarted.server.runCommand(restarted.player, "setsantabounds status");
        assertEquals("Santa's delivery area: 2, 64, 2 to 4, 64, 4 (9 blocks).", restarted.lastMessage());
        SantaSavedData data = SantaSavedData.get(restarted.server);
        assertEquals(3, data.orders().get(0).attempts);
        assertTrue(data.hasOrdered(restarted.player.m_20148_(), 0L));
        restarted.ticks(1);
        assertTrue(restarted.santas().isEmpty());
        restarted.ticks(2_420);
        assertTrue(restarted.lastMessage().startsWith("Santa delivered 16 x item.minecraft.cookie"), restarted.lastMessage());
        assertEquals(1, DeliveryTest.chests(restarted).size());

        SantaEntity loaded = ModEntities.SANTA.get().m_20615_(restarted.level());
        // The tag is loaded into a new entity from the restarted level and saved again, and
        // ExpiresAt must be positive and unchanged.
        loaded.m_7378_(santaTag);
        CompoundTag loadedTag = new CompoundTag();
        loaded.m_7380_(loadedTag);
        assertTrue(loadedTag.m_128454_("ExpiresAt") > 0L);
        assertEquals(santaTag.m_128454_("ExpiresAt"), loadedTag.m_128454_("ExpiresAt"));
    }
}
