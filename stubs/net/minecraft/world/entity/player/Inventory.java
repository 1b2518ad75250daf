// Stand-in for Minecraft's Inventory: 36 main slots and the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> f_35976_ = new ArrayList<>(List.of(ItemStack.f_41583_));
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }
    /**
     * Counts 37 slots with no armor; Minecraft's has 41, with four armor slots between the main
     * slots and the off hand.
     */
    public int m_6643_() { return 37; }
    public ItemStack m_8020_(int slot) { return slot < 36 ? f_35974_.get(slot) : f_35976_.get(0); }
    public void m_6836_(int slot, ItemStack stack) { (slot < 36 ? f_35974_ : f_35976_).set(slot % 36, stack); }

    public boolean m_36054_(ItemStack stack) {
        for (ItemStack existing : f_35974_) {
            if (!existing.m_41619_() && ItemStack.m_150942_(existing, stack)) {
                int moved = Math.min(stack.m_41613_(), existing.m_41741_() - existing.m_41613_());
                existing.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int slot = 0; slot < 36 && !stack.m_41619_(); slot++) {
            if (f_35974_.get(slot).m_41619_()) {
                f_35974_.set(slot, stack.m_255036_(Math.min(stack.m_41613_(), stack.m_41741_())));
                stack.m_41774_(f_35974_.get(slot).m_41613_());
            }
        }
        return stack.m_41619_();
    }
}
