/*
 * Container menu opened by interacting with Santa; it holds only the Santa entity and the cookie
 * limit and adds no slots. On the server it is built directly with the configured limit. On the
 * client, fromNetwork rebuilds it from the entity id and limit the server wrote, looking the
 * entity up in the player's level.
 */
package dev.solrenia.santasrequests.menu;

import dev.solrenia.santasrequests.config.SantaConfig;
import dev.solrenia.santasrequests.entity.SantaEntity;
import dev.solrenia.santasrequests.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public final class SantaRequestMenu extends AbstractContainerMenu {
    private final SantaEntity santa;
    private final int maxCookies;

    public SantaRequestMenu(int containerId, Inventory inventory, SantaEntity santa) {
        this(containerId, santa, SantaConfig.MAX_COOKIES.get());
    }

    private SantaRequestMenu(int containerId, SantaEntity santa, int maxCookies) {
        super(ModMenus.SANTA_REQUEST.get(), containerId);
        this.santa = santa;
        this.maxCookies = maxCookies;
    }

    public static SantaRequestMenu fromNetwork(int id, Inventory inventory, FriendlyByteBuf buffer) {
        int entityId = buffer.m_130242_();
        int maxCookies = buffer.m_130242_();
        Entity entity = inventory.f_35978_.m_9236_().m_6815_(entityId);
        if (entity instanceof SantaEntity santa) {
            return new SantaRequestMenu(id, santa, maxCookies);
        }
        // Fails hard when the id does not resolve to a SantaEntity in the client's level, rather
        // than opening a menu with no Santa behind it.
        throw new IllegalStateException("Santa entity " + entityId + " is missing");
    }

    public SantaEntity santa() {
        return this.santa;
    }

    public int maxCookies() {
        return this.maxCookies;
    }

    public boolean m_6875_(Player player) {
        // The menu stays open only while Santa is alive, shares the player's level and the
        // distance call stays at or below 64.0. If any of these checks fails, such as when Santa
        // leaves on expiry, the menu closes.
        return this.santa.m_6084_() && this.santa.m_9236_() == player.m_9236_() && player.m_20280_(this.santa) <= 64.0;
    }

    public ItemStack m_7648_(Player player, int slot) {
        // With no slots, shift-click transfer always returns the empty stack, so nothing moves.
        return ItemStack.f_41583_;
    }
}
