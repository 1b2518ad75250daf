/*
 * Describes one pending request: the player, item, count, dimension and the game tick it falls
 * due, plus a mutable attempt counter. save writes each field under a fixed key and load reads the
 * same keys back, so key names must stay matched on both sides.
 */
package dev.solrenia.santasrequests.data;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public final class SantaOrder {
    public final UUID playerId;
    public final ResourceLocation itemId;
    public final int count;
    public final String dimension;
    public long dueAt;
    /**
     * attempts is not a constructor argument, so a new order starts at 0 and load has to restore
     * it as a separate step.
     */
    public int attempts;

    public SantaOrder(UUID playerId, ResourceLocation itemId, int count, String dimension, long dueAt) {
        this.playerId = playerId;
        this.itemId = itemId;
        this.count = count;
        this.dimension = dimension;
        this.dueAt = dueAt;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("Player", this.playerId);
        tag.m_128359_("Item", this.itemId.toString());
        tag.m_128405_("Count", this.count);
        tag.m_128359_("Dimension", this.dimension);
        tag.m_128356_("DueAt", this.dueAt);
        tag.m_128405_("Attempts", this.attempts);
        return tag;
    }

    public static SantaOrder load(CompoundTag tag) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("Item"));
        // A tag whose item string does not parse, or that lacks the player entry, yields null so
        // the caller can skip that one order instead of failing the whole load.
        if (id == null || !tag.m_128403_("Player")) {
            return null;
        }
        SantaOrder order = new SantaOrder(tag.m_128342_("Player"), id, tag.m_128451_("Count"), tag.m_128461_("Dimension"), tag.m_128454_("DueAt"));
        order.attempts = tag.m_128451_("Attempts");
        return order;
    }
}
