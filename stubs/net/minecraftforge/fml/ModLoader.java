// Stand-in for Forge's mod loader: constructs a @Mod, registers its subscribers, posts setup events, loads its lang.
package net.minecraftforge.fml;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.locale.Language;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class ModLoader {
    private static final Set<String> LOADED = new HashSet<>();

    public static void load(Class<?> modClass) {
        String modId = modClass.getAnnotation(Mod.class).value();
        if (!LOADED.add(modId)) return;
        IEventBus modBus = new IEventBus();
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modBus);
        try {
            modClass.getConstructor().newInstance();
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            List<Path> files;
            try (Stream<Path> walk = Files.walk(root)) {
                files = walk.filter(file -> file.toString().endsWith(".class")).toList();
            }
            for (Path file : files) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                Mod.EventBusSubscriber subscriber = Class.forName(name, false, modClass.getClassLoader()).getAnnotation(Mod.EventBusSubscriber.class);
                // Registers matching subscribers whatever side they name; Forge skips those not
                // meant for the running dist.
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(name));
                }
            }
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            try (Reader lang = new InputStreamReader(modClass.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
                JsonParser.parseReader(lang).getAsJsonObject().entrySet().forEach(e -> Language.ENTRIES.put(e.getKey(), e.getValue().getAsString()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load mod " + modId, e);
        }
    }
}
