// Plain stand-in for Architectury API, not served here.
package dev.architectury.registry.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.MenuProvider;

public interface ExtendedMenuProvider extends MenuProvider {
    void saveExtraData(FriendlyByteBuf buf);
}
