// Stand-in for Minecraft's Blocks: air, stone and the chest.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block f_50016_ = new Block(), f_50069_ = new Block(), f_50087_ = new Block();
}
