// Plain stand-in for Minecraft, not served here.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, SimpleContainer container, int rows) {
        super(type, containerId);
        for (int i = 0; i < rows * 9; i++) addSlot(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addStandardInventorySlots(inventory, 8, rows * 18 + 31);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Throws here, unlike Minecraft's ChestMenu, which moves the clicked stack between the
        // chest rows and the player's inventory.
        throw new UnsupportedOperationException("shift-click in a chest is not rebuilt in this stand-in");
    }

    @Override
    public boolean stillValid(Player player) { return true; }
}
