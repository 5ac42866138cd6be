// Plain stand-in for DataFixerUpper, not served here.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
