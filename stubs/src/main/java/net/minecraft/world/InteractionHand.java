// Plain stand-in for Minecraft 1.21.11, not served here.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
