/*
 * Turns stored Santa orders into items placed in a chest inside the dimension's saved bounds. tick
 * acts only on tick values divisible by 20; it walks a copy of the saved orders and hands each due
 * one to deliver. deliver looks up the level, bounds and item, prefers a chest already in the
 * bounds that can hold the whole delivery, and otherwise places a new named chest on a random
 * valid spot. Delivered orders are removed; failed ones stay saved with a later due tick, and chat
 * notices reach players only while they are online.
 */
package dev.solrenia.santasrequests.service;

import dev.solrenia.santasrequests.data.SantaBounds;
import dev.solrenia.santasrequests.data.SantaOrder;
import dev.solrenia.santasrequests.data.SantaSavedData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class DeliveryService {
    private DeliveryService() {
    }

    public static void tick(MinecraftServer server) {
        long now = server.m_129783_().m_46467_();
        // Process pending orders once per second
        if (now % 20L != 0L) {
            return;
        }

        SantaSavedData data = SantaSavedData.get(server);
        // Iterating a copy lets removeOrder change the stored list inside the loop without
        // breaking the iteration.
        for (SantaOrder order : new ArrayList<>(data.orders())) {
            // dueAt is the earliest tick a delivery is tried; orders still ahead of it are
            // skipped.
            if (order.dueAt > now) {
                continue;
            }
            if (deliver(server, data, order)) {
                data.removeOrder(order);
            } else {
                // Retry quickly at first, then back off
                order.attempts++;
                // Attempts 1 to 5 retry 100 ticks later and the sixth onward wait 1200; e.g. a
                // first failure at tick 2000 schedules the next try at 2100.
                order.dueAt = now + (order.attempts < 6 ? 100L : 1200L);
                data.m_77762_();
                // The waiting message goes out only on the first failure, not on later retries.
                if (order.attempts == 1) {
                    notify(server, order.playerId, Component.m_237115_("message.santas_requests.delivery_waiting"));
                }
            }
        }
    }

    /**
     * Returns true only once the whole stack is inside a chest; any false result sends the order
     * back to tick for a later retry.
     */
    private static boolean deliver(MinecraftServer server, SantaSavedData data, SantaOrder order) {
        ResourceLocation dimensionId = ResourceLocation.m_135820_(order.dimension);
        // A dimension string that yields no id counts as a failed attempt instead of dropping the
        // order.
        if (dimensionId == null) {
            return false;
        }
        ServerLevel level = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, dimensionId));
        SantaBounds bounds = data.bounds(order.dimension);
        Item item = ForgeRegistries.ITEMS.getValue(order.itemId);
        // The requestable check is repeated at delivery time, so an item that became denied after
        // ordering is never handed out.
        if (level == null || bounds == null || item == null || !RequestableItems.isRequestable(item)) {
            return false;
        }

        // order.count may exceed one stack; canFit and insert spread it across several slots.
        ItemStack delivery = new ItemStack(item, order.count);
        Container target = findExistingChest(level, bounds, delivery);
        // A found chest gives its position at once; for a new chest targetPos is filled from
        // findChestPosition below.
        BlockPos targetPos = target instanceof ChestBlockEntity chest ? chest.m_58899_() : null;
        if (target == null) {
            targetPos = findChestPosition(level, bounds);
            if (targetPos == null) {
                return false;
            }
            BlockState chestState = Blocks.f_50087_.m_49966_();
            // If placing the block fails or no chest block entity is there afterwards, the attempt
            // fails.
            if (!level.m_7731_(targetPos, chestState, 3) || !(level.m_7702_(targetPos) instanceof ChestBlockEntity placedChest)) {
                return false;
            }
            placedChest.m_58638_(Component.m_237115_("container.santas_requests.delivery"));
            target = placedChest;
        }

        // insert repeats the capacity check, so an order larger than the chest can hold fails here
        // even on a fresh chest.
        if (!insert(target, delivery)) {
            return false;
        }

        // Sound and particles use the chest position, with +0.5 on x and z centring the particles
        // on the block.
        level.m_5594_(null, targetPos, SoundEvents.f_12275_, SoundSource.BLOCKS, 0.65F, 1.45F);
        level.m_8767_(ParticleTypes.f_175828_, targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.85, targetPos.m_123343_() + 0.5,
            18, 0.4D, 0.35D, 0.4D, 0.05D);
        level.m_8767_(ParticleTypes.f_175821_, targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 1.0, targetPos.m_123343_() + 0.5,
            12, 0.45D, 0.5D, 0.45D, 0.025D);
        // The message carries the count, item name and chest coordinates.
        notify(server, order.playerId, Component.m_237110_("message.santas_requests.delivered",
            order.count, new ItemStack(item).m_41786_(), targetPos.m_123341_(), targetPos.m_123342_(), targetPos.m_123343_()));
        return true;
    }

    /**
     * Scans every position in the bounds box and returns the first chest that can take the whole
     * delivery, or null if none can.
     */
    private static Container findExistingChest(ServerLevel level, SantaBounds bounds, ItemStack delivery) {
        for (BlockPos pos : BlockPos.m_121940_(bounds.min(), bounds.max())) {
            if (level.m_7702_(pos) instanceof ChestBlockEntity chest && canFit(chest, delivery)) {
                return chest;
            }
        }
        return null;
    }

    /**
     * Collects each position in the bounds that passes the checks on the spot itself, the chest
     * state and the upward face of the block below, then picks one uniformly at random; null when
     * none qualify.
     */
    private static BlockPos findChestPosition(ServerLevel level, SantaBounds bounds) {
        List<BlockPos> valid = new ArrayList<>();
        BlockState chest = Blocks.f_50087_.m_49966_();
        for (BlockPos pos : BlockPos.m_121940_(bounds.min(), bounds.max())) {
            if (level.m_46859_(pos)
                && chest.m_60710_(level, pos)
                && level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP)) {
                // betweenClosed reuses a mutable position, so store an immutable copy
                valid.add(pos.m_7949_());
            }
        }
        return valid.isEmpty() ? null : valid.get(level.f_46441_.m_188503_(valid.size()));
    }

    /**
     * Adds up room slot by slot: a free slot counts one full stack of the delivery item, a stack
     * the comparison accepts counts only its unfilled part, and other stacks count nothing. It
     * stops early once room covers the count, e.g. 100 items fit after two free slots of 64.
     */
    private static boolean canFit(Container container, ItemStack delivery) {
        int room = 0;
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack existing = container.m_8020_(slot);
            if (existing.m_41619_()) {
                room += delivery.m_41741_();
            } else if (ItemStack.m_150942_(existing, delivery)) {
                // Math.max keeps a stack that is already over its limit from subtracting room.
                room += Math.max(0, existing.m_41741_() - existing.m_41613_());
            }
            if (room >= delivery.m_41613_()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks capacity first, then tops up accepted existing stacks before using free slots;
     * returns true only when nothing is left over.
     */
    private static boolean insert(Container container, ItemStack delivery) {
        if (!canFit(container, delivery)) {
            return false;
        }
        // Works on a copy so the caller's delivery stack keeps its count.
        ItemStack remaining = delivery.m_41777_();
        for (int slot = 0; slot < container.m_6643_() && !remaining.m_41619_(); slot++) {
            ItemStack existing = container.m_8020_(slot);
            if (!existing.m_41619_() && ItemStack.m_150942_(existing, remaining)) {
                int moved = Math.min(remaining.m_41613_(), existing.m_41741_() - existing.m_41613_());
                existing.m_41769_(moved);
                remaining.m_41774_(moved);
            }
        }
        for (int slot = 0; slot < container.m_6643_() && !remaining.m_41619_(); slot++) {
            if (container.m_8020_(slot).m_41619_()) {
                int moved = Math.min(remaining.m_41613_(), remaining.m_41741_());
                // Each free slot receives at most one full stack split off the remainder, e.g. 100
                // items become 64 and then 36.
                container.m_6836_(slot, remaining.m_255036_(moved));
                remaining.m_41774_(moved);
            }
        }
        container.m_6596_();
        return remaining.m_41619_();
    }

    private static void notify(MinecraftServer server, UUID playerId, Component message) {
        // Offline players are skipped; the order's outcome never depends on the message.
        ServerPlayer player = server.m_6846_().m_11259_(playerId);
        if (player != null) {
            player.m_5661_(message, false);
        }
    }
}
