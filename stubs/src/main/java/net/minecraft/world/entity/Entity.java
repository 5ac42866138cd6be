// Plain stand-in for Minecraft, not served here.
package net.minecraft.world.entity;

import net.minecraft.core.HolderLookup;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;

    public Entity(Level level) { this.level = level; }
    public Level level() { return level; }
    public HolderLookup.Provider registryAccess() { return level.registryAccess(); }

    /**
     * Only records the stack, even an empty one, which Minecraft skips.
     */
    public void spawnAtLocation(ServerLevel level, ItemStack stack) { level.drops.add(stack); }
}
