// Plain stand-in for Minecraft 1.21.11, not served here.
package net.minecraft;

public enum ChatFormatting {
    GRAY, LIGHT_PURPLE
}
