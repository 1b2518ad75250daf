// Stand-in for Minecraft's Container: numbered item slots.
package net.minecraft.world;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();
    ItemStack m_8020_(int slot);
    void m_6836_(int slot, ItemStack stack);
    /**
     * Empty here; Minecraft's Container declares this without a body.
     */
    default void m_6596_() { }

    default int m_18947_(Item item) {
        int count = 0;
        for (int slot = 0; slot < m_6643_(); slot++) count += m_8020_(slot).m_150930_(item) ? m_8020_(slot).m_41613_() : 0;
        return count;
    }
}
