/*
 * Registers Santa's request menu type under santas_requests through IForgeMenuType, so the client
 * side builds the menu from the extra opening data via SantaRequestMenu.fromNetwork.
 */
package dev.solrenia.santasrequests.registry;

import dev.solrenia.santasrequests.menu.SantaRequestMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    /**
     * REGISTER must be attached to the mod event bus before SANTA_REQUEST can be used.
     */
    public static final DeferredRegister<MenuType<?>> REGISTER =
        DeferredRegister.create(ForgeRegistries.MENU_TYPES, "santas_requests");

    public static final RegistryObject<MenuType<SantaRequestMenu>> SANTA_REQUEST =
        REGISTER.register("santa_request", () -> IForgeMenuType.create(SantaRequestMenu::fromNetwork));

    private ModMenus() {
    }
}
