// Stand-in for Minecraft's Items: those the mod names, with real ids and stack sizes.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_41852_ = item("air", 64), f_41829_ = item("bedrock", 64), f_42007_ = item("spawner", 64),
        f_42101_ = item("end_portal_frame", 64), f_42116_ = item("command_block", 64), f_42127_ = item("barrier", 64),
        f_42256_ = item("repeating_command_block", 64), f_42257_ = item("chain_command_block", 64),
        f_42263_ = item("structure_void", 64), f_42352_ = item("structure_block", 64), f_42353_ = item("jigsaw", 64),
        f_42446_ = item("bucket", 16), f_42455_ = item("milk_bucket", 1), f_42572_ = item("cookie", 64),
        f_42657_ = item("command_block_minecart", 1), f_42750_ = item("knowledge_book", 1), f_42751_ = item("debug_stick", 1),
        f_151033_ = item("light", 64), f_220187_ = item("reinforced_deepslate", 64);

    private static Item item(String path, int maxStackSize) {
        Item item = new Item(path, maxStackSize);
        // Only these ids are registered, so ForgeRegistries.ITEMS knows no other item here.
        ForgeRegistries.ITEMS.register(new ResourceLocation(path), item);
        return item;
    }
}
