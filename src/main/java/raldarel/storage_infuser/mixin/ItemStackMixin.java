/*
 * Drops the contents of a storage item into the world when a durability hit is about to break it.
 * Both intercepted damage overloads of ItemStack run at their start and route to one shared check.
 * That check treats the hit as breaking when current damage plus the incoming amount reaches the
 * maximum. It then spawns each stored stack at the holding entity and empties the stored Items
 * compound.
 */
package raldarel.storage_infuser.mixin;

import com.mojang.serialization.DynamicOps;

import raldarel.storage_infuser.util.StorageHelper;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStack.class)
public class ItemStackMixin {

    /**
     * Runs before the method body, so amount is the raw value passed in and the stack still
     * carries its stored items.
     */
    @Inject(method = "hurtAndBreak(ILnet/minecraft/server/level/ServerLevel;Lnet/minecraft/server/level/ServerPlayer;Ljava/util/function/Consumer;)V", at = @At("HEAD"))
    private void storage_infuser$onBreak(int amount, ServerLevel serverLevel, ServerPlayer serverPlayer, Consumer<Item> onBroken, CallbackInfo ci) {
        ItemStack self = (ItemStack)(Object)this;
        dropStorageContents(self, amount, serverPlayer, serverLevel);
    }

    @Inject(method = "hurtAndBreak(ILnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/EquipmentSlot;)V", at = @At("HEAD"))
    private void storage_infuser$onBreakEntity(int amount, LivingEntity livingEntity, EquipmentSlot equipmentSlot, CallbackInfo ci) {
        ItemStack self = (ItemStack)(Object)this;
        // Contents are only spawned on a server level; on a client level this overload adds
        // nothing.
        if (livingEntity.level() instanceof ServerLevel serverLevel) {
            dropStorageContents(self, amount, livingEntity, serverLevel);
        }
    }

    private void dropStorageContents(ItemStack self, int amount, LivingEntity holder, ServerLevel serverLevel) {
        if (self.isEmpty()) return;
        if (!StorageHelper.getBoolean(self, "HasStorage")) return;

        // Check if this hit will break the item
        if (self.getDamageValue() + amount >= self.getMaxDamage()) {
            // Example: damage 248 plus amount 2 reaches max damage 250, so this branch runs; at
            // damage 247 it would not.
            CompoundTag storageTag = StorageHelper.getStorageTag(self);
            CompoundTag itemsTag = storageTag.getCompound("Items").orElse(new CompoundTag());
            
            if (!itemsTag.isEmpty()) {
                DynamicOps<Tag> ops = serverLevel.registryAccess().createSerializationContext(NbtOps.INSTANCE);
                // Scans keys Item0 to Item59, skipping stacks that fail to decode.
                for (int i = 0; i < 60; i++) {
                    if (itemsTag.contains("Item" + i)) {
                        Tag itemTag = itemsTag.get("Item" + i);
                        ItemStack stored = ItemStack.OPTIONAL_CODEC.parse(ops, itemTag).result().orElse(ItemStack.EMPTY);
                        // Stacks are spawned at the entity that breaks the item; a null player has no place to drop them.
                        if (!stored.isEmpty() && holder != null) {
                            holder.spawnAtLocation(serverLevel, stored);
                        }
                    }
                }
                // Clear items from NBT
                storageTag.put("Items", new CompoundTag());
                // Writing back an empty Items compound means a later call on the same stack finds
                // nothing and cannot spawn the contents twice.
                StorageHelper.setStorageTag(self, storageTag);
            }
        }
    }
}
