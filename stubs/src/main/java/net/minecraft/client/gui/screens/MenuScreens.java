// Plain stand-in for Minecraft, not served here.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getConstructor(MenuType<T> type) {
        return (ScreenConstructor<T, ?>) SCREENS.get(type);
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends AbstractContainerScreen<?>> {
        U create(T menu, Inventory inventory, Component title);
    }
}
