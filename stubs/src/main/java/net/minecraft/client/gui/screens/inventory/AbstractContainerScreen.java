// Plain stand-in for Minecraft 1.21.11, not served here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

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

    /** The background, then each slot as a darker square with a mark when it holds a stack. */
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBg(guiGraphics, partialTick, mouseX, mouseY);
        int left = (width - imageWidth) / 2;
        int top = (height - imageHeight) / 2;
        for (Slot slot : menu.slots) {
            int x = left + slot.x;
            int y = top + slot.y;
            guiGraphics.fill(x, y, x + 16, y + 16, 0xFF8B8B8B);
            if (!slot.getItem().isEmpty()) guiGraphics.fill(x + 3, y + 3, x + 13, y + 13, 0xFF3366CC);
        }
    }

    /** Tooltips are text drawn by the renderer, which is not rebuilt. */
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }
}
