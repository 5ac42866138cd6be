/*
 * Adds storage recipes to the anvil by running before its result calculation. With a base item and
 * an addition in the two input slots, it handles three pairings. It infuses a storage crystal into
 * an item without storage, turns an empty storage item plus an ender pearl back into a matching
 * crystal, or strips empty storage with a fire charge. Each handled case fills the output slot,
 * sets the level cost and the count of addition items consumed, then cancels so the vanilla result
 * is not computed. Any other combination falls through to normal anvil behaviour.
 */
package raldarel.storage_infuser.mixin;

import dev.architectury.registry.registries.RegistrySupplier;

import raldarel.storage_infuser.config.StorageInfuserConfig;
import raldarel.storage_infuser.item.StorageCrystalItem;
import raldarel.storage_infuser.registry.ModRegistry;
import raldarel.storage_infuser.util.StorageHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AnvilMenu.class)
public abstract class AnvilMenuMixin {
    /**
     * Level cost shown in the anvil and charged when the result is taken.
     */
    @Shadow @Final public DataSlot cost;
    /**
     * How many items the addition slot loses when the result is taken; each custom recipe here
     * sets it to 1.
     */
    @Shadow(aliases = {"repairItemCountCost", "f_39003_", "field_7525_f"})
    protected int repairItemCountCost;
    
    @Inject(method = "createResult", at = @At("HEAD"), cancellable = true)
    private void storage_infuser$createResult(CallbackInfo ci) {
        AnvilMenu self = (AnvilMenu)(Object) this;
        ItemStack base = self.getSlot(0).getItem();
        ItemStack addition = self.getSlot(1).getItem();

        // With either input empty, the vanilla logic runs unchanged.
        if (base.isEmpty() || addition.isEmpty()) {
            return;
        }

        boolean baseHasStorage = StorageHelper.getBoolean(base, "HasStorage");
        
        // 1. Apply Storage
        if (!baseHasStorage && addition.getItem() instanceof StorageCrystalItem crystal) {
            if (!StorageInfuserConfig.isAllowed(base.getItem())) {
                // A disallowed base returns without cancelling, so the anvil handles the crystal
                // as an ordinary addition.
                return;
            }

            // The base is copied so the input stack stays untouched while only a preview sits in
            // the output slot.
            ItemStack result = base.copy();
            CompoundTag sTag = StorageHelper.getStorageTag(result);
            sTag.putBoolean("HasStorage", true);
            sTag.putInt("StorageSlots", crystal.getSlots());
            if (crystal.isEnder()) {
                sTag.putBoolean("IsEnderCrystal", true);
            }
            StorageHelper.setStorageTag(result, sTag);

            Style noItalic = Style.EMPTY.withItalic(false);
            // Set Custom Name
            Component newName = Component.literal(base.getHoverName().getString())
                .withStyle(ChatFormatting.LIGHT_PURPLE)
                .withStyle(noItalic);
            // The new name keeps only the plain text of the current hover name, recoloured light
            // purple and without italics.
            result.set(DataComponents.CUSTOM_NAME, newName);

            // Set Lore
            List<Component> loreLines = new ArrayList<>();
            loreLines.add(Component.translatable("tooltip.storage_infuser.has_storage")
                .withStyle(ChatFormatting.GRAY)
                .withStyle(noItalic));
            // Lore is replaced, not appended to, so any existing lore lines are not carried over.
            result.set(DataComponents.LORE, new ItemLore(loreLines));

            self.getSlot(2).set(result);
            this.cost.set(getCrystalCost(crystal));
            this.repairItemCountCost = 1;
            ci.cancel();
            return;
        }
        
        // 2. Storage Interactions (Only if Storage is EMPTY)
        if (baseHasStorage && isStorageEmpty(base)) {
            // Both recipes below require every stored slot to be empty, so neither can discard
            // stored items.
            int slots = StorageHelper.getInt(base, "StorageSlots");

            // Ender Pearl -> Crystal with the same slot count
            if (addition.getItem() == Items.ENDER_PEARL) {
                Item crystalItem = getCrystalBySlots(slots);
                // If no registered crystal has this slot count, the branch is skipped; the fire
                // charge check cannot match an ender pearl, so vanilla handles the pair.
                if (crystalItem != null) {
                    ItemStack result = new ItemStack(crystalItem);
                    self.getSlot(2).set(result);
                    this.cost.set(5);
                    this.repairItemCountCost = 1;
                    ci.cancel();
                    return;
                }
            }

            // Fire Charge -> Remove Storage
            if (addition.getItem() == Items.FIRE_CHARGE) {
                ItemStack result = base.copy();
                CompoundTag sTag = StorageHelper.getStorageTag(result);
                sTag.remove("HasStorage");
                sTag.remove("StorageSlots");
                sTag.remove("IsEnderCrystal");
                sTag.remove("Items");
                StorageHelper.setStorageTag(result, sTag);
                
                // Removing the custom name also drops any earlier name, which infusion had already
                // overwritten.
                result.remove(DataComponents.CUSTOM_NAME);
                result.remove(DataComponents.LORE);

                self.getSlot(2).set(result);
                this.cost.set(5);
                this.repairItemCountCost = 1;
                ci.cancel();
                return;
            }
        }
    }

    private boolean isStorageEmpty(ItemStack tool) {
        CompoundTag storageTag = StorageHelper.getStorageTag(tool);
        CompoundTag itemsTag = storageTag.getCompound("Items").orElseGet(CompoundTag::new);
        
        // Only keys Item0 through Item59 are checked; a key holding a non-compound value reads as
        // an empty compound and counts as empty.
        for (int i = 0; i < 60; i++) {
            if (itemsTag.contains("Item" + i)) {
                CompoundTag itemTag = itemsTag.getCompound("Item" + i).orElseGet(CompoundTag::new);
                if (!itemTag.isEmpty()) return false;
            }
        }
        return true;
    }

    private int getCrystalCost(StorageCrystalItem crystal) {
        // Example: a 16-slot crystal costs 8 levels, and a slot count missing from this table
        // costs 1.
        return switch (crystal.getSlots()) {
            case 1 -> 1; case 3 -> 2; case 7 -> 4;
            case 12 -> 6; case 16 -> 8; case 25 -> 10;
            case 27 -> 30; case 37 -> 14; case 45 -> 16;
            case 54 -> 18; default -> 1;
        };
    }

    private Item getCrystalBySlots(int slots) {
        // Picks by slot count alone and returns the first crystal in ModRegistry.ITEMS iteration
        // order, or null if none matches, so the ender flag on the base plays no part in the
        // choice.
        for (RegistrySupplier<Item> item : ModRegistry.ITEMS) {
            if (item.isPresent() && item.get() instanceof StorageCrystalItem crystal) {
                if (crystal.getSlots() == slots) return item.get();
            }
        }
        return null;
    }
}
