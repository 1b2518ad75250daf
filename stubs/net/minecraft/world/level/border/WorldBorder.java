// Stand-in for Minecraft's WorldBorder: the default one, 29,999,984 blocks out.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    public boolean m_61937_(BlockPos pos) { return Math.abs(pos.m_123341_()) < 29_999_984 && Math.abs(pos.m_123343_()) < 29_999_984; }
}
