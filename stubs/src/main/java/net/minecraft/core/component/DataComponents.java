// Plain stand-in for Minecraft, not served here.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;

public final class DataComponents {
    public static final Type<CustomData> CUSTOM_DATA = new Type<>("minecraft:custom_data");
    public static final Type<Component> CUSTOM_NAME = new Type<>("minecraft:custom_name");
    public static final Type<ItemLore> LORE = new Type<>("minecraft:lore");

    public record Type<T>(String name) {
    }
}
