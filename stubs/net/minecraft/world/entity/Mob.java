// Stand-in for Minecraft's Mob: needs registered attributes; right clicks reach mobInteract.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Mob extends Entity {
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (type.attributes == null) throw new IllegalStateException("No attributes registered for " + getClass().getSimpleName());
    }

    public static AttributeSupplier.Builder m_21552_() { return new AttributeSupplier.Builder(); }
    public void m_21530_() { }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * Calls m_6071_ directly; Minecraft's first skips dead mobs and handles leads and name tags.
     */
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return m_6071_(player, hand); }
}
