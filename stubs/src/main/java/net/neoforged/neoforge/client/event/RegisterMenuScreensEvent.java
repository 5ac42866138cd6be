// Plain stand-in for NeoForge, not served here.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;

public class RegisterMenuScreensEvent extends Event {
    public <M extends AbstractContainerMenu, U extends AbstractContainerScreen<?>> void register(MenuType<? extends M> type, MenuScreens.ScreenConstructor<M, U> factory) {
        if (MenuScreens.SCREENS.putIfAbsent(type, factory) != null) throw new IllegalStateException("Duplicate screen for " + type);
    }
}
