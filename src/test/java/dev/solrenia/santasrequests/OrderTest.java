package dev.solrenia.santasrequests;

import static dev.solrenia.santasrequests.TestWorld.BUCKET;
import static dev.solrenia.santasrequests.TestWorld.COOKIE;
import static dev.solrenia.santasrequests.TestWorld.MILK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.solrenia.santasrequests.data.SantaOrder;
import dev.solrenia.santasrequests.data.SantaSavedData;
import dev.solrenia.santasrequests.entity.SantaEntity;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class OrderTest {
    /**
     * Bounds come first, since a request is refused while no delivery area is set.
     */
    private static TestWorld besideSanta() {
        TestWorld world = new TestWorld();
        world.setBounds(0, 64, 0, 4, 64, 4);
        world.rightClick(world.summonSanta());
        return world;
    }

    @Test
    void anOrderIsPaidInCookiesThenMilkFromTheMainInventoryFirstAndStored() {
        TestWorld world = besideSanta();
        world.give(MILK, 1);
        world.give(COOKIE, 3);
        // This milk must be left, because payment draws from the main inventory first.
        world.player.m_150109_().f_35976_.set(0, new ItemStack(MILK));
        long now = world.level().m_46467_();

        // Each trade item pays for 16, so 64 cookies cost 4: the 3 cookies, then the
        // main-inventory milk.
        assertEquals("Santa accepted your request for 64 x item.minecraft.cookie, paid with 4 trade items.",
            world.request("minecraft:cookie", 64));
        assertEquals(0, world.count(COOKIE));
        assertTrue(world.player.m_150109_().f_35976_.get(0).m_150930_(MILK));
        // Milk spent as payment leaves an empty bucket.
        assertEquals(1, world.count(BUCKET));
        assertNull(world.player.f_36096_);
        List<SantaOrder> orders = SantaSavedData.get(world.server).orders();
        SantaOrder order = orders.get(0);
        assertEquals(world.player.m_20148_() + " minecraft:cookie 64 minecraft:overworld",
            order.playerId + " " + order.itemId + " " + order.count + " " + order.dimension);
        // The due time falls 200 to 2,400 ticks after the order.
        assertTrue(orders.size() == 1 && order.dueAt >= now + 200 && order.dueAt <= now + 2400, "due at " + order.dueAt);
    }

    @Test
    void theEmptyBucketIsDroppedWhenTheInventoryIsFull() {
        TestWorld world = besideSanta();
        // With every main slot full, the bucket from the spent milk cannot be stored and is
        // dropped.
        Collections.fill(world.player.m_150109_().f_35974_, new ItemStack(Items.f_41829_, 64));
        world.player.m_150109_().f_35976_.set(0, new ItemStack(MILK));

        world.request("minecraft:cookie", 16);
        assertEquals(0, world.count(MILK));
        assertTrue(world.level().dropped.size() == 1 && world.level().dropped.get(0).m_150930_(BUCKET));
    }

    @Test
    void eachRuleRefusesWithItsMessageAndTakesNothing() {
        TestWorld world = new TestWorld();
        SantaEntity santa = world.summonSanta();
        world.rightClick(santa);
        world.give(COOKIE, 1);
        assertRefused(world, "No delivery area is set here. Ask an operator to use /setsantabounds.", "minecraft:cookie", 16);

        world.setBounds(0, 64, 0, 4, 64, 4);
        assertRefused(world, "Santa cannot bring that item.", "santas_requests:nothing", 1);
        assertRefused(world, "Santa cannot bring that item.", "minecraft:command_block", 1);
        assertRefused(world, "Santa cannot bring that item.", "minecraft:bucket", 1);
        assertRefused(world, "That amount cannot be requested.", "minecraft:cookie", 0);
        // Amounts must lie from 1 to 128.
        assertRefused(world, "That amount cannot be requested.", "minecraft:cookie", 129);
        // 17 needs 2 trade items (one per 16, rounded up), and the player holds 1.
        assertRefused(world, "You need 2 cookies or milk buckets for this request.", "minecraft:cookie", 17);
        world.moveTo(santa.m_20185_() + 9.0D, santa.m_20186_(), santa.m_20189_());
        assertRefused(world, "Santa is no longer nearby.", "minecraft:cookie", 16);

        world.moveTo(santa.m_20185_() + 1.0D, santa.m_20186_(), santa.m_20189_());
        world.request("minecraft:cookie", 16);
        world.rightClick(santa);
        // The earlier request spent the cookie; a new one keeps payment from being the reason for
        // refusal.
        world.give(COOKIE, 1);
        assertRefused(world, "You have already placed an order tonight.", "minecraft:milk_bucket", 1);
    }

    /**
     * A refusal must take no trade item and add no order; every case starts with exactly one
     * cookie.
     */
    private static void assertRefused(TestWorld world, String message, String item, int amount) {
        int orders = SantaSavedData.get(world.server).orders().size();
        assertEquals(message, world.request(item, amount));
        assertEquals(1, world.count(COOKIE));
        assertEquals(orders, SantaSavedData.get(world.server).orders().size());
    }
}
