// Stand-in for Minecraft's ModelLayers.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    public static final ModelLayerLocation f_171166_ = new ModelLayerLocation(new ResourceLocation("player_slim"), "main");
}
