// Stand-in for Forge's registry: ids to values and back.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public void register(ResourceLocation id, V value) { entries.put(id, value); }
    /**
     * Unknown ids give null here; Forge's item registry gives air.
     */
    public V getValue(ResourceLocation id) { return entries.get(id); }
    public Collection<V> getValues() { return entries.values(); }

    public ResourceLocation getKey(V value) {
        return entries.keySet().stream().filter(id -> entries.get(id) == value).findFirst().orElse(null);
    }
}
