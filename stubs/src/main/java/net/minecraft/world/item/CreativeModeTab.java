// Plain stand-in for Minecraft 1.21.11, not served here.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component displayName;
    private final DisplayItemsGenerator displayItems;

    private CreativeModeTab(Component displayName, DisplayItemsGenerator displayItems) {
        this.displayName = displayName;
        this.displayItems = displayItems;
    }

    public static Builder builder(Row row, int column) { return new Builder(); }
    public Component getDisplayName() { return displayName; }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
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
        private Component title;
        private DisplayItemsGenerator displayItems;

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        /** The icon is drawn by the renderer, which is not rebuilt. */
        public Builder icon(Supplier<ItemStack> icon) { return this; }

        public Builder displayItems(DisplayItemsGenerator displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        public CreativeModeTab build() { return new CreativeModeTab(title, displayItems); }
    }
}
