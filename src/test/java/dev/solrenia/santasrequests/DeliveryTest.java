package dev.solrenia.santasrequests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.solrenia.santasrequests.data.SantaOrder;
import dev.solrenia.santasrequests.data.SantaSavedData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.Test;

class DeliveryTest {
    private static final String WAITING = "Santa could not deliver your order yet. He will keep trying.";

    private static TestWorld orderSixteenCookies(int x1, int y1, int z1, int x2, int y2, int z2) {
        TestWorld world = new TestWorld();
        world.setBounds(x1, y1, z1, x2, y2, z2);
        world.rightClick(world.summonSanta());
        world.give(Items.f_42572_, 1);
        world.request("minecraft:cookie", 16);
        return world;
    }

    static List<ChestBlockEntity> chests(TestWorld world, BlockPos min, BlockPos max) {
        List<ChestBlockEntity> chests = new ArrayList<>();
        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            if (world.level().m_7702_(pos) instanceof ChestBlockEntity chest) {
                chests.add(chest);
            }
        }
        return chests;
    }

    @Test
    void aDueOrderIsDeliveredIntoANewChestOnTheGroundInsideTheBounds() {
        TestWorld world = orderSixteenCookies(2, 64, 2, 4, 65, 4);
        world.ticks(2_420);

        List<ChestBlockEntity> chests = chests(world, new BlockPos(-20, 60, -20), new BlockPos(20, 70, 20));
        assertEquals(1, chests.size());
        ChestBlockEntity chest = chests.get(0);
        BlockPos pos = chest.m_58899_();
        assertTrue(pos.m_123341_() >= 2 && pos.m_123341_() <= 4 && pos.m_123343_() >= 2 && pos.m_123343_() <= 4, pos.toString());
        assertEquals(64, pos.m_123342_());
        assertEquals("Santa's Delivery", chest.m_7770_().getString());
        assertEquals(16, chest.m_18947_(Items.f_42572_));
        assertEquals("Santa delivered 16 x item.minecraft.cookie to the chest at " + pos.m_123341_() + ", 64, " + pos.m_123343_() + ".",
            world.lastMessage());
        assertTrue(SantaSavedData.get(world.server).orders().isEmpty());
    }

    @Test
    void anUndeliverableOrderWaitsAndRetriesThenFillsAnExistingChestBeforeANewSpot() {
        TestWorld world = orderSixteenCookies(0, 70, 0, 1, 70, 1);
        SantaOrder order = SantaSavedData.get(world.server).orders().get(0);
        for (int attempt = 1; attempt <= 6; attempt++) {
            while (order.attempts < attempt) {
                world.ticks(1);
            }
            assertEquals(attempt < 6 ? 100L : 1200L, order.dueAt - world.level().m_46467_());
        }
        assertEquals(1, Collections.frequency(world.player.chat, WAITING));

        world.level().m_7731_(new BlockPos(0, 69, 0), Blocks.f_50069_.m_49966_(), 3);
        BlockPos chestPos = new BlockPos(1, 70, 1);
        world.level().m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        ChestBlockEntity chest = (ChestBlockEntity) world.level().m_7702_(chestPos);
        chest.m_6836_(0, new ItemStack(Items.f_42572_, 60));
        world.ticks(1_200);

        assertEquals(64, chest.m_8020_(0).m_41613_());
        assertEquals(12, chest.m_8020_(1).m_41613_());
        assertEquals(1, chests(world, new BlockPos(-20, 60, -20), new BlockPos(20, 80, 20)).size());
        assertTrue(SantaSavedData.get(world.server).orders().isEmpty());
    }
}
