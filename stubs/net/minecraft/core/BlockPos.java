// Stand-in for Minecraft's BlockPos (with Vec3i's getters).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
    public BlockPos m_7494_() { return new BlockPos(m_123341_, m_123342_ + 1, m_123343_); }
    public BlockPos m_7495_() { return new BlockPos(m_123341_, m_123342_ - 1, m_123343_); }
    public BlockPos m_7949_() { return this; }

    /**
     * Builds fresh positions in a list; Minecraft's reuses one mutable position while iterating.
     */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        List<BlockPos> box = new ArrayList<>();
        for (int z = Math.min(a.m_123343_, b.m_123343_); z <= Math.max(a.m_123343_, b.m_123343_); z++)
            for (int y = Math.min(a.m_123342_, b.m_123342_); y <= Math.max(a.m_123342_, b.m_123342_); y++)
                for (int x = Math.min(a.m_123341_, b.m_123341_); x <= Math.max(a.m_123341_, b.m_123341_); x++)
                    box.add(new BlockPos(x, y, z));
        return box;
    }
}
