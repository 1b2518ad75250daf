// Stand-in for Forge's FMLJavaModLoadingContext: the mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public record FMLJavaModLoadingContext(IEventBus getModEventBus) {
    public static FMLJavaModLoadingContext current;

    public static FMLJavaModLoadingContext get() { return current; }
}
