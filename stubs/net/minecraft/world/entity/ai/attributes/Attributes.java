// Stand-in for Minecraft's Attributes: the attribute ids the mod sets.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final String f_22276_ = "generic.max_health", f_22278_ = "generic.knockback_resistance",
        f_22279_ = "generic.movement_speed";
}
