package raldarel.storage_infuser.menu;

import raldarel.storage_infuser.config.StorageInfuserConfig;
import raldarel.storage_infuser.registry.ModRegistry;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The tool's own storage: its slots in rows of 9, then the player's inventory and hotbar, laid out
 * where StorageScreen draws them.
 */
public class StorageMenu extends AbstractContainerMenu {
    public final int rows;
    public final int slotsCount;
    private final ItemStack tool;

    public StorageMenu(int containerId, Inventory inv, ItemStack tool, int slots) {
        super(ModRegistry.STORAGE_MENU.get(), containerId);
        this.rows = (slots + 8) / 9;
        this.slotsCount = slots;
        this.tool = tool;

        StorageContainer storage = new StorageContainer(tool, slots, inv.player.registryAccess());
        for (int i = 0; i < slots; i++) {
            // Blacklisted items (shulker boxes by default) can never go into a tool's storage.
            addSlot(new Slot(storage, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return !StorageInfuserConfig.isBlacklisted(stack.getItem());
                }
            });
        }
        addStandardInventorySlots(inv, 8, rows * 18 + 31);
    }

    /** Storage slots move to the inventory (hotbar first from the end), inventory slots into storage. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = getSlot(index);
        ItemStack stack = slot.getItem();
        if (stack.isEmpty()) return ItemStack.EMPTY;

        ItemStack original = stack.copy();
        boolean moved = index < slotsCount
                ? moveItemStackTo(stack, slotsCount, slots.size(), true)
                : moveItemStackTo(stack, 0, slotsCount, false);
        if (!moved) return ItemStack.EMPTY;

        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    /** The menu closes once its tool is gone (broken or used up). */
    @Override
    public boolean stillValid(Player player) {
        return !tool.isEmpty();
    }
}
