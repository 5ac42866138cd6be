// Plain stand-in for Minecraft, not served here.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public int experienceLevel;
    private boolean shiftKeyDown;
    private final Inventory inventory = new Inventory(this);
    private final SimpleContainer enderChestInventory = new SimpleContainer(27);

    public Player(Level level) { super(level); }
    public Inventory getInventory() { return inventory; }
    public SimpleContainer getEnderChestInventory() { return enderChestInventory; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    /**
     * Follows the shift key directly; Minecraft reads the crouching pose.
     */
    public boolean isCrouching() { return shiftKeyDown; }
}
