// Stand-in for Minecraft's Level: flat (stone below y = 64), blocks, entities, clock.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level {
    public final RandomSource f_46441_ = new RandomSource();
    public final boolean f_46443_ = false;
    public final List<ItemStack> dropped = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime, dayTime;
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final WorldBorder border = new WorldBorder();

    protected Level(MinecraftServer server, ResourceKey<Level> dimension) {
        this.server = server;
        this.dimension = dimension;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public MinecraftServer m_7654_() { return server; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public WorldBorder m_6857_() { return border; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, (pos.m_123342_() < 64 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_()); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).block() == Blocks.f_50016_; }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Always returns true and gives only chests a block entity; Minecraft's returns false outside
     * the build height and creates one for every block type that has one.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.block() == Blocks.f_50087_) blockEntities.put(pos, new ChestBlockEntity(pos));
        return true;
    }

    /**
     * Ignores the type, so any non-air block counts, where each Minecraft type counts only certain
     * blocks.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int y = 319;
        while (y >= -64 && m_46859_(new BlockPos(x, y, z))) y--;
        return y + 1;
    }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public Entity m_6815_(int id) { return entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null); }
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { }
}
