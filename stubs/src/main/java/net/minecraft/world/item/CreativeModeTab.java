// Plain stand-in for Minecraft, not served here.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final DisplayItemsGenerator displayItems;

    private CreativeModeTab(DisplayItemsGenerator displayItems) { this.displayItems = displayItems; }

    /**
     * Row and column are ignored.
     */
    public static Builder builder(Row row, int column) { return new Builder(); }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        // The generator reruns on each call and accepts duplicates; Minecraft builds the list once
        // and rejects duplicate stacks.
        displayItems.accept(new ItemDisplayParameters(), items::add);
        return items;
    }

    public enum Row { TOP, BOTTOM }

    public record ItemDisplayParameters() {
    }

    public interface Output {
        void accept(ItemStack stack);

        default void accept(Item item) { accept(new ItemStack(item)); }
    }

    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

    public static class Builder {
        private DisplayItemsGenerator displayItems;

        /** The title and icon are drawn by the renderer, which is not rebuilt. */
        public Builder title(Component title) { return this; }
        public Builder icon(Supplier<ItemStack> icon) { return this; }

        public Builder displayItems(DisplayItemsGenerator displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        public CreativeModeTab build() { return new CreativeModeTab(displayItems); }
    }
}
