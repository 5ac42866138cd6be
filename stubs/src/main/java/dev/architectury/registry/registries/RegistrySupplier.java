// Plain stand-in for Architectury API, not served here.
package dev.architectury.registry.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public class RegistrySupplier<T> implements Supplier<T> {
    private final Identifier id;
    private final Supplier<? extends T> supplier;
    private T value;

    RegistrySupplier(Identifier id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    void register(Registry<? super T> registry) {
        value = supplier.get();
        registry.register(id, value);
    }

    public boolean isPresent() { return value != null; }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry object not present: " + id);
        return value;
    }
}
