// Plain stand-in for Minecraft, not served here.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class Level {
    private final HolderLookup.Provider registries = new HolderLookup.Provider() { };
    /** The item stacks dropped into this level, in drop order. */
    public final List<ItemStack> drops = new ArrayList<>();

    public HolderLookup.Provider registryAccess() { return registries; }

    /** Entity events are sounds and particles for clients; the network and renderer are not rebuilt. */
    public void broadcastEntityEvent(Entity entity, byte event) {
    }
}
