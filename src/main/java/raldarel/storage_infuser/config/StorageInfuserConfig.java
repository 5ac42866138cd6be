/*
 * Loads the item lists from storage_infuser.json in the platform config folder, writing the
 * defaults there first if the file is missing. It then decides whether an item may go into the
 * storage menu: the item must have durability, exact IDs are checked before wildcard patterns, and
 * the blacklist wins within each tier. Pattern matching and ID lookup are delegated to
 * BlockingUtils. The two lists are public mutable statics, and load replaces them wholesale.
 */
package raldarel.storage_infuser.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.platform.Platform;

import raldarel.storage_infuser.Storage_infuser;
import raldarel.storage_infuser.logic.BlockingUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class StorageInfuserConfig {
    // Default allowed items
    public static List<String> ALLOWED_ITEMS = new ArrayList<>(
            Arrays.asList(
                    "*:swords",
                    "*:axes",
                    "*:pickaxes",
                    "*:shovels",
                    "*:hoes",
                    "*:armors"
            )
    );

    // Default blacklist
    public static List<String> BLACKLISTED_ITEMS = new ArrayList<>(
            Arrays.asList(
                    "minecraft:*shulker_box"
            )
    );

    /**
     * 1. Data Load Karne ka function (Diske se)
     */
    public static void load() {
        // The file name is built from the mod ID, so the config file is "storage_infuser.json".
        Path configPath = Platform.getConfigFolder().resolve(Storage_infuser.MOD_ID + ".json");

        // On first run the defaults are written from the current static lists and then immediately
        // read back by the code below.
        if (!Files.exists(configPath)) {
            saveDefault(configPath);
        }

        try {
            String jsonString = Files.readString(configPath);
            JsonObject json = JsonParser.parseString(jsonString).getAsJsonObject();

            // A key that is missing from the JSON leaves that list at its previous value, so a
            // file holding only allowed_items keeps the default blacklist.
            if (json.has("allowed_items")) {
                List<String> allowed = new ArrayList<>();
                json.getAsJsonArray("allowed_items").forEach(element -> allowed.add(element.getAsString()));
                // A fresh list is assigned in one step rather than being filled in place. If
                // parsing throws partway through an array, the old list is kept intact.
                ALLOWED_ITEMS = allowed;
            }
            if (json.has("blacklisted_items")) {
                List<String> blacklisted = new ArrayList<>();
                json.getAsJsonArray("blacklisted_items").forEach(element -> blacklisted.add(element.getAsString()));
                BLACKLISTED_ITEMS = blacklisted;
            }
        } catch (Exception e) {
            // Any read or parse error is only printed. Both lists then keep whatever values they
            // held before.
            e.printStackTrace();
        }
    }

    /**
     * 2. Default JSON file banane ka function
     */
    private static void saveDefault(Path configPath) {
        try {
            JsonObject json = new JsonObject();

            JsonArray allowedArray = new JsonArray();
            // The arrays are filled from the current static lists, so the file reflects the
            // in-memory defaults at the time it is written.
            ALLOWED_ITEMS.forEach(allowedArray::add);
            json.add("allowed_items", allowedArray);

            JsonArray blacklistArray = new JsonArray();
            BLACKLISTED_ITEMS.forEach(blacklistArray::add);
            json.add("blacklisted_items", blacklistArray);

            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            // Gson pretty-printing gives a multi-line, indented file for hand editing.
            Files.writeString(configPath, gson.toJson(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 3. Logic: Kya item Main Storage menu mein aa sakta hai?
     * Allowed aur Blacklisted list check hogi.
     */
    public static boolean isAllowed(Item item) {
        // A temporary stack is needed only to ask whether the item can take damage.
        ItemStack stack = new ItemStack(item);

        // Agar item ki durability hi nahi hai (jaise cobblestone/dirt), toh pehle hi fail kar do
        if (!stack.isDamageableItem()) return false;

        String itemId = BlockingUtils.getItemId(item);

        // Pehle direct item ID check hogi (jaise minecraft:elytra)
        boolean isAllowedExact = ALLOWED_ITEMS.contains(itemId);
        boolean isBlacklistedExact = BLACKLISTED_ITEMS.contains(itemId);

        // EXACT PRIORITY LOGIC
        if (isAllowedExact && isBlacklistedExact) return false; // Blacklist jeetegi
        // An exact blacklist entry rejects the item here, before any allow pattern is tested.
        if (isBlacklistedExact) return false;
        if (isAllowedExact) return true;

        // Agar exact match na mile, tabhi WILDCARD (*) logic chalegi
        boolean isAllowedWildcard = ALLOWED_ITEMS.stream().anyMatch(pattern -> BlockingUtils.matchesItem(item, pattern));
        boolean isBlacklistedWildcard = BLACKLISTED_ITEMS.stream().anyMatch(pattern -> BlockingUtils.matchesItem(item, pattern));

        if (isAllowedWildcard && isBlacklistedWildcard) return false;
        if (isAllowedWildcard) return true;

        // Items that match no entry in either list are rejected.
        return false; // Auto-reject rest
    }

    /**
     * 4. Logic: Kya item blacklist mein hai (exact ID ya pattern)?
     */
    public static boolean isBlacklisted(Item item) {
        // Unlike isAllowed, this skips the durability check and only consults the blacklist, exact
        // ID first and then patterns.
        String itemId = BlockingUtils.getItemId(item);
        if (BLACKLISTED_ITEMS.contains(itemId)) return true;

        return BLACKLISTED_ITEMS.stream().anyMatch(pattern -> BlockingUtils.matchesItem(item, pattern));
    }
}
