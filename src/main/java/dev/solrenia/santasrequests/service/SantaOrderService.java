/*
 * Validates and records one order placed at Santa. submit checks in turn that Santa is alive and
 * near the player in the same level, the item is requestable, the amount is in range, the player
 * has no order for the current day and the dimension has bounds. Only then does it charge trade
 * items and save a SantaOrder with a random due tick for DeliveryService. Every failed check sends
 * a chat message and returns before the inventory is touched.
 */
package dev.solrenia.santasrequests.service;

import dev.solrenia.santasrequests.config.SantaConfig;
import dev.solrenia.santasrequests.data.SantaOrder;
import dev.solrenia.santasrequests.data.SantaSavedData;
import dev.solrenia.santasrequests.entity.SantaEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public final class SantaOrderService {
    private SantaOrderService() {
    }

    public static void submit(ServerPlayer player, SantaEntity santa, ResourceLocation itemId, int requestedCount) {
        if (!(santa.m_9236_() instanceof ServerLevel santaLevel) || !santa.m_6084_()) {
            fail(player, "message.santas_requests.santa_gone");
            return;
        }
        // The player must be in Santa's level and within the distance limit of 64, otherwise Santa
        // is treated as gone.
        if (player.m_9236_() != santaLevel || player.m_20280_(santa) > 64.0D) {
            fail(player, "message.santas_requests.santa_gone");
            return;
        }

        Item item = ForgeRegistries.ITEMS.getValue(itemId);
        if (item == null || !RequestableItems.isRequestable(item)) {
            fail(player, "message.santas_requests.unavailable");
            return;
        }

        // maxCount is quarter times the config limit; e.g. with quarter 16 and a limit of 4, up to
        // 64 items are allowed, and 17 items cost (17 + 15) / 16 = 2 trade items.
        int quarter = RequestableItems.quarterStack(item);
        int maxCount = quarter * SantaConfig.MAX_COOKIES.get();
        if (requestedCount < 1 || requestedCount > maxCount) {
            fail(player, "message.santas_requests.bad_amount");
            return;
        }

        // One trade item per quarter stack, rounded up
        int tradeCost = (requestedCount + quarter - 1) / quarter;
        MinecraftServer server = player.f_8924_;
        SantaSavedData data = SantaSavedData.get(server);
        // Dividing by 24000 numbers each day, and this day number is what hasOrdered checks and
        // addOrder records.
        long night = server.m_129783_().m_46468_() / 24_000L;
        if (data.hasOrdered(player.m_20148_(), night)) {
            fail(player, "message.santas_requests.already_ordered");
            return;
        }

        // The dimension id is stored as a string, the same key that DeliveryService parses back
        // and uses to look up bounds.
        String dimension = santaLevel.m_46472_().m_135782_().toString();
        if (data.bounds(dimension) == null) {
            fail(player, "message.santas_requests.no_bounds");
            return;
        }

        // The two trade items are pooled, so any mix of them can cover the cost.
        int availableTradeItems = player.m_150109_().m_18947_(Items.f_42572_)
            + player.m_150109_().m_18947_(Items.f_42455_);
        if (availableTradeItems < tradeCost) {
            // A shortage gets its own message carrying the required count, rather than going
            // through fail.
            player.m_5661_(Component.m_237110_("message.santas_requests.need_trade_items", tradeCost), false);
            return;
        }

        // Items are charged only after every check has passed, so a rejected request costs
        // nothing.
        consumeTradeItems(player, tradeCost);
        // The due tick is the current tick plus a random delay chosen by SantaConfig.
        long dueAt = server.m_129783_().m_46467_() + SantaConfig.randomDeliveryTicks(player.m_217043_());
        data.addOrder(new SantaOrder(player.m_20148_(), itemId, requestedCount, dimension, dueAt), night);
        player.m_6915_();
        player.m_5661_(Component.m_237110_("message.santas_requests.accepted",
            requestedCount, new ItemStack(item).m_41786_(), tradeCost), false);
        santaLevel.m_5594_(null, santa.m_20183_(), SoundEvents.f_12275_, SoundSource.NEUTRAL, 0.45F, 1.65F);
        santaLevel.m_8767_(ParticleTypes.f_123809_, santa.m_20185_(), santa.m_20186_() + 1.1D, santa.m_20189_(),
            18, 0.45D, 0.65D, 0.45D, 0.08D);
    }

    /**
     * Takes from the first trade item first and only the shortfall from milk; e.g. a cost of 3
     * with one of the first item takes it plus 2 milk buckets, and returns 2 empty buckets.
     */
    private static void consumeTradeItems(ServerPlayer player, int amount) {
        int remaining = amount;
        remaining = consumeFromInventory(player, Items.f_42572_, remaining);
        int milkNeeded = remaining;
        remaining = consumeFromInventory(player, Items.f_42455_, remaining);
        int milkUsed = milkNeeded - remaining;
        // Hand back an empty bucket for every milk bucket taken
        for (int i = 0; i < milkUsed; i++) {
            ItemStack bucket = new ItemStack(Items.f_42446_);
            // A bucket the inventory does not accept is given to the player through the second
            // call instead of being lost.
            if (!player.m_150109_().m_36054_(bucket)) {
                player.m_36176_(bucket, false);
            }
        }
        player.m_150109_().m_6596_();
    }

    /**
     * Shrinks matching stacks in place in the first inventory list, then in the second list if
     * still short, and returns what is still owed, which is 0 once fully paid.
     */
    private static int consumeFromInventory(ServerPlayer player, Item item, int amount) {
        int remaining = amount;
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(item)) {
                int taken = Math.min(remaining, stack.m_41613_());
                stack.m_41774_(taken);
                remaining -= taken;
                if (remaining == 0) {
                    break;
                }
            }
        }
        if (remaining > 0) {
            for (ItemStack stack : player.m_150109_().f_35976_) {
                if (stack.m_150930_(item)) {
                    int taken = Math.min(remaining, stack.m_41613_());
                    stack.m_41774_(taken);
                    remaining -= taken;
                    if (remaining == 0) {
                        break;
                    }
                }
            }
        }
        return remaining;
    }

    /**
     * Sends the key as a translated chat message; every caller returns straight after.
     */
    private static void fail(ServerPlayer player, String key) {
        player.m_5661_(Component.m_237115_(key), false);
    }
}
