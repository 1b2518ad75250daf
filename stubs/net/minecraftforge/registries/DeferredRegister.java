// Stand-in for Forge's DeferredRegister: entries registered as modid:name on the bus.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public record DeferredRegister<T>(ForgeRegistry<T> registry, String modId, List<Runnable> entries) {
    public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modId) { return new DeferredRegister<>(registry, modId, new ArrayList<>()); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>();
        entries.add(() -> registry.register(new ResourceLocation(modId, name), object.value = supplier.get()));
        return object;
    }

    /**
     * Registers every entry at once and ignores the bus, whereas Forge waits for the bus's
     * registry event.
     */
    public void register(IEventBus modBus) { entries.forEach(Runnable::run); }
}
