// Plain stand-in for Minecraft 1.21.11, not served here.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
