/*
 * Decides which items players may order and how large one order unit is. A fixed deny set and the
 * unrequestable item tag both exclude items, and quarterStack sets the unit that SantaOrderService
 * prices and limits orders by.
 */
package dev.solrenia.santasrequests.service;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class RequestableItems {
    /**
     * Any item in the santas_requests:unrequestable item tag is refused.
     */
    public static final TagKey<Item> UNREQUESTABLE =
        TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("santas_requests", "unrequestable"));

    private static final Set<Item> HARD_DENY = Set.of(
        Items.f_41852_, Items.f_42116_, Items.f_42257_, Items.f_42256_, Items.f_42657_,
        Items.f_42127_, Items.f_42352_, Items.f_42263_, Items.f_42353_, Items.f_42751_,
        Items.f_42750_, Items.f_151033_, Items.f_42007_,
        Items.f_41829_, Items.f_42101_, Items.f_220187_);

    private RequestableItems() {
    }

    public static boolean isRequestable(Item item) {
        if (HARD_DENY.contains(item)) {
            return false;
        }
        ItemStack stack = item.m_7968_();
        // Items whose default stack is empty are refused too, alongside tagged ones.
        return !stack.m_41619_() && !stack.m_204117_(UNREQUESTABLE);
    }

    public static int quarterStack(Item item) {
        // Integer division with a floor of 1: a 64-stack item gives 16, a 16-stack item gives 4,
        // and a 1-stack item gives 1.
        return Math.max(1, item.m_41459_() / 4);
    }
}
