package dev.solrenia.santasrequests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.solrenia.santasrequests.data.SantaOrder;
import dev.solrenia.santasrequests.data.SantaSavedData;
import dev.solrenia.santasrequests.entity.SantaEntity;
import dev.solrenia.santasrequests.registry.ModEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class RestartTest {
    @Test
    void boundsOrdersAndTheNightsLimitsOutliveARestart() {
        TestWorld world = new TestWorld();
        world.setBounds(2, 64, 2, 4, 64, 4);
        SantaEntity santa = world.summonSanta();
        world.rightClick(santa);
        world.give(Items.f_42572_, 1);
        world.request("minecraft:cookie", 16);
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
        assertEquals(1, DeliveryTest.chests(restarted, new BlockPos(2, 64, 2), new BlockPos(4, 64, 4)).size());

        SantaEntity loaded = ModEntities.SANTA.get().m_20615_(restarted.level());
        loaded.m_7378_(santaTag);
        CompoundTag loadedTag = new CompoundTag();
        loaded.m_7380_(loadedTag);
        assertEquals(santaTag.m_128454_("ExpiresAt"), loadedTag.m_128454_("ExpiresAt"));
        assertTrue(loadedTag.m_128454_("ExpiresAt") > 0L);
    }

    @Test
    void anOrderWhoseItemCannotBeReadIsSkippedOnLoad() {
        ListTag orders = new ListTag();
        orders.add(new SantaOrder(UUID.randomUUID(), new ResourceLocation("minecraft:cookie"), 16, "minecraft:overworld", 40L).save());
        CompoundTag broken = new SantaOrder(UUID.randomUUID(), new ResourceLocation("minecraft:cookie"), 16, "minecraft:overworld", 40L).save();
        broken.m_128359_("Item", "Not An Item!");
        orders.add(broken);
        CompoundTag root = new CompoundTag();
        root.m_128365_("Orders", orders);

        assertEquals(1, SantaSavedData.load(root).orders().size());
    }
}
