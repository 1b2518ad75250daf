// Stand-in for Minecraft's PlayerModel: its root part and arm width.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public record PlayerModel<T extends Entity>(ModelPart root, boolean slim) {
}
