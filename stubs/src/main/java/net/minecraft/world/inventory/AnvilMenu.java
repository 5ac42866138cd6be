// Plain stand-in for Minecraft, not served here.
// Input slots 0 and 1, result slot 2. The vanilla repair, rename and enchanting logic is not rebuilt:
// createResult leaves no result, and taking a result costs as in the game.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends AbstractContainerMenu {
    public final DataSlot cost = new DataSlot();
    private int repairItemCountCost;
    private final SimpleContainer resultSlots = new SimpleContainer(1);
    private final SimpleContainer inputSlots = new SimpleContainer(2) {
        @Override
        public void setChanged() { createResult(); }
    };

    public AnvilMenu(int containerId, Inventory inventory) {
        super(null, containerId);
        addSlot(new Slot(inputSlots, 0, 27, 47));
        addSlot(new Slot(inputSlots, 1, 76, 47));
        addSlot(new Slot(resultSlots, 0, 134, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) { return false; }

            @Override
            public void onTake(Player player, ItemStack stack) {
                // Levels drop even for creative players here, unlike Minecraft, which also may
                // damage the anvil on take.
                player.experienceLevel -= cost.get();
                ItemStack addition = inputSlots.getItem(1);
                if (repairItemCountCost > 0 && addition.getCount() > repairItemCountCost) {
                    addition.shrink(repairItemCountCost);
                    inputSlots.setItem(1, addition);
                } else {
                    inputSlots.setItem(1, ItemStack.EMPTY);
                }
                cost.set(0);
                inputSlots.setItem(0, ItemStack.EMPTY);
            }
        });
        addStandardInventorySlots(inventory, 8, 84);
    }

    public void createResult() {
        resultSlots.setItem(0, ItemStack.EMPTY);
        cost.set(0);
        repairItemCountCost = 0;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        throw new UnsupportedOperationException("shift-click in an anvil is not rebuilt in this stand-in");
    }

    @Override
    public boolean stillValid(Player player) { return true; }
}
