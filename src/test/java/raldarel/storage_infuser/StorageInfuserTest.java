/*
 * Exercises the mod end to end through HostExample: anvil results, crouch right-clicks, the
 * storage container, broken tools and the client screen, checking components, menus, level drops
 * and painted pixels. The mod is loaded once per class, after the gameDir property points Platform
 * at a JUnit temporary folder, so the config file is written there. The allowed and blacklisted
 * lists are static and shared by every test, so they are copied when the class initializes and
 * restored after each test.
 */
package raldarel.storage_infuser;

import static org.junit.jupiter.api.Assertions.*;
import static raldarel.storage_infuser.HostExample.anvil;
import static raldarel.storage_infuser.HostExample.use;
import static raldarel.storage_infuser.config.StorageInfuserConfig.isAllowed;
import static raldarel.storage_infuser.config.StorageInfuserConfig.isBlacklisted;
import static raldarel.storage_infuser.logic.BlockingUtils.matchesBlock;
import static raldarel.storage_infuser.logic.BlockingUtils.matchesItem;
import static raldarel.storage_infuser.logic.BlockingUtils.matchesPattern;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import dev.architectury.registry.registries.RegistrySupplier;

import raldarel.storage_infuser.client.menu.StorageScreen;
import raldarel.storage_infuser.config.StorageInfuserConfig;
import raldarel.storage_infuser.item.StorageCrystalItem;
import raldarel.storage_infuser.menu.StorageContainer;
import raldarel.storage_infuser.menu.StorageMenu;
import raldarel.storage_infuser.registry.ModRegistry;
import raldarel.storage_infuser.util.StorageHelper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod loaded once as NeoForge loads it, its game directory in a temporary folder, played as a player would. */
class StorageInfuserTest {
    /**
     * Taken when this class initializes, before loadMod runs, and used later as the expected
     * defaults.
     */
    private static final List<String> ALLOWED = List.copyOf(StorageInfuserConfig.ALLOWED_ITEMS);
    private static final List<String> BLACKLISTED = List.copyOf(StorageInfuserConfig.BLACKLISTED_ITEMS);
    /**
     * Static so JUnit fills it before loadMod runs; the config file written at load stays there
     * for the whole class.
     */
    @TempDir
    static Path gameDir;
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void loadMod() {
        // This has to come before the load: Platform.getGameFolder reads this property, so the
        // config folder is created under the temporary folder and not under the working directory.
        System.setProperty("gameDir", gameDir.toString());
        // A static flag guards the load, so only the first call in the JVM does any work.
        HostExample.load();
    }

    @AfterEach
    void restoreConfig() {
        // Several tests assign new lists, which would otherwise leak into later tests.
        setConfig(ALLOWED, BLACKLISTED);
    }

    private static void setConfig(List<String> allowed, List<String> blacklisted) {
        // Mutable copies, so List.of arguments can be changed and the saved defaults are never
        // aliased.
        StorageInfuserConfig.ALLOWED_ITEMS = new ArrayList<>(allowed);
        StorageInfuserConfig.BLACKLISTED_ITEMS = new ArrayList<>(blacklisted);
    }

    private ItemStack result(ItemStack base, Item addition) {
        // Slot 2 is the anvil output; an empty stack there means the anvil offered no result.
        return anvil(player, base, new ItemStack(addition)).getSlot(2).getItem();
    }

    private ItemStack infusedSword(RegistrySupplier<Item> crystal) {
        return result(new ItemStack(Items.DIAMOND_SWORD), crystal.get());
    }

    /** A sword with storage whose Items compound is set by hand: Item0 empty, Item1 not a compound, Item2 an unknown item. */
    private ItemStack swordWithOddEntries(RegistrySupplier<Item> crystal, boolean unknownItem) {
        ItemStack sword = infusedSword(crystal);
        CompoundTag storage = StorageHelper.getStorageTag(sword);
        CompoundTag items = new CompoundTag();
        items.put("Item0", new CompoundTag());
        items.putInt("Item1", 7);
        CompoundTag unknown = new CompoundTag();
        unknown.putString("id", "minecraft:no_such_item");
        unknown.putInt("count", 1);
        // With unknownItem the bad entry sits at Item2, inside a 12- or 16-slot storage; otherwise
        // it sits at Item60, which the ender-pearl test expects to be ignored.
        items.put(unknownItem ? "Item2" : "Item60", unknown);
        storage.put("Items", items);
        StorageHelper.setStorageTag(sword, storage);
        return sword;
    }

    private void store(ItemStack tool, int slot, ItemStack stack) {
        // The container is thrown away at once, so this relies on setItem writing into the tool's
        // data, sized by its StorageSlots value.
        new StorageContainer(tool, StorageHelper.getInt(tool, "StorageSlots"), level.registryAccess()).setItem(slot, stack);
    }

    @Test
    void modLoadRegistersCrystalsMenuTabAndScreen() {
        ModRegistry.ITEMS.forEach(crystal -> assertEquals("storage_infuser", BuiltInRegistries.ITEM.getKey(crystal.get()).namespace()));
        assertEquals("storage_infuser:storage_menu", BuiltInRegistries.MENU.getKey(ModRegistry.STORAGE_MENU.get()).toString());
        assertEquals("storage_infuser:main", BuiltInRegistries.CREATIVE_MODE_TAB.getKey(ModRegistry.TAB.get()).toString());
        assertTrue(Files.exists(gameDir.resolve("config/storage_infuser.json")));
        // HostExample.load posts RegisterMenuScreensEvent to the client subscriber, which is where
        // this constructor comes from.
        assertNotNull(MenuScreens.getConstructor(ModRegistry.STORAGE_MENU.get()));
    }

    @Test
    void configFileIsWrittenWithDefaultsReadBackAndIgnoredWhenNotJson() throws IOException {
        Path file = gameDir.resolve("config/storage_infuser.json");
        Map<String, List<String>> defaults = Map.of("allowed_items", ALLOWED, "blacklisted_items", BLACKLISTED);
        // Parsed JSON trees are compared, so the file's whitespace and key order don't matter.
        assertEquals(new Gson().toJsonTree(defaults), JsonParser.parseString(Files.readString(file)));

        Files.writeString(file, "{\"allowed_items\": [\"minecraft:elytra\"], \"blacklisted_items\": []}");
        StorageInfuserConfig.load();
        assertEquals(List.of("minecraft:elytra"), StorageInfuserConfig.ALLOWED_ITEMS);
        assertEquals(List.of(), StorageInfuserConfig.BLACKLISTED_ITEMS);

        // A file that is not JSON must leave the lists as they were last loaded; the broken file
        // stays on disk, but no later test reads it.
        Files.writeString(file, "not json");
        StorageInfuserConfig.load();
        assertEquals(List.of("minecraft:elytra"), StorageInfuserConfig.ALLOWED_ITEMS);
    }

    @Test
    void itemRulesAndPatternsMatchIdsWildcardsAndTagsAndTheBlacklistWins() {
        assertTrue(isAllowed(Items.DIAMOND_SWORD));
        assertTrue(isAllowed(Items.DIAMOND_CHESTPLATE));
        assertFalse(isAllowed(Items.ELYTRA));
        assertTrue(isBlacklisted(Items.SHULKER_BOX));
        assertFalse(isBlacklisted(Items.DIAMOND_SWORD));

        // Exact ids plus a #tag entry; oak_log is listed yet still expected to be refused, so a
        // listed id alone is not enough.
        setConfig(List.of("minecraft:elytra", "minecraft:oak_log", "#minecraft:swords"), List.of());
        assertTrue(isAllowed(Items.ELYTRA));
        assertFalse(isAllowed(Items.OAK_LOG));
        assertTrue(isAllowed(Items.DIAMOND_SWORD));

        setConfig(List.of("minecraft:diamond_chestplate", "*:swords"), List.of("minecraft:diamond_chestplate", "minecraft:*_sword"));
        assertFalse(isAllowed(Items.DIAMOND_CHESTPLATE));
        assertFalse(isAllowed(Items.DIAMOND_SWORD));

        // A pattern with a namespace must match the whole id, one without matches only the path,
        // and * is a wildcard; a null id fails even against *.
        assertTrue(matchesPattern("minecraft:iron_sword", "minecraft:*_sword"));
        assertTrue(matchesPattern("othermod:iron_sword", "iron_*"));
        assertFalse(matchesPattern("othermod:iron_sword", "minecraft:iron_sword"));
        assertFalse(matchesPattern(null, "*"));
        assertTrue(matchesItem(Items.DIAMOND_SWORD, "*:diamond_sword"));
        // For blocks, #logs is read as a tag, while *:logs is not expected to match the oak log.
        assertTrue(matchesBlock(Blocks.OAK_LOG, "#logs"));
        assertFalse(matchesBlock(Blocks.OAK_LOG, "*:logs"));
    }

    @Test
    void creativeTabListsCrystalsInTierOrderWithEnderLast() {
        List<Integer> slots = ModRegistry.TAB.get().getDisplayItems().stream().map(stack -> ((StorageCrystalItem) stack.getItem()).getSlots()).toList();
        // Nine tiers ascending from 1 to 54 slots, then the ender crystal with 27.
        assertEquals(List.of(1, 3, 7, 12, 16, 25, 37, 45, 54, 27), slots);
    }

    @Test
    void anvilInfusesOnlyAnAllowedToolAndTakingItUsesOneCrystal() {
        AnvilMenu anvil = anvil(player, new ItemStack(Items.DIAMOND_SWORD), new ItemStack(ModRegistry.IRON_CRYSTAL.get(), 2));
        ItemStack sword = anvil.getSlot(2).getItem();
        // An iron crystal gives 12 slots, and the tag holds only these two entries before anything
        // is stored.
        assertEquals("{HasStorage=true, StorageSlots=12}", StorageHelper.getStorageTag(sword).toString());
        Component name = sword.get(DataComponents.CUSTOM_NAME);
        assertEquals("Diamond Sword", name.getString());
        assertEquals(new Style(ChatFormatting.LIGHT_PURPLE, false), name.getStyle());
        assertEquals("Has Storage", sword.get(DataComponents.LORE).lines().get(0).getString());

        // Taking the output spends one of the two crystals and clears the base slot.
        anvil.getSlot(2).onTake(player, sword);
        assertEquals(1, anvil.getSlot(1).getItem().getCount());
        assertTrue(anvil.getSlot(0).getItem().isEmpty());
        assertTrue(StorageHelper.getBoolean(infusedSword(ModRegistry.ENDER_CRYSTAL), "IsEnderCrystal"));
        // Refused tools are left to vanilla: not damageable, not allowed, already infused.
        assertTrue(result(new ItemStack(Items.OAK_LOG), ModRegistry.IRON_CRYSTAL.get()).isEmpty());
        assertTrue(result(new ItemStack(Items.ELYTRA), ModRegistry.IRON_CRYSTAL.get()).isEmpty());
        assertTrue(result(infusedSword(ModRegistry.WOODEN_CRYSTAL), ModRegistry.IRON_CRYSTAL.get()).isEmpty());
    }

    @Test
    void anvilCostAndDurabilityLossFollowTheSlotCount() {
        // Maps slot count to [anvil cost, damage one crouch-use deals to a fresh sword]: for
        // example 12 slots cost 6 levels and wear 6, 16 slots cost 8 and wear 14, and the 27-slot
        // ender crystal costs 30 and wears 30. Keying by count works because all ten counts
        // differ.
        Map<Integer, List<Integer>> costAndLoss = Map.of(1, List.of(1, 1), 3, List.of(2, 2), 7, List.of(4, 4), 12, List.of(6, 6),
                16, List.of(8, 14), 25, List.of(10, 20), 37, List.of(14, 30), 45, List.of(16, 36), 54, List.of(18, 42), 27, List.of(30, 30));
        for (RegistrySupplier<Item> crystal : ModRegistry.ITEMS) {
            AnvilMenu anvil = anvil(player, new ItemStack(Items.DIAMOND_SWORD), new ItemStack(crystal.get()));
            ItemStack sword = anvil.getSlot(2).getItem();
            use(player, sword, true);
            assertEquals(costAndLoss.get(((StorageCrystalItem) crystal.get()).getSlots()), List.of(anvil.cost.get(), sword.getDamageValue()));
        }
    }

    @Test
    void enderPearlTurnsOnlyAnEmptyStorageToolBackIntoItsCrystal() {
        // Empty entries, entries that are not compounds and keys past Item59 leave the storage empty.
        ItemStack sword = swordWithOddEntries(ModRegistry.GOLD_CRYSTAL, false);
        // A copy goes in, so the original keeps an empty storage for the second half of the test.
        AnvilMenu anvil = anvil(player, sword.copy(), new ItemStack(Items.ENDER_PEARL));
        assertSame(ModRegistry.GOLD_CRYSTAL.get(), anvil.getSlot(2).getItem().getItem());
        assertEquals(5, anvil.cost.get());

        store(sword, 3, new ItemStack(Items.OAK_LOG));
        assertTrue(result(sword, Items.ENDER_PEARL).isEmpty());
    }

    @Test
    void fireChargeStripsStorageNameAndLore() {
        AnvilMenu anvil = anvil(player, infusedSword(ModRegistry.WOODEN_CRYSTAL), new ItemStack(Items.FIRE_CHARGE));
        ItemStack plain = anvil.getSlot(2).getItem();
        assertTrue(StorageHelper.getStorageTag(plain).isEmpty());
        assertNull(plain.get(DataComponents.CUSTOM_NAME));
        assertNull(plain.get(DataComponents.LORE));
        assertEquals(5, anvil.cost.get());
    }

    @Test
    void crouchUseOpensTheToolsStorageWhichKeepsWhatGoesIn() {
        ItemStack sword = infusedSword(ModRegistry.COPPER_CRYSTAL);
        assertEquals(InteractionResult.PASS, use(player, sword, false));
        assertNull(player.containerMenu);
        assertEquals(InteractionResult.SUCCESS, use(player, sword, true));
        StorageMenu menu = (StorageMenu) player.containerMenu;
        assertEquals("Copper Storage Crystal Storage", player.menuTitle.getString());
        assertEquals(7 + 36, menu.slots.size());

        player.getInventory().setItem(0, new ItemStack(Items.OAK_LOG, 10));
        player.getInventory().setItem(1, new ItemStack(Items.SHULKER_BOX));
        // After 7 storage slots come 27 main-inventory slots, so 7 + 27 is hotbar slot 0 (the
        // logs) and 7 + 28 is hotbar slot 1 (the shulker box, which the blacklist keeps out).
        menu.quickMoveStack(player, 7 + 27);
        menu.quickMoveStack(player, 7 + 28);
        assertFalse(player.getInventory().getItem(1).isEmpty());
        // Reopening builds a fresh container from the tool's data, so the logs in slot 0 show they
        // were saved into the sword.
        use(player, sword, true);
        assertEquals("10 minecraft:oak_log", player.containerMenu.getSlot(0).getItem().toString());
        assertTrue(player.containerMenu.getSlot(1).getItem().isEmpty());
    }

    @Test
    void crouchUseOfAnEnderToolOpensThePlayersEnderChest() {
        ItemStack sword = infusedSword(ModRegistry.ENDER_CRYSTAL);
        use(player, sword, true);
        ChestMenu menu = (ChestMenu) player.containerMenu;
        // Slot 26 is still the ender chest and slot 27 is the first player slot, so the chest's
        // slots end at 26.
        assertSame(player.getEnderChestInventory(), menu.getSlot(26).container);
        assertNotSame(player.getEnderChestInventory(), menu.getSlot(27).container);
        assertEquals("Ender Chest", player.menuTitle.getString());
    }

    @Test
    void aUseThatWouldBreakTheToolBreaksItDropsItsStorageAndOpensNothing() {
        ItemStack sword = infusedSword(ModRegistry.WOODEN_CRYSTAL);
        store(sword, 0, new ItemStack(Items.OAK_LOG, 5));
        // A diamond sword has 1561 durability, so 1560 damage leaves one point, and the wooden
        // crystal's one point of wear per use breaks it.
        sword.hurtAndBreak(1560, player, EquipmentSlot.MAINHAND);
        assertEquals(InteractionResult.SUCCESS, use(player, sword, true));
        assertTrue(sword.isEmpty());
        assertNull(player.containerMenu);
        assertEquals("[5 minecraft:oak_log]", level.drops.toString());
    }

    @Test
    void wearBreakingAStorageToolDropsItsStacksAtThePlayerOrMobThatBreaksIt() {
        ItemStack sword = infusedSword(ModRegistry.IRON_CRYSTAL);
        store(sword, 5, new ItemStack(Items.OAK_LOG, 7));
        ItemStack mobsSword = sword.copy();
        // 2000 is more than the sword's durability; the copy holds the same logs, so one drop
        // comes from the mob and one from the player.
        mobsSword.hurtAndBreak(2000, new LivingEntity(level), EquipmentSlot.MAINHAND);
        assertTrue(mobsSword.isEmpty());
        sword.hurtAndBreak(2000, player, EquipmentSlot.MAINHAND);
        assertEquals("[7 minecraft:oak_log, 7 minecraft:oak_log]", level.drops.toString());
    }

    @Test
    void clientRebuildsTheMenuFromServerDataAndShadesCellsPastTheSlotCount() {
        ItemStack sword = infusedSword(ModRegistry.GOLD_CRYSTAL);
        store(sword, 15, new ItemStack(Items.OAK_LOG, 3));
        use(player, sword, true);
        StorageScreen screen = HostExample.clientScreen(player);
        StorageMenu menu = screen.getMenu();
        assertEquals(16 + 36, menu.slots.size());
        assertEquals("3 minecraft:oak_log", menu.getSlot(15).getItem().toString());

        GuiGraphics graphics = new GuiGraphics(screen.width, screen.height);
        screen.render(graphics, 0, 0, 0);
        int left = (screen.width - 176) / 2;
        // Gold gives 16 slots, so (16 + 8) / 9 = 2 rows and a panel 114 + 36 = 150 high; a 200 by
        // 220 window puts left at 12 and top at 35.
        int top = (screen.height - (114 + 2 * 18)) / 2;
        assertEquals(0, graphics.image.getRGB(left + 2, top - 1) >>> 24);
        assertNotEquals(0, graphics.image.getRGB(left + 2, top) >>> 24);
        // Column 7 of row 1 is index 16, the first cell past slots 0 to 15; its blue channel below
        // the 0xC6 panel grey that blit paints means it was shaded.
        assertTrue((graphics.image.getRGB(left + 8 + 7 * 18 + 1, top + 18 + 18 + 1) & 0xFF) < 0x70);
    }

    @Test
    void brokenStoredEntriesAndMissingMenuDataFallBackToEmpty() {
        ItemStack sword = swordWithOddEntries(ModRegistry.IRON_CRYSTAL, true);
        // Breaking a copy keeps the original whole for the container check; none of the odd
        // entries yields a drop.
        sword.copy().hurtAndBreak(2000, player, EquipmentSlot.MAINHAND);
        assertTrue(level.drops.isEmpty());
        StorageContainer storage = new StorageContainer(sword, 12, level.registryAccess());
        // The non-compound at Item1 and the unknown id at Item2 both load as empty slots.
        assertTrue(storage.getItem(1).isEmpty() && storage.getItem(2).isEmpty());

        FriendlyByteBuf data = new FriendlyByteBuf();
        // The menu data is read as an NBT tag followed by the slot count; a null tag still yields
        // 5 storage slots plus the player's 36.
        data.writeNbt(null);
        data.writeInt(5);
        assertEquals(5 + 36, ModRegistry.STORAGE_MENU.get().create(1, player.getInventory(), data).slots.size());
    }
}
