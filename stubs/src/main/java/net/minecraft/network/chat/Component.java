// Plain stand-in for Minecraft, not served here.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.ChatFormatting;

public final class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new ConcurrentHashMap<>();
    private final String text;
    private final Object[] args;
    private final Style style;

    private Component(String text, Object[] args, Style style) {
        this.text = text;
        this.args = args;
        this.style = style;
    }

    public static Component literal(String text) { return new Component(text, null, Style.EMPTY); }
    public static Component translatable(String key, Object... args) { return new Component(key, args, Style.EMPTY); }
    public Component withStyle(ChatFormatting format) { return withStyle(new Style(format, null)); }
    public Component withStyle(Style style) { return new Component(text, args, style.applyTo(this.style)); }
    public Style getStyle() { return style; }

    /** Translated text comes from the en_us lang files on the class path; a missing key shows as itself. */
    public String getString() {
        if (args == null) return text;
        Object[] resolved = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
        // String.format accepts any Java pattern and throws on a bad one; Minecraft takes only %s,
        // %n$s and %%, showing the raw text on error.
        return String.format(translate(text), resolved);
    }

    /** A key such as "item.storage_infuser.x" is looked up in that namespace's lang file, then in minecraft's. */
    private static String translate(String key) {
        String[] parts = key.split("\\.");
        String translated = parts.length > 1 ? language(parts[1]).get(key) : null;
        return translated != null ? translated : language("minecraft").getOrDefault(key, key);
    }

    private static Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, ns -> {
            Map<String, String> entries = new HashMap<>();
            try {
                // Only en_us files are read, whatever language is chosen; Minecraft loads the
                // selected language over en_us.
                for (URL url : Collections.list(ClassLoader.getSystemResources("assets/" + ns + "/lang/en_us.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return entries;
        });
    }
}
