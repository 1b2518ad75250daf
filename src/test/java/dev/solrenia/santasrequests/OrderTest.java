package dev.solrenia.santasrequests;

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
    @Test
    void anOrderIsPaidInCookiesThenMilkFromTheMainInventoryFirstAndStored() {
        TestWorld world = new TestWorld();
        world.setBounds(0, 64, 0, 4, 64, 4);
        world.rightClick(world.summonSanta());
        world.give(Items.f_42455_, 1);
        world.give(Items.f_42572_, 3);
        world.player.m_150109_().f_35976_.set(0, new ItemStack(Items.f_42455_));
        long now = world.level().m_46467_();

        assertEquals("Santa accepted your request for 64 x item.minecraft.cookie, paid with 4 trade items.",
            world.request("minecraft:cookie", 64));
        assertEquals(0, world.count(Items.f_42572_));
        assertTrue(world.player.m_150109_().f_35976_.get(0).m_150930_(Items.f_42455_));
        assertEquals(1, world.count(Items.f_42455_));
        assertEquals(1, world.count(Items.f_42446_));
        assertNull(world.player.f_36096_);
        List<SantaOrder> orders = SantaSavedData.get(world.server).orders();
        assertEquals(1, orders.size());
        SantaOrder order = orders.get(0);
        assertEquals(world.player.m_20148_(), order.playerId);
        assertEquals("minecraft:cookie 64 minecraft:overworld", order.itemId + " " + order.count + " " + order.dimension);
        assertTrue(order.dueAt >= now + 200 && order.dueAt <= now + 2400, "due at " + order.dueAt);
    }

    @Test
    void theEmptyBucketIsDroppedWhenTheInventoryIsFull() {
        TestWorld world = new TestWorld();
        world.setBounds(0, 64, 0, 4, 64, 4);
        world.rightClick(world.summonSanta());
        Collections.fill(world.player.m_150109_().f_35974_, new ItemStack(Items.f_41829_, 64));
        world.player.m_150109_().f_35976_.set(0, new ItemStack(Items.f_42455_));

        world.request("minecraft:cookie", 16);
        assertEquals(0, world.count(Items.f_42455_));
        assertEquals(1, world.level().dropped.size());
        assertTrue(world.level().dropped.get(0).m_150930_(Items.f_42446_));
    }

    @Test
    void eachRuleRefusesWithItsMessageAndTakesNothing() {
        TestWorld world = new TestWorld();
        SantaEntity santa = world.summonSanta();
        world.rightClick(santa);
        world.give(Items.f_42572_, 1);
        assertRefused(world, "No delivery area is set here. Ask an operator to use /setsantabounds.", "minecraft:cookie", 16);

        world.setBounds(0, 64, 0, 4, 64, 4);
        String unavailable = "Santa cannot bring that item.";
        assertRefused(world, unavailable, "santas_requests:nothing", 1);
        assertRefused(world, unavailable, "minecraft:command_block", 1);
        assertRefused(world, unavailable, "minecraft:bucket", 1);
        assertRefused(world, "That amount cannot be requested.", "minecraft:cookie", 0);
        assertRefused(world, "That amount cannot be requested.", "minecraft:cookie", 129);
        assertRefused(world, "You need 2 cookies or milk buckets for this request.", "minecraft:cookie", 17);
        world.moveTo(santa.m_20185_() + 9.0D, santa.m_20186_(), santa.m_20189_());
        assertRefused(world, "Santa is no longer nearby.", "minecraft:cookie", 16);

        world.moveTo(santa.m_20185_() + 1.0D, santa.m_20186_(), santa.m_20189_());
        world.request("minecraft:cookie", 16);
        world.rightClick(santa);
        world.give(Items.f_42572_, 1);
        assertRefused(world, "You have already placed an order tonight.", "minecraft:milk_bucket", 1);
    }

    private static void assertRefused(TestWorld world, String message, String item, int amount) {
        int orders = SantaSavedData.get(world.server).orders().size();
        assertEquals(message, world.request(item, amount));
        assertEquals(1, world.count(Items.f_42572_));
        assertEquals(orders, SantaSavedData.get(world.server).orders().size());
    }
}
