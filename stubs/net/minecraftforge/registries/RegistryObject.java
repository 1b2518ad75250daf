// Stand-in for Forge's RegistryObject: the value an entry took once registered.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    T value;

    public T get() { return value; }
}
