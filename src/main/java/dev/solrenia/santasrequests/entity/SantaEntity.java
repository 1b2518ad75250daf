/*
 * A stationary visitor mob that players right-click to open the request menu. beginVisit sets an
 * expiry tick from the configured visit length. Each server tick the mob holds still and puffs
 * particles at a fixed interval, and once game time reaches the expiry it plays a sound, bursts
 * particles and removes itself. The damage, push and knockback overrides near the end return false
 * or do nothing, and expiresAt is saved with the entity so a reloaded visit still ends on time.
 */
package dev.solrenia.santasrequests.entity;

import dev.solrenia.santasrequests.config.SantaConfig;
import dev.solrenia.santasrequests.menu.SantaRequestMenu;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public final class SantaEntity extends PathfinderMob {
    private long expiresAt;

    public SantaEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_20331_(true);
        this.m_21530_();
        this.m_6593_(Component.m_237115_("entity.santas_requests.santa"));
        this.m_20340_(true);
    }

    public static AttributeSupplier.Builder attributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22279_, 0.0).m_22268_(Attributes.f_22278_, 1.0);
    }

    public void beginVisit(long now) {
        // Call this after spawning. Until then expiresAt is 0, which the tick check treats as no
        // expiry. For example, starting at tick 12000 with VISIT_TICKS at 2400 makes Santa leave
        // at tick 14400.
        this.expiresAt = now + SantaConfig.VISIT_TICKS.get();
    }

    // No AI goals: Santa just stands still.
    protected void m_8099_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Cancel horizontal movement, keep vertical velocity.
        this.m_20334_(0.0, this.m_20184_().f_82480_, 0.0);
        // Runs only on the server and only when the counter is a multiple of 20, so the ambient
        // particles appear at a fixed interval rather than every tick.
        if (!this.m_9236_().f_46443_ && this.f_19797_ % 20 == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 2, 0.35, 0.55, 0.35, 0.015);
        }
        // Leave once the visit time is over.
        if (!this.m_9236_().f_46443_ && this.expiresAt > 0L && this.m_9236_().m_7654_() != null && this.m_9236_().m_7654_().m_129783_().m_46467_() >= this.expiresAt) {
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_144243_, SoundSource.NEUTRAL, 0.75f, 0.72f);
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 18, 0.65, 0.9, 0.65, 0.03);
            }
            // Removal comes last, so the sound and burst above play at Santa's final position.
            this.m_146870_();
        }
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The interaction callback can fire once per hand, so answering only the main hand keeps
        // the menu from opening twice per click.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        if (!this.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12211_.m_203334_(), SoundSource.NEUTRAL, 0.55f, 1.35f);
            // The extra buffer carries the entity id and then the cookie limit, and
            // SantaRequestMenu.fromNetwork reads them back in that order on the client. Both sides
            // must change together.
            NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider((id, inventory, ignored) -> new SantaRequestMenu(id, inventory, this), Component.m_237115_("screen.santas_requests.title")), buf -> {
                buf.m_130130_(this.m_19879_());
                buf.m_130130_(SantaConfig.MAX_COOKIES.get());
            });
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    protected void m_7324_(Entity entity) {
    }

    public void m_147240_(double strength, double x, double z) {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128356_("ExpiresAt", this.expiresAt);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without ExpiresAt reads as 0, which disables expiry in the tick check.
        this.expiresAt = tag.m_128454_("ExpiresAt");
    }
}
