/*
 * Gives a menu an inventory view of the stacks stored in a tool's storage tag. The constructor
 * reads each slot's stack from the tag's "Items" compound, under keys "Item0", "Item1" and so on.
 * Every setChanged call writes the whole slot range back to the tool, so edits made through the
 * menu reach the item stack as they happen.
 */
package raldarel.storage_infuser.menu;

import com.mojang.serialization.DynamicOps;

import raldarel.storage_infuser.util.StorageHelper;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class StorageContainer extends SimpleContainer {
    private final ItemStack tool;
    private final HolderLookup.Provider registries;

    public StorageContainer(ItemStack tool, int size, HolderLookup.Provider registries) {
        super(size);
        this.tool = tool;
        this.registries = registries;

        // Load items from tool NBT
        CompoundTag storageTag = StorageHelper.getStorageTag(tool);
        CompoundTag itemsTag = storageTag.getCompound("Items").orElse(new CompoundTag());
        
        DynamicOps<Tag> ops = registries.createSerializationContext(NbtOps.INSTANCE);

        for (int i = 0; i < size; i++) {
            if (itemsTag.contains("Item" + i)) {
                Tag itemTag = itemsTag.get("Item" + i);
                // An entry that fails to decode loads as an empty slot, and entries at an index of
                // size or above are not read.
                ItemStack parsed = ItemStack.OPTIONAL_CODEC.parse(ops, itemTag).result().orElse(ItemStack.EMPTY);
                this.setItem(i, parsed);
            }
        }
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // Save items to tool NBT
        CompoundTag itemsTag = new CompoundTag();
        DynamicOps<Tag> ops = registries.createSerializationContext(NbtOps.INSTANCE);

        for (int i = 0; i < this.getContainerSize(); i++) {
            ItemStack stack = this.getItem(i);
            if (!stack.isEmpty()) {
                // An encoding failure throws instead of silently losing the stack.
                Tag itemTag = ItemStack.OPTIONAL_CODEC.encodeStart(ops, stack).getOrThrow();
                itemsTag.put("Item" + i, itemTag);
            }
        }
        
        CompoundTag storageTag = StorageHelper.getStorageTag(tool);
        storageTag.put("Items", itemsTag);
        StorageHelper.setStorageTag(tool, storageTag);
    }
}
