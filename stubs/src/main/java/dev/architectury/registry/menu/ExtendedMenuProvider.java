// Plain stand-in for Architectury API, not served here.
package dev.architectury.registry.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.MenuProvider;

public interface ExtendedMenuProvider extends MenuProvider {
    /** Writes what the client needs to build its side of the menu. */
    void saveExtraData(FriendlyByteBuf buf);
}
