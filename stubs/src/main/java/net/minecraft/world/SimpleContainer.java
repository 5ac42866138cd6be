// Plain stand-in for Minecraft, not served here.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer {
    private final List<ItemStack> items;

    public SimpleContainer(int size) { this.items = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }

    public int getContainerSize() { return items.size(); }

    /**
     * An out-of-range slot throws here; Minecraft's SimpleContainer gives an empty stack.
     */
    public ItemStack getItem(int slot) { return items.get(slot); }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    public void setChanged() {
    }
}
