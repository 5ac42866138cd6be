package raldarel.storage_infuser.util;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Utility class for reading and writing the mod's custom data
 * using a dedicated key on the custom_data component.
 */
public class StorageHelper {

    /**
     * Gets the storage tag. Uses a 'StorageInfuser' key inside custom_data.
     */
    public static CompoundTag getStorageTag(ItemStack stack) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // copyTag returns a copy, so changes to the result only reach the stack through
        // setStorageTag.
        CompoundTag root = customData.copyTag();
        // A missing key yields a fresh empty tag, never null.
        return root.getCompound("StorageInfuser").orElse(new CompoundTag());
    }

    /**
     * Sets the storage tag inside a 'StorageInfuser' key.
     */
    public static void setStorageTag(ItemStack stack, CompoundTag storageTag) {
        // Other custom_data keys are kept; only the StorageInfuser entry is replaced.
        stack.update(DataComponents.CUSTOM_DATA, CustomData.EMPTY, data -> {
            CompoundTag root = data.copyTag();
            root.put("StorageInfuser", storageTag);
            return CustomData.of(root);
        });
    }

    /**
     * An absent key reads as false.
     */
    public static boolean getBoolean(ItemStack stack, String key) {
        return getStorageTag(stack).getBoolean(key).orElse(false);
    }

    /**
     * An absent key reads as 0.
     */
    public static int getInt(ItemStack stack, String key) {
        return getStorageTag(stack).getInt(key).orElse(0);
    }
}
