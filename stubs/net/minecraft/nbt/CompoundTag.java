// Stand-in for Minecraft's CompoundTag: named values; missing ones read 0, "" or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128362_(String key, UUID value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public Tag m_128365_(String key, Tag value) { values.put(key, value); return value; }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    /**
     * Ignores type; Minecraft's returns an empty list when the stored list holds another element
     * type.
     */
    public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag t ? t : new ListTag(); }
    public Set<String> m_128431_() { return values.keySet(); }
}
