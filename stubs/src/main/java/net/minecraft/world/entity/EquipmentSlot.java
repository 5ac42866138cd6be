// Plain stand-in for Minecraft 1.21.11, not served here.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND
}
