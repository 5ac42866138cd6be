// Plain stand-in for Minecraft, not served here.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final SimpleContainer container;
    private final int slot;
    public final int x;
    public final int y;

    public Slot(SimpleContainer container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() { return container.getItem(slot); }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setChanged() { container.setChanged(); }
    /**
     * No mayPickup or per-slot stack limit exists here, unlike Minecraft's Slot.
     */
    public boolean mayPlace(ItemStack stack) { return true; }

    public void onTake(Player player, ItemStack stack) { setChanged(); }
}
