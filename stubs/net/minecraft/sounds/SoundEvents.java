// Stand-in for Minecraft's SoundEvents (nothing is played).
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent f_11700_ = new SoundEvent(), f_12275_ = new SoundEvent(), f_144052_ = new SoundEvent(),
        f_144243_ = new SoundEvent();
    public static final Holder<SoundEvent> f_12211_ = new Holder<>(new SoundEvent());
}
