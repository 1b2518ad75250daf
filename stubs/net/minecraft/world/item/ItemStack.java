// Stand-in for Minecraft's ItemStack: item and count; tags from data/<ns>/tags/items/.
package net.minecraft.world.item;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);
    private static final Map<TagKey<Item>, Set<ResourceLocation>> TAGS = new HashMap<>();
    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }
    /**
     * Compares items only; Minecraft's also requires equal tag data.
     */
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.item == b.item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public int m_41741_() { return item.m_41459_(); }
    public void m_41769_(int amount) { count += amount; }
    public void m_41774_(int amount) { count -= amount; }
    public ItemStack m_41777_() { return new ItemStack(item, count); }
    public ItemStack m_255036_(int count) { return new ItemStack(item, count); }
    public Component m_41786_() { return item.m_41466_(); }
    /**
     * Reads tag JSON from the classpath once per tag and caches it; each value is taken as one
     * item id, whereas Minecraft also expands #tag references and object entries.
     */
    public boolean m_204117_(TagKey<Item> tag) { return TAGS.computeIfAbsent(tag, ItemStack::read).contains(ForgeRegistries.ITEMS.getKey(item)); }

    private static Set<ResourceLocation> read(TagKey<Item> tag) {
        Set<ResourceLocation> values = new HashSet<>();
        String file = "data/" + tag.location().namespace() + "/tags/items/" + tag.location().path() + ".json";
        try {
            for (URL url : Collections.list(ItemStack.class.getClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream())) {
                    JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")
                        .forEach(value -> values.add(new ResourceLocation(value.getAsString())));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return values;
    }
}
