// Plain stand-in for Minecraft, not served here.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/** Builds the client's side of a menu, from the extra data the server wrote (if any). */
public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> GENERIC_9x3 = new MenuType<>((id, inventory, data) -> new ChestMenu(MenuType.GENERIC_9x3, id, inventory, new SimpleContainer(27), 3));
    private final Factory<T> factory;

    public MenuType(Factory<T> factory) { this.factory = factory; }

    public T create(int containerId, Inventory inventory, FriendlyByteBuf data) {
        return factory.create(containerId, inventory, data);
    }

    public interface Factory<T> { T create(int containerId, Inventory inventory, FriendlyByteBuf data); }
}
