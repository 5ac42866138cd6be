// Plain stand-in for Minecraft, not served here.
package net.minecraft;

public enum ChatFormatting {
    GRAY, LIGHT_PURPLE
}
