// Plain stand-in for Minecraft, not served here.
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;

public class Block {
    private final Holder<Block> builtInRegistryHolder = new Holder<>();

    public Holder<Block> builtInRegistryHolder() { return builtInRegistryHolder; }
}
