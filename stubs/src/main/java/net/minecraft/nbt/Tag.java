// Plain stand-in for Minecraft, not served here.
package net.minecraft.nbt;

public interface Tag { Tag copy(); }
