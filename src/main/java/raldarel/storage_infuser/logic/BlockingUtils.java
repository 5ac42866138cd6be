/*
 * Decides whether an item or block matches a text pattern, using its registry id or its tags. Both
 * checks first look for a leading "#", which sends the rest of the pattern against each tag's full
 * location. Otherwise the item check also tries a "*:path" tag-path shortcut with an armor alias,
 * and then both fall back to comparing the registry id. Every id and tag comparison ends in
 * matchesPattern. That method splits namespace from path and supports a "*" namespace plus prefix,
 * suffix and contains wildcards on the path.
 */
package raldarel.storage_infuser.logic;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BlockingUtils {
    public static String getItemId(Item item) {
        return BuiltInRegistries.ITEM.getKey(item).toString();
    }

    public static String getBlockId(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block).toString();
    }

    /**
     * Pattern forms are tried in order: "#pattern" matches tags only and never the id; "*:name"
     * with no further star matches any tag whose path equals name, then the id; anything else
     * matches the id alone.
     */
    public static boolean matchesItem(Item item, String pattern) {
        if (pattern.startsWith("#")) {
            String tagPattern = pattern.substring(1);
            for (TagKey<Item> tag : item.builtInRegistryHolder().tags().toList()) {
                if (matchesPattern(tag.location().toString(), tagPattern)) return true;
            }
            return false;
        }
        
        // Extended shorthand: *:tag matches by tag path
        String[] patternParts = pattern.split(":", 2);
        // Only a literal path takes this shortcut, so "*:*_sword" skips it and is treated purely
        // as an id pattern. When no tag path matches, control still falls to the id check, so
        // "*:stick" also matches an item whose id path is stick.
        if (patternParts.length == 2 && patternParts[0].equals("*") && !patternParts[1].contains("*")) {
            String tagPath = patternParts[1];
            for (TagKey<Item> tag : item.builtInRegistryHolder().tags().toList()) {
                if (tag.location().getPath().equals(tagPath)) return true;
            }
            
            // Extra aliases for armor
            if (tagPath.equals("armors")) {
                // Lets the single shorthand "*:armors" match the per-slot armor tag names and any
                // tag under "armors/".
                for (TagKey<Item> tag : item.builtInRegistryHolder().tags().toList()) {
                    String p = tag.location().getPath();
                    if (p.equals("helmets") || p.equals("chestplates") || p.equals("leggings") || p.equals("boots") ||
                        p.equals("head_armor") || p.equals("chest_armor") || p.equals("leg_armor") || p.equals("foot_armor") ||
                        p.startsWith("armors/")) {
                        return true;
                    }
                }
            }
        }

        return matchesPattern(getItemId(item), pattern);
    }

    public static boolean matchesBlock(Block block, String pattern) {
        if (pattern.startsWith("#")) {
            String tagPattern = pattern.substring(1);
            for (TagKey<Block> tag : block.builtInRegistryHolder().tags().toList()) {
                if (matchesPattern(tag.location().toString(), tagPattern)) return true;
            }
            return false;
        }

        return matchesPattern(getBlockId(block), pattern);
    }

    public static boolean matchesPattern(String id, String pattern) {
        // Returns false for a null id or pattern rather than throwing.
        if (pattern == null || id == null) return false;
        
        // Shorthand without namespace matches any namespace (e.g., "diamond_sword" -> "*:diamond_sword")
        if (!pattern.contains(":")) {
            pattern = "*:" + pattern;
        }

        String[] idParts = id.split(":", 2);
        String[] patternParts = pattern.split(":", 2);

        // If ID has no namespace, assume minecraft
        if (idParts.length < 2) idParts = new String[]{"minecraft", idParts[0]};
        
        // Ensure the pattern has two parts
        if (patternParts.length < 2) patternParts = new String[]{"minecraft", patternParts.length > 0 ? patternParts[0] : ""};

        String idNamespace = idParts[0];
        String idPath = idParts[1];
        String patternNamespace = patternParts[0];
        String patternPath = patternParts.length > 1 ? patternParts[1] : patternParts[0];

        // Check Namespace (support *)
        if (patternNamespace.equals("*")) {
            // Check only the path
            if (patternPath.equals("*")) return true;
            // Wildcards only act at the ends of the path: "*:*_ore*" tests that the id path
            // contains "_ore", "*:oak_*" tests a prefix and "*:*_log" a suffix; a star in the
            // middle is compared literally.
            if (patternPath.endsWith("*") && patternPath.startsWith("*")) {
                return idPath.contains(patternPath.substring(1, patternPath.length() - 1));
            }
            if (patternPath.endsWith("*")) {
                return idPath.startsWith(patternPath.substring(0, patternPath.length() - 1));
            }
            if (patternPath.startsWith("*")) {
                return idPath.endsWith(patternPath.substring(1));
            }
            return idPath.equals(patternPath);
        }

        // With a named namespace, the namespaces must be equal before any path wildcard is tried,
        // so "minecraft:*_sword" rejects a sword from another namespace.
        if (!idNamespace.equals(patternNamespace)) return false;

        // Check Path
        if (patternPath.equals("*")) return true;
        
        // Support both prefix* and *suffix and *middle*
        if (patternPath.endsWith("*") && patternPath.startsWith("*")) {
            return idPath.contains(patternPath.substring(1, patternPath.length() - 1));
        }
        if (patternPath.endsWith("*")) {
            return idPath.startsWith(patternPath.substring(0, patternPath.length() - 1));
        }
        if (patternPath.startsWith("*")) {
            return idPath.endsWith(patternPath.substring(1));
        }
        
        // This exact match compares the original full strings, not the split parts, so an id given
        // without a namespace only equals a pattern written the same way.
        return id.equals(pattern);
    }
}
