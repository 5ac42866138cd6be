// Plain stand-in for Minecraft 1.21.11, not served here.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

public interface HolderLookup {
    /** The registries that serialisation may refer to; here every registry is global, so the ops pass unchanged. */
    interface Provider {
        default <V> DynamicOps<V> createSerializationContext(DynamicOps<V> ops) { return ops; }
    }
}
