package raldarel.storage_infuser.events;

import dev.architectury.event.events.common.InteractionEvent;

import raldarel.storage_infuser.item.StorageCrystalItem;
import raldarel.storage_infuser.registry.ModRegistry;
import raldarel.storage_infuser.util.StorageHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Hooks the crouch right-click that opens a stored crystal's menu and charges durability for it.
 */
public class Events {

    public static void register() {
        InteractionEvent.RIGHT_CLICK_ITEM.register((player, hand) -> {
            ItemStack stack = player.getItemInHand(hand);

            // Only a crouching right-click on a stack marked HasStorage is handled; everything
            // else passes on to normal use.
            if (player.isCrouching() && StorageHelper.getBoolean(stack, "HasStorage")) {

                // Damage and menus run only for a server player, yet SUCCESS is still returned on
                // both sides.
                if (player instanceof ServerPlayer serverPlayer) {
                    int slots = StorageHelper.getInt(stack, "StorageSlots");
                    boolean isEnder = StorageHelper.getBoolean(stack, "IsEnderCrystal");

                    int durabilityLoss = getDurabilityLoss(slots);

                    net.minecraft.server.level.ServerLevel level = (net.minecraft.server.level.ServerLevel) player.level();

                    // Both branches apply the same damage; when it would reach max damage, no menu
                    // opens. With max 100, damage 80 and loss 20, 100 >= 100, so the stack breaks
                    // and no menu opens.
                    if (stack.getDamageValue() + durabilityLoss >= stack.getMaxDamage()) {
                        stack.hurtAndBreak(durabilityLoss, level, serverPlayer, broken -> {
                            serverPlayer.level().broadcastEntityEvent(serverPlayer, (byte) 20);
                        });
                    } else {
                        stack.hurtAndBreak(durabilityLoss, level, serverPlayer, broken -> {
                            serverPlayer.level().broadcastEntityEvent(serverPlayer, (byte) 20);
                        });

                        if (!isEnder) {
                            net.minecraft.network.chat.Component crystalName = net.minecraft.network.chat.Component.literal("Unknown");

                            // The title uses the first registered crystal whose slot count
                            // matches; if none matches, it stays "Unknown".
                            for (dev.architectury.registry.registries.RegistrySupplier<Item> supplier : ModRegistry.ITEMS) {
                                // Jo supplier abhi registered nahi hai use skip karein
                                if (!supplier.isPresent()) {
                                    continue;
                                }

                                Object val = supplier.get();
                                if (val instanceof StorageCrystalItem item && item.getSlots() == slots) {
                                    crystalName = net.minecraft.network.chat.Component.translatable(supplier.get().getDescriptionId());
                                    break;
                                }
                            }

                            net.minecraft.network.chat.Component title = net.minecraft.network.chat.Component.translatable("container.storage_infuser.storage", crystalName);

                            dev.architectury.registry.menu.MenuRegistry.openExtendedMenu(serverPlayer, new dev.architectury.registry.menu.ExtendedMenuProvider() {
                                @Override
                                public void saveExtraData(net.minecraft.network.FriendlyByteBuf buf) {
                                    net.minecraft.core.HolderLookup.Provider registryAccess = serverPlayer.registryAccess();
                                    com.mojang.serialization.DynamicOps<net.minecraft.nbt.Tag> ops = registryAccess.createSerializationContext(net.minecraft.nbt.NbtOps.INSTANCE);

                                    net.minecraft.nbt.Tag tag = ItemStack.OPTIONAL_CODEC.encodeStart(ops, stack).getOrThrow();

                                    // Writes the stack first, then the slot count; whatever reads
                                    // this buffer must take them in the same order.
                                    buf.writeNbt(tag);
                                    buf.writeInt(slots);
                                }

                                @Override
                                public net.minecraft.network.chat.Component getDisplayName() {
                                    return title;
                                }

                                @Override
                                public net.minecraft.world.inventory.AbstractContainerMenu createMenu(int containerId, net.minecraft.world.entity.player.Inventory inv, Player player) {
                                    return new raldarel.storage_infuser.menu.StorageMenu(containerId, inv, stack, slots);
                                }
                            });
                        } else {
                            dev.architectury.registry.menu.MenuRegistry.openMenu(serverPlayer, new net.minecraft.world.MenuProvider() {
                                @Override
                                public net.minecraft.network.chat.Component getDisplayName() {
                                    return net.minecraft.network.chat.Component.translatable("container.enderchest");
                                }

                                @Override
                                public net.minecraft.world.inventory.AbstractContainerMenu createMenu(int containerId, net.minecraft.world.entity.player.Inventory inv, Player player) {
                                    // Ender crystals ignore the stored slot count and always open
                                    // the player's own 27-slot ender chest as 3 rows.
                                    return new net.minecraft.world.inventory.ChestMenu(net.minecraft.world.inventory.MenuType.GENERIC_9x3, containerId, inv, player.getEnderChestInventory(), 3);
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
        // Cost rises by band: 9 slots costs 6 and 54 costs 42, while zero, negatives and anything
        // above 54 cost 1.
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
        return 1;
    }
}
