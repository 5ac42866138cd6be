// Plain stand-in for Minecraft, not served here.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>();
    /**
     * Unknown ids give null here; Minecraft's item registry falls back to air.
     */
    public static final Registry<Item> ITEM = register(Registries.ITEM);
    public static final Registry<Block> BLOCK = register(Registries.BLOCK);
    public static final Registry<MenuType<?>> MENU = register(Registries.MENU);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = register(Registries.CREATIVE_MODE_TAB);

    private static <T> Registry<T> register(ResourceKey<Registry<T>> key) {
        return REGISTRY.register(key.location(), new Registry<>());
    }
}
