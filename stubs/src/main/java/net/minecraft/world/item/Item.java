// Plain stand-in for Minecraft, not served here.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public class Item {
    private final Holder<Item> builtInRegistryHolder = new Holder<>();
    private final ResourceKey<Item> id;
    final int maxStackSize;
    final int maxDamage;

    public Item(Properties properties) {
        this.id = Objects.requireNonNull(properties.id, "Item id not set");
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    /**
     * Slashes in the path stay as they are; Minecraft turns them into dots.
     */
    public String getDescriptionId() { return "item." + id.location().namespace() + "." + id.location().getPath(); }
    public Holder<Item> builtInRegistryHolder() { return builtInRegistryHolder; }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;
        private ResourceKey<Item> id;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return stacksTo(1);
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }
    }
}
