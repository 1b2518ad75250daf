// Stand-in for Minecraft's BlockState: a block; only stone has sturdy faces.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block) {
    /**
     * Always true here, whatever the block.
     */
    public boolean m_60710_(Level level, BlockPos pos) { return true; }
    public boolean m_60783_(Level level, BlockPos pos, Direction face) { return block == Blocks.f_50069_; }
}
