// Plain stand-in for Architectury API, not served here.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Entries wait until register(), which creates each one and adds it to the registry under modId:name. */
public class DeferredRegister<T> implements Iterable<RegistrySupplier<T>> {
    private final String modId;
    private final ResourceKey<Registry<T>> key;
    private final List<RegistrySupplier<T>> entries = new ArrayList<>();

    private DeferredRegister(String modId, ResourceKey<Registry<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) {
        RegistrySupplier<R> entry = new RegistrySupplier<>(Identifier.fromNamespaceAndPath(modId, name), supplier);
        entries.add((RegistrySupplier<T>) entry);
        return entry;
    }

    /**
     * Here each entry is built and added to the registry at once, in order; Architectury instead
     * hands the entries to the platform's own registration phase.
     */
    @SuppressWarnings("unchecked")
    public void register() {
        Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.getValue(key.location());
        entries.forEach(entry -> entry.register(registry));
    }

    @Override
    public Iterator<RegistrySupplier<T>> iterator() { return entries.iterator(); }
}
