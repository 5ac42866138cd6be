/*
 * Draws the custom storage menu on a vanilla chest texture. The panel height follows the menu's
 * row count, and slots beyond the menu's real slot count are shaded over.
 */
package raldarel.storage_infuser.client.menu;

import raldarel.storage_infuser.menu.StorageMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class StorageScreen extends AbstractContainerScreen<StorageMenu> {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");

    public StorageScreen(StorageMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Each row is 18 pixels tall, added to a 114-pixel base. For example, 3 rows give 114 + 54
        // = 168.
        this.imageHeight = 114 + menu.rows * 18;
        // The inventory label sits 94 pixels above the bottom, so it stays attached to the player
        // inventory as the height changes.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // 1. Top aur Upper part render karein
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y, 0, 0, imageWidth, menu.rows * 18 + 17, 256, 256);

        // 2. Player Inventory (Bottom part) render karein
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y + menu.rows * 18 + 17, 0, 126, imageWidth, 96, 256, 256);

        // 3. CLEANUP: Sirf "Ghost Slots" ko dhakne ke liye black fill draw karein
        int totalSlotsInUI = menu.rows * 9;
        // The grid always has rows * 9 positions, but only slotsCount of them are real. With 7
        // slots in 1 row, i runs over 7 and 8, shading columns 7 and 8.
        for (int i = menu.slotsCount; i < totalSlotsInUI; i++) {
            int row = i / 9;
            int col = i % 9;
            // The 8 and 18 offsets match the slot origin of the chest texture. The fill covers the
            // 16x16 slot interior.
            int slotX = x + 8 + col * 18;
            int slotY = y + 18 + row * 18;

            // Semi-transparent black fill
            guiGraphics.fill(slotX, slotY, slotX + 16, slotY + 16, 0x80000000);
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        renderTooltip(guiGraphics, mouseX, mouseY);
    }
}
