/*
 * Handles crouch-right-click with an item marked HasStorage. On the server it charges durability
 * based on the stored slot count, and if the item survives it opens a menu: a StorageMenu for
 * normal crystals, or the player's ender chest for ender ones. The item stack travels to the
 * client inside the extended menu data.
 */
package raldarel.storage_infuser.events;

import com.mojang.serialization.DynamicOps;

import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import raldarel.storage_infuser.item.StorageCrystalItem;
import raldarel.storage_infuser.menu.StorageMenu;
import raldarel.storage_infuser.registry.ModRegistry;
import raldarel.storage_infuser.util.StorageHelper;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Events {

    public static void register() {
        InteractionEvent.RIGHT_CLICK_ITEM.register((player, hand) -> {
            ItemStack stack = player.getItemInHand(hand);

            // Both the client and server sides return SUCCESS here, but only the server side does
            // the work below.
            if (player.isCrouching() && StorageHelper.getBoolean(stack, "HasStorage")) {

                if (player instanceof ServerPlayer serverPlayer) {
                    // The slot count and ender flag are read from the stack's stored data through
                    // StorageHelper.
                    int slots = StorageHelper.getInt(stack, "StorageSlots");
                    boolean isEnder = StorageHelper.getBoolean(stack, "IsEnderCrystal");

                    int durabilityLoss = getDurabilityLoss(slots);

                    ServerLevel level = (ServerLevel) player.level();

                    // If the damage would reach the maximum, the stack is damaged (and may break)
                    // but no menu opens. Otherwise the same damage is applied and the menu opens.
                    if (stack.getDamageValue() + durabilityLoss >= stack.getMaxDamage()) {
                        // The callback broadcasts entity event 20 for the player.
                        stack.hurtAndBreak(durabilityLoss, level, serverPlayer, broken -> {
                            serverPlayer.level().broadcastEntityEvent(serverPlayer, (byte) 20);
                        });
                    } else {
                        stack.hurtAndBreak(durabilityLoss, level, serverPlayer, broken -> {
                            serverPlayer.level().broadcastEntityEvent(serverPlayer, (byte) 20);
                        });

                        // Only non-ender stacks get the custom menu. The title names the first
                        // registered StorageCrystalItem whose slot count equals the stack's.
                        if (!isEnder) {
                            Component crystalName = Component.literal("Unknown");

                            // If no registered crystal matches the slot count, the name stays
                            // "Unknown".
                            for (RegistrySupplier<Item> supplier : ModRegistry.ITEMS) {
                                // Jo supplier abhi registered nahi hai use skip karein
                                if (!supplier.isPresent()) {
                                    continue;
                                }

                                if (supplier.get() instanceof StorageCrystalItem item && item.getSlots() == slots) {
                                    crystalName = Component.translatable(item.getDescriptionId());
                                    break;
                                }
                            }

                            Component title = Component.translatable("container.storage_infuser.storage", crystalName);

                            MenuRegistry.openExtendedMenu(serverPlayer, new ExtendedMenuProvider() {
                                @Override
                                public void saveExtraData(FriendlyByteBuf buf) {
                                    HolderLookup.Provider registryAccess = serverPlayer.registryAccess();
                                    DynamicOps<Tag> ops = registryAccess.createSerializationContext(NbtOps.INSTANCE);

                                    // The stack is encoded with registry-aware NBT ops, because
                                    // item components may reference registry entries. getOrThrow
                                    // throws if encoding fails.
                                    Tag tag = ItemStack.OPTIONAL_CODEC.encodeStart(ops, stack).getOrThrow();

                                    buf.writeNbt(tag);
                                    // The NBT is written before the slot count, so the receiving
                                    // side must read them in that order.
                                    buf.writeInt(slots);
                                }

                                @Override
                                public Component getDisplayName() {
                                    return title;
                                }

                                @Override
                                public AbstractContainerMenu createMenu(int containerId, Inventory inv, Player player) {
                                    // The server-side menu gets the live held stack and the slot
                                    // count.
                                    return new StorageMenu(containerId, inv, stack, slots);
                                }
                            });
                        } else {
                            MenuRegistry.openMenu(serverPlayer, new MenuProvider() {
                                @Override
                                public Component getDisplayName() {
                                    return Component.translatable("container.enderchest");
                                }

                                @Override
                                public AbstractContainerMenu createMenu(int containerId, Inventory inv, Player player) {
                                    // A vanilla 9x3 chest menu over the player's ender chest
                                    // inventory, with 3 rows matching GENERIC_9x3.
                                    return new ChestMenu(MenuType.GENERIC_9x3, containerId, inv, player.getEnderChestInventory(), 3);
                                }
                            });
                        }
                    }
                }
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        });
    }

    // Zyada slots wala storage kholne par zyada durability kharch hoti hai
    private static int getDurabilityLoss(int slots) {
        // Loss grows with slot count. For example, 10 slots cost 6, 20 cost 20, 27 cost 30 and 54
        // cost 42.
        if (slots == 27) return 30;
        if (slots <= 1) return 1;
        if (slots <= 3) return 2;
        if (slots <= 7) return 4;
        if (slots <= 12) return 6;
        if (slots <= 16) return 14;
        if (slots <= 25) return 20;
        if (slots <= 37) return 30;
        if (slots <= 45) return 36;
        if (slots <= 54) return 42;
        // Counts above 54 fall through to a loss of 1. Zero or negative counts also cost 1,
        // through the check for 1 or fewer.
        return 1;
    }
}
