// Stand-in for Minecraft's Entity: id, UUID, position, motion, name, ticks, removal.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final EntityType<?> type;
    private final Level level;
    private final RandomSource random = new RandomSource();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private Component customName;
    private boolean removed;
    public int f_19797_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public RandomSource m_217043_() { return random; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double m_20280_(Entity o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }

    /**
     * Drops xRot; Minecraft's keeps it along with the position and yRot.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    /**
     * Ignored in this stub; Minecraft's marks the entity invulnerable.
     */
    public void m_20331_(boolean invulnerable) { }
    public void m_20340_(boolean visible) { }
    public void m_6593_(Component name) { customName = name; }
    public Component m_7770_() { return customName; }
    public boolean m_6084_() { return !removed; }
    public void m_146870_() { removed = true; }
    public void m_8119_() { f_19797_++; }
    public void m_7380_(CompoundTag tag) { }
    public void m_7378_(CompoundTag tag) { }
}
