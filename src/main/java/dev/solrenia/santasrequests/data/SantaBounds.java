/*
 * Turns two corner positions into an ordered box, counts its blocks and round-trips it through a
 * CompoundTag of six ints; only between orders the corners, while load and the record constructor
 * keep them as given.
 */
package dev.solrenia.santasrequests.data;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

/** The box Santa delivers into: both corners included, min holding the smaller coordinate on each axis. */
public record SantaBounds(BlockPos min, BlockPos max) {
    /**
     * Takes the min and max of each component, so corner order does not matter: (5, 70, -2) and
     * (1, 64, 3) give min (1, 64, -2) and max (5, 70, 3).
     */
    public static SantaBounds between(BlockPos first, BlockPos second) {
        return new SantaBounds(
            new BlockPos(Math.min(first.m_123341_(), second.m_123341_()), Math.min(first.m_123342_(), second.m_123342_()),
                Math.min(first.m_123343_(), second.m_123343_())),
            new BlockPos(Math.max(first.m_123341_(), second.m_123341_()), Math.max(first.m_123342_(), second.m_123342_()),
                Math.max(first.m_123343_(), second.m_123343_())));
    }

    /**
     * Adds 1 per axis because both faces are inside, and computes in long from the cast on; the
     * box above holds 5 * 7 * 6 = 210 blocks.
     */
    public long volume() {
        return ((long) this.max.m_123341_() - this.min.m_123341_() + 1)
            * ((long) this.max.m_123342_() - this.min.m_123342_() + 1)
            * ((long) this.max.m_123343_() - this.min.m_123343_() + 1);
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("MinX", this.min.m_123341_());
        tag.m_128405_("MinY", this.min.m_123342_());
        tag.m_128405_("MinZ", this.min.m_123343_());
        tag.m_128405_("MaxX", this.max.m_123341_());
        tag.m_128405_("MaxY", this.max.m_123342_());
        tag.m_128405_("MaxZ", this.max.m_123343_());
        return tag;
    }

    public static SantaBounds load(CompoundTag tag) {
        return new SantaBounds(new BlockPos(tag.m_128451_("MinX"), tag.m_128451_("MinY"), tag.m_128451_("MinZ")),
            new BlockPos(tag.m_128451_("MaxX"), tag.m_128451_("MaxY"), tag.m_128451_("MaxZ")));
    }
}
