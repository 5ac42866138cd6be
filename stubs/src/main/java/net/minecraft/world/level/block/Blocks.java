// Plain stand-in for Minecraft, not served here.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public final class Blocks {
    public static final Block OAK_LOG = BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace("oak_log"), new Block());

    static {
        // Minecraft binds block tags from data packs, not here.
        OAK_LOG.builtInRegistryHolder().bindTags(List.of(TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("logs"))));
    }
}
