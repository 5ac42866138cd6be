/*
 * Declares the mod's items, its one menu type and a creative tab through Architectury deferred
 * registers under the mod id. Ten storage crystal items share one properties builder. The menu
 * type rebuilds a StorageMenu on the client from a stack and an integer sent when the menu opens,
 * and the tab lists the crystals. Each entry is a supplier, so its value is created by the
 * registry rather than when this class loads.
 */
package raldarel.storage_infuser.registry;

import com.mojang.serialization.DynamicOps;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import raldarel.storage_infuser.Storage_infuser;
import raldarel.storage_infuser.item.StorageCrystalItem;
import raldarel.storage_infuser.menu.StorageMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ModRegistry {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Storage_infuser.MOD_ID, Registries.ITEM);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Storage_infuser.MOD_ID,
            Registries.MENU);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister
            .create(Storage_infuser.MOD_ID, Registries.CREATIVE_MODE_TAB);

    /**
     * Every crystal stacks to 16 and gets an item id built from the mod id and the given name.
     * That name must equal the one passed to ITEMS.register so the id in the properties agrees
     * with the registry entry.
     */
    private static Item.Properties createProperties(String name) {
        return new Item.Properties().stacksTo(16)
                .setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(Storage_infuser.MOD_ID, name)));
    }

    /**
     * The integer and flag go to StorageCrystalItem unchanged. The integers grow with each tier
     * down the list, from 1 for wooden to 54 for netherite.
     */
    public static final RegistrySupplier<Item> WOODEN_CRYSTAL = ITEMS.register("wooden_crystal",
            () -> new StorageCrystalItem(createProperties("wooden_crystal"), 1, "Wooden", false));
    public static final RegistrySupplier<Item> LEATHER_CRYSTAL = ITEMS.register("leather_crystal",
            () -> new StorageCrystalItem(createProperties("leather_crystal"), 3, "Leather", false));
    public static final RegistrySupplier<Item> COPPER_CRYSTAL = ITEMS.register("copper_crystal",
            () -> new StorageCrystalItem(createProperties("copper_crystal"), 7, "Copper", false));
    public static final RegistrySupplier<Item> IRON_CRYSTAL = ITEMS.register("iron_crystal",
            () -> new StorageCrystalItem(createProperties("iron_crystal"), 12, "Iron", false));
    public static final RegistrySupplier<Item> GOLD_CRYSTAL = ITEMS.register("gold_crystal",
            () -> new StorageCrystalItem(createProperties("gold_crystal"), 16, "Gold", false));
    public static final RegistrySupplier<Item> EMERALD_CRYSTAL = ITEMS.register("emerald_crystal",
            () -> new StorageCrystalItem(createProperties("emerald_crystal"), 25, "Emerald", false));
    public static final RegistrySupplier<Item> DIAMOND_CRYSTAL = ITEMS.register("diamond_crystal",
            () -> new StorageCrystalItem(createProperties("diamond_crystal"), 37, "Diamond", false));
    public static final RegistrySupplier<Item> AMETHYST_CRYSTAL = ITEMS.register("amethyst_crystal",
            () -> new StorageCrystalItem(createProperties("amethyst_crystal"), 45, "Amethyst", false));
    public static final RegistrySupplier<Item> NETHERITE_CRYSTAL = ITEMS.register("netherite_crystal",
            () -> new StorageCrystalItem(createProperties("netherite_crystal"), 54, "Netherite", false));

    /**
     * Ender is the only crystal passing true. Its integer of 27 falls between the emerald and
     * diamond tiers.
     */
    public static final RegistrySupplier<Item> ENDER_CRYSTAL = ITEMS.register("ender_crystal",
            () -> new StorageCrystalItem(createProperties("ender_crystal"), 27, "Ender", true));

    public static final RegistrySupplier<MenuType<StorageMenu>> STORAGE_MENU = MENUS.register("storage_menu",
            () -> MenuRegistry.ofExtended((windowId, inv, data) -> {
                // Fields must be read in the order they were written into the buffer: an NBT tag
                // first, then an int. Swapping them would misread the data.
                Tag tag = data.readNbt();
                ItemStack tool = ItemStack.EMPTY;
                // A missing tag leaves the tool empty. A tag that fails to decode also falls back
                // to an empty stack rather than throwing.
                if (tag != null) {
                    // The ops carry the player's registry access, so item ids and components
                    // inside the tag can be resolved while decoding.
                    DynamicOps<Tag> ops = inv.player.registryAccess().createSerializationContext(NbtOps.INSTANCE);
                    tool = ItemStack.OPTIONAL_CODEC.parse(ops, tag).result().orElse(ItemStack.EMPTY);
                }
                int slots = data.readInt();
                return new StorageMenu(windowId, inv, tool, slots);
            }));

    /**
     * The tab sits in the top row, first column. The icon is a supplier, so the diamond crystal is
     * only looked up when the tab needs its icon, after registration.
     */
    public static final RegistrySupplier<CreativeModeTab> TAB = TABS.register("main",
            () -> CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                    .title(Component.translatable("itemGroup.storage_infuser"))
                    .icon(() -> new ItemStack(DIAMOND_CRYSTAL.get()))
                    .displayItems((params, output) -> {
                        // Tab order follows these calls, wooden through netherite, with the ender
                        // crystal last.
                        output.accept(WOODEN_CRYSTAL.get());
                        output.accept(LEATHER_CRYSTAL.get());
                        output.accept(COPPER_CRYSTAL.get());
                        output.accept(IRON_CRYSTAL.get());
                        output.accept(GOLD_CRYSTAL.get());
                        output.accept(EMERALD_CRYSTAL.get());
                        output.accept(DIAMOND_CRYSTAL.get());
                        output.accept(AMETHYST_CRYSTAL.get());
                        output.accept(NETHERITE_CRYSTAL.get());
                        output.accept(ENDER_CRYSTAL.get());
                    }).build());
}
