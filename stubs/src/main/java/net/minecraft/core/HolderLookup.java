// Plain stand-in for Minecraft, not served here.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

public interface HolderLookup {
    /** Every registry here is global, so serialisation needs no context. */
    interface Provider {
        default <V> DynamicOps<V> createSerializationContext(DynamicOps<V> ops) { return ops; }
    }
}
