// Plain stand-in for Minecraft, not served here.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Map<T, Identifier> byValue = new HashMap<>();

    public <V extends T> V register(Identifier id, V value) {
        // A reused id silently overwrites here; Minecraft's registry rejects duplicates.
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public Identifier getKey(T value) { return byValue.get(value); }
    public T getValue(Identifier id) { return byId.get(id); }
}
