// Stand-in for Minecraft's MenuType: makes the client's menu.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;

public record MenuType<T extends AbstractContainerMenu>(IForgeMenuType.IContainerFactory<T> factory) {
    public T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) { return factory.create(containerId, inventory, extraData); }
}
