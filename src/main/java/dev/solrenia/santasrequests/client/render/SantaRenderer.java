/*
 * Renders the Santa entity with a player-shaped model and a single fixed texture from the
 * santas_requests namespace, whatever the entity's state.
 */
package dev.solrenia.santasrequests.client.render;

import dev.solrenia.santasrequests.entity.SantaEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public final class SantaRenderer extends MobRenderer<SantaEntity, PlayerModel<SantaEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("santas_requests", "textures/entity/santa.png");

    public SantaRenderer(EntityRendererProvider.Context context) {
        // The true flag selects PlayerModel's slim-arm variant, and 0.5f is the shadow radius.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171166_), true), 0.5f);
    }

    /**
     * The same texture is returned for every Santa instance.
     */
    @Override public ResourceLocation m_5478_(SantaEntity santa) { return TEXTURE; }
}
