// Plain stand-in for Minecraft, not served here.
package net.minecraft.core;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public class Holder<T> {
    private final Set<TagKey<T>> tags = new HashSet<>();

    public Stream<TagKey<T>> tags() { return tags.stream(); }
    /**
     * Adds to the tags already bound; Minecraft's bindTags replaces them.
     */
    public void bindTags(Collection<TagKey<T>> tags) { this.tags.addAll(tags); }
}
