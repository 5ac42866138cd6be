// Plain stand-in for Architectury API, not served here.
package dev.architectury.registry.menu;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuRegistry {
    public static <T extends AbstractContainerMenu> MenuType<T> ofExtended(MenuType.Factory<T> factory) {
        return new MenuType<>(factory);
    }

    public static void openExtendedMenu(ServerPlayer player, ExtendedMenuProvider provider) {
        player.openMenu(provider, provider::saveExtraData);
    }

    public static void openMenu(ServerPlayer player, MenuProvider provider) {
        player.openMenu(provider, data -> { });
    }
}
