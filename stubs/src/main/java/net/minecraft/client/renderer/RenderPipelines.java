// Plain stand-in for Minecraft, not served here.
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public static final Pipeline GUI_TEXTURED = new Pipeline("gui_textured");

    public record Pipeline(String name) {
    }
}
