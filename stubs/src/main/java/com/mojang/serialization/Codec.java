// Plain stand-in for DataFixerUpper, not served here.
package com.mojang.serialization;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
}
