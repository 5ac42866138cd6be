// Plain stand-in for Minecraft, not served here.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;

    /**
     * The menu type is dropped here; Minecraft keeps it for getType.
     */
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.containerId = containerId; }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) { return slots.get(index); }

    protected void addStandardInventorySlots(SimpleContainer inventory, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inventory, col + row * 9 + 9, x + col * 18, y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, x + col * 18, y + 58));
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** Onto matching stacks in slots start to end - 1 (backwards if reverse), then into an empty slot that may take it. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack target = slot.getItem();
                if (pass == 0 && stack.isStackable() && !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                    // Only the item's limit counts here; Minecraft also caps by the slot's stack
                    // limit.
                    int added = Math.min(stack.getCount(), stack.getMaxStackSize() - target.getCount());
                    if (added > 0) {
                        target.setCount(target.getCount() + added);
                        stack.shrink(added);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(stack.getMaxStackSize()));
                    return true;
                }
            }
        }
        return moved;
    }
}
