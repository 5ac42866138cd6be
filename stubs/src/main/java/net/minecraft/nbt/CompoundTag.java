// Plain stand-in for Minecraft, not served here.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Only the exact Java type matches here; Minecraft's numeric getters also read other number
     * tags.
     */
    private <T> Optional<T> read(String key, Class<T> type) {
        return type.isInstance(values.get(key)) ? Optional.of(type.cast(values.get(key))) : Optional.empty();
    }

    public Optional<CompoundTag> getCompound(String key) { return read(key, CompoundTag.class); }
    public Optional<Boolean> getBoolean(String key) { return read(key, Boolean.class); }
    public Optional<Integer> getInt(String key) { return read(key, Integer.class); }
    public Optional<String> getString(String key) { return read(key, String.class); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }

    public Tag put(String key, Tag tag) {
        values.put(key, tag);
        return tag;
    }

    /**
     * Values from putInt, putString or putBoolean are not Tags here, so get gives null for them.
     */
    public Tag get(String key) { return values.get(key) instanceof Tag tag ? tag : null; }
    public boolean contains(String key) { return values.containsKey(key); }
    public void remove(String key) { values.remove(key); }
    public boolean isEmpty() { return values.isEmpty(); }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag tag && values.equals(tag.values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
