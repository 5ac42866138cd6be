// Plain stand-in for Minecraft, not served here.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND
}
