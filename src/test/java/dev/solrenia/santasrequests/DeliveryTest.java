/*
 * Checks that an accepted order is later delivered as a chest of items inside the saved delivery
 * bounds, and that an order which cannot be placed is retried on a schedule. Orders are placed
 * through TestWorld.orderCookies and time advances by ticking the server. The result is read from
 * chests found near the origin, from the player's chat and from SantaSavedData's order list.
 */
package dev.solrenia.santasrequests;

import static dev.solrenia.santasrequests.TestWorld.COOKIE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.solrenia.santasrequests.data.SantaOrder;
import dev.solrenia.santasrequests.data.SantaSavedData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.Test;

class DeliveryTest {
    /** Every chest within 20 blocks of the origin. */
    static List<ChestBlockEntity> chests(TestWorld world) {
        List<ChestBlockEntity> chests = new ArrayList<>();
        // Only y 60 to 80 is scanned, so a chest outside that band is not counted.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-20, 60, -20), new BlockPos(20, 80, 20))) {
            if (world.level().m_7702_(pos) instanceof ChestBlockEntity chest) {
                chests.add(chest);
            }
        }
        return chests;
    }

    @Test
    void aDueOrderIsDeliveredIntoANewChestOnTheGroundInsideTheBounds() {
        TestWorld world = new TestWorld();
        world.orderCookies(2, 64, 2, 4, 65, 4);
        world.ticks(2_420);

        ChestBlockEntity chest = chests(world).get(0);
        BlockPos pos = chest.m_58899_();
        // There must be exactly one chest, with x and z between 2 and 4 and y at 64, which is the
        // lower layer of bounds that span y 64 to 65.
        assertTrue(chests(world).size() == 1 && Math.min(pos.m_123341_(), pos.m_123343_()) >= 2
            && Math.max(pos.m_123341_(), pos.m_123343_()) <= 4 && pos.m_123342_() == 64, pos.toString());
        assertEquals("Santa's Delivery", chest.m_7770_().getString());
        assertEquals(16, chest.m_18947_(COOKIE));
        assertEquals("Santa delivered 16 x item.minecraft.cookie to the chest at " + pos.m_123341_() + ", 64, " + pos.m_123343_() + ".",
            world.lastMessage());
        // A delivered order is removed from the saved list.
        assertTrue(SantaSavedData.get(world.server).orders().isEmpty());
    }

    @Test
    void anUndeliverableOrderWaitsAndRetriesThenFillsAnExistingChestBeforeANewSpot() {
        TestWorld world = new TestWorld();
        world.orderCookies(0, 70, 0, 1, 70, 1);
        SantaOrder order = SantaSavedData.get(world.server).orders().get(0);
        // Waits until the attempt counter reaches each value in turn, then checks the time left
        // until the next try: attempts 1 to 5 retry after 100 ticks and the sixth after 1200.
        for (int attempt = 1; attempt <= 6; attempt++) {
            while (order.attempts < attempt) {
                world.ticks(1);
            }
            assertEquals(attempt < 6 ? 100L : 1200L, order.dueAt - world.level().m_46467_());
        }
        // The player is told only once, however many retries fail.
        assertEquals(1, Collections.frequency(world.player.chat, "Santa could not deliver your order yet. He will keep trying."));

        world.level().m_7731_(new BlockPos(0, 69, 0), Blocks.f_50069_.m_49966_(), 3);
        world.level().m_7731_(new BlockPos(1, 70, 1), Blocks.f_50087_.m_49966_(), 3);
        ChestBlockEntity chest = (ChestBlockEntity) world.level().m_7702_(new BlockPos(1, 70, 1));
        chest.m_6836_(0, new ItemStack(COOKIE, 60));
        world.ticks(1_200);

        // Slot 0 held 60 of 64 cookies, so the 16 delivered fill it to 64 and put the other 12 in
        // slot 1; no second chest is placed, even though 0, 70, 0 now has a block under it.
        assertEquals(64, chest.m_8020_(0).m_41613_());
        assertEquals(12, chest.m_8020_(1).m_41613_());
        assertEquals(1, chests(world).size());
        assertTrue(SantaSavedData.get(world.server).orders().isEmpty());
    }
}
