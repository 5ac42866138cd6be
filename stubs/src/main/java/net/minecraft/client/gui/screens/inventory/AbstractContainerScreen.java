// Plain stand-in for Minecraft, not served here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int inventoryLabelY = imageHeight - 94;
    /** The window's size, which the host sets before rendering. */
    public int width;
    public int height;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this.menu = menu;
    }

    public T getMenu() { return menu; }

    protected abstract void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    /** The background; slots and their items are the renderer's, which is not rebuilt. */
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) { renderBg(guiGraphics, partialTick, mouseX, mouseY); }

    /** Tooltips are text drawn by the renderer, which is not rebuilt. */
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }
}
