// Stand-in for Minecraft's ServerLevel: ticks; keeps the saved data.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, CompoundTag saved) {
        super(server, dimension);
        gameTime = saved.m_128454_("Time");
        dayTime = saved.m_128454_("DayTime");
        dataStorage = new DimensionDataStorage(saved.m_128469_("Data"));
    }

    public DimensionDataStorage m_8895_() { return dataStorage; }
    public void setDayTime(long time) { dayTime = time; }
    /**
     * Sends nothing and gives 0; Minecraft's sends the particles to nearby players and returns how
     * many it reached.
     */
    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> m_143280_(EntityType<T> type, Predicate<? super T> filter) {
        return entities.stream().filter(e -> e.m_6095_() == type).map(e -> (T) e).filter(filter).toList();
    }

    public void tick() {
        gameTime++;
        dayTime++;
        new ArrayList<>(entities).forEach(Entity::m_8119_);
        entities.removeIf(entity -> !entity.m_6084_());
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128356_("Time", gameTime);
        tag.m_128356_("DayTime", dayTime);
        tag.m_128365_("Data", dataStorage.save());
        return tag;
    }
}
