// Plain stand-in for Minecraft, not served here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, Boolean italic) {
    public static final Style EMPTY = new Style(null, null);

    public Style withItalic(Boolean italic) { return new Style(color, italic); }

    public Style applyTo(Style other) {
        return new Style(color != null ? color : other.color, italic != null ? italic : other.italic);
    }
}
