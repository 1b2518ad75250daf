// Stand-in for Minecraft's ParticleTypes (nothing is drawn).
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123809_ = new SimpleParticleType(), f_175821_ = new SimpleParticleType(),
        f_175828_ = new SimpleParticleType();
}
