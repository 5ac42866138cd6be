// Plain stand-in for Minecraft, not served here.
package net.minecraft.server.level;

import java.util.function.Consumer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public AbstractContainerMenu containerMenu;
    /** What the open-screen packet would carry to the client: the title and the extra data. */
    public Component menuTitle;
    public FriendlyByteBuf menuData;
    private int containerCounter;

    public ServerPlayer(ServerLevel level) { super(level); }

    public void openMenu(MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        menuTitle = provider.getDisplayName();
        menuData = new FriendlyByteBuf();
        extraDataWriter.accept(menuData);
    }
}
