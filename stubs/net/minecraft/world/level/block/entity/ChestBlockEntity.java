// Stand-in for Minecraft's ChestBlockEntity: 27 slots and a custom name.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items = new ItemStack[27];
    private Component customName;

    public ChestBlockEntity(BlockPos pos) {
        super(pos);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public void m_58638_(Component name) { customName = name; }
    public Component m_7770_() { return customName; }
    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return items[slot]; }
    /**
     * Stores the stack as given; Minecraft's version also trims the count to the stack limit and
     * marks the chest changed.
     */
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
}
