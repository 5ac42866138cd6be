// Plain stand-in for Minecraft 1.21.11, not served here.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
}
