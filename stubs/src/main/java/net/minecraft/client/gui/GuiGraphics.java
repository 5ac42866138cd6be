// Plain stand-in for Minecraft, not served here.
// The renderer is not rebuilt: this paints into an image, a blit as a plain panel and a fill as its colour.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class GuiGraphics {
    public final BufferedImage image;

    public GuiGraphics(int width, int height) { this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB); }

    public void blit(RenderPipelines.Pipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        fill(x, y, x + width, y + height, 0xFF555555);
        fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFFC6C6C6);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
        graphics.dispose();
    }
}
