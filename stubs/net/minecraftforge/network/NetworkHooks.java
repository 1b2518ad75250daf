// Stand-in for Forge's NetworkHooks: the menu on the server; menu and screen on the client.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextContainerId;

    public static void openScreen(ServerPlayer player, SimpleMenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        // Uses one global id counter; Forge closes any open menu first and counts ids per player.
        AbstractContainerMenu menu = provider.constructor().createMenu(++nextContainerId, player.m_150109_(), player);
        player.f_36096_ = menu;
        if (Minecraft.m_91087_().f_91074_ != player) return;
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        extraData.accept(buffer);
        AbstractContainerMenu clientMenu = menu.m_6772_().create(menu.f_38840_, player.m_150109_(), buffer);
        Minecraft.m_91087_().m_91152_(MenuScreens.create(menu.m_6772_(), clientMenu, player.m_150109_(), provider.title()));
    }
}
