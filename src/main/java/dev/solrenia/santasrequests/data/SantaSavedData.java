/*
 * Keeps the mod's persistent world state: per-dimension bounds keyed by dimension string, the
 * night each player last ordered, the pending orders and the night of the last visit. get fetches
 * it from the server's saved-data storage under one name, using load when data already exists and
 * the no-argument constructor otherwise. Each mutator marks the data dirty so the storage writes
 * it out again, and m_7176_ and load must keep the same tag layout.
 */
package dev.solrenia.santasrequests.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class SantaSavedData extends SavedData {
    private static final String NAME = "santas_requests";
    private final Map<String, SantaBounds> bounds = new HashMap<>();
    private final Map<UUID, Long> lastOrderNight = new HashMap<>();
    private final List<SantaOrder> orders = new ArrayList<>();
    /**
     * Long.MIN_VALUE means no visit yet, both on a fresh instance and when the saved tag lacks the
     * key.
     */
    private long lastVisitNight = Long.MIN_VALUE;

    public static SantaSavedData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(SantaSavedData::load, SantaSavedData::new, NAME);
    }

    public SantaBounds bounds(String dimension) {
        return this.bounds.get(dimension);
    }

    public void setBounds(String dimension, SantaBounds value) {
        this.bounds.put(dimension, value);
        this.m_77762_();
    }

    public boolean clearBounds(String dimension) {
        boolean removed = this.bounds.remove(dimension) != null;
        if (removed) {
            this.m_77762_();
        }
        return removed;
    }

    public boolean hasOrdered(UUID player, long night) {
        // A player with no history compares Long.MIN_VALUE against night, so they count as not
        // having ordered. Only the most recent night is kept per player, so ordering on night 5
        // and then on night 6 leaves only 6.
        return this.lastOrderNight.getOrDefault(player, Long.MIN_VALUE) == night;
    }

    public void addOrder(SantaOrder order, long night) {
        this.orders.add(order);
        this.lastOrderNight.put(order.playerId, night);
        this.m_77762_();
    }

    /**
     * Returns the live list, not a copy, so changes made through it skip the dirty mark that
     * addOrder and removeOrder set.
     */
    public List<SantaOrder> orders() {
        return this.orders;
    }

    public void removeOrder(SantaOrder order) {
        // SantaOrder does not override equals, so this removes only that exact instance; the data
        // is marked dirty even when nothing matched.
        this.orders.remove(order);
        this.m_77762_();
    }

    public long lastVisitNight() {
        return this.lastVisitNight;
    }

    public void markVisit(long night) {
        this.lastVisitNight = night;
        this.m_77762_();
    }

    public CompoundTag m_7176_(CompoundTag root) {
        root.m_128356_("LastVisitNight", this.lastVisitNight);
        CompoundTag boundsTag = new CompoundTag();
        this.bounds.forEach((dimension, value) -> boundsTag.m_128365_(dimension, value.save()));
        root.m_128365_("Bounds", boundsTag);
        ListTag orderList = new ListTag();
        this.orders.forEach(order -> orderList.add(order.save()));
        root.m_128365_("Orders", orderList);
        ListTag history = new ListTag();
        this.lastOrderNight.forEach((player, night) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("Player", player);
            entry.m_128356_("Night", night);
            history.add(entry);
        });
        root.m_128365_("OrderHistory", history);
        return root;
    }

    public static SantaSavedData load(CompoundTag root) {
        SantaSavedData data = new SantaSavedData();
        data.lastVisitNight = root.m_128441_("LastVisitNight") ? root.m_128454_("LastVisitNight") : Long.MIN_VALUE;
        CompoundTag boundsTag = root.m_128469_("Bounds");
        for (String key : boundsTag.m_128431_()) {
            data.bounds.put(key, SantaBounds.load(boundsTag.m_128469_(key)));
        }
        // 10 is the NBT compound type id; a list stored with another element type comes back empty
        // instead of failing.
        ListTag orders = root.m_128437_("Orders", 10);
        for (int i = 0; i < orders.size(); ++i) {
            SantaOrder order = SantaOrder.load(orders.m_128728_(i));
            if (order == null) continue;
            data.orders.add(order);
        }
        ListTag history = root.m_128437_("OrderHistory", 10);
        for (int i = 0; i < history.size(); ++i) {
            CompoundTag entry = history.m_128728_(i);
            // History entries without a player id are dropped rather than stored under some
            // default key.
            if (!entry.m_128403_("Player")) continue;
            data.lastOrderNight.put(entry.m_128342_("Player"), entry.m_128454_("Night"));
        }
        return data;
    }
}
