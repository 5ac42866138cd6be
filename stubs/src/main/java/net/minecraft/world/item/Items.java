// Plain stand-in for Minecraft, not served here.
// The few vanilla items the host's side uses, with vanilla ids, durabilities and item tags.
package net.minecraft.world.item;

import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/**
 * These seven items are plain items whose tags bind when the class loads; in Minecraft, OAK_LOG is
 * a block item and tags come from data packs.
 */
public final class Items {
    public static final Item ENDER_PEARL = register("ender_pearl", new Item.Properties().stacksTo(16));
    public static final Item FIRE_CHARGE = register("fire_charge", new Item.Properties());
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().durability(1561), "swords");
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item.Properties().durability(528), "chest_armor");
    public static final Item ELYTRA = register("elytra", new Item.Properties().durability(432));
    public static final Item SHULKER_BOX = register("shulker_box", new Item.Properties().stacksTo(1));
    public static final Item OAK_LOG = register("oak_log", new Item.Properties(), "logs");

    private static Item register(String name, Item.Properties properties, String... tags) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Item item = BuiltInRegistries.ITEM.register(id, new Item(properties.setId(ResourceKey.create(Registries.ITEM, id))));
        item.builtInRegistryHolder().bindTags(Stream.of(tags).map(tag -> TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(tag))).toList());
        return item;
    }
}
