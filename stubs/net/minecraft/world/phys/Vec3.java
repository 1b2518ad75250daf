// Stand-in for Minecraft's Vec3: a motion vector, of which the mod reads y.
package net.minecraft.world.phys;

public class Vec3 {
    public final double f_82480_;

    public Vec3(double x, double y, double z) { f_82480_ = y; }
}
