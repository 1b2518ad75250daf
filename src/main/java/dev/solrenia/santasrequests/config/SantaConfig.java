/*
 * Declares the mod's tunable limits on one ForgeConfigSpec: trade units per order, the delivery
 * delay range, visit length and the largest accepted bounds volume. randomDeliveryTicks converts
 * the delay range into a random tick count.
 */
package dev.solrenia.santasrequests.config;

import net.minecraft.util.RandomSource;
import net.minecraftforge.common.ForgeConfigSpec;

public final class SantaConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.IntValue MAX_COOKIES = BUILDER
            .comment("Maximum trade units (cookies and/or milk buckets) one player may spend per nightly visit.")
            .defineInRange("maxCookiesPerOrder", 8, 1, 64);
    public static final ForgeConfigSpec.IntValue MIN_DELIVERY_SECONDS = BUILDER
            .comment("Minimum random delivery delay in real-time seconds while the server is ticking.")
            .defineInRange("minDeliverySeconds", 10, 1, 3600);
    public static final ForgeConfigSpec.IntValue MAX_DELIVERY_SECONDS = BUILDER
            .comment("Maximum random delivery delay in real-time seconds while the server is ticking.")
            .defineInRange("maxDeliverySeconds", 120, 1, 7200);
    public static final ForgeConfigSpec.IntValue VISIT_TICKS = BUILDER
            .comment("How long Santa stays. 1000 ticks is one Minecraft hour.")
            .defineInRange("visitTicks", 1000, 200, 12_000);
    public static final ForgeConfigSpec.IntValue MAX_BOUNDS_VOLUME = BUILDER
            .comment("Maximum number of blocks accepted by /setsantabounds.")
            .defineInRange("maxBoundsVolume", 65_536, 8, 1_000_000);
    /**
     * Must stay after every define call; static fields initialize top to bottom, so entries
     * defined later would be missing from SPEC.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private SantaConfig() {}

    /**
     * Converts seconds to ticks at 20 per second, so the defaults give 200 to 2400. Max is raised
     * to min when set lower, keeping the span at least 1.
     */
    public static int randomDeliveryTicks(RandomSource random) {
        int min = MIN_DELIVERY_SECONDS.get() * 20;
        int max = Math.max(min, MAX_DELIVERY_SECONDS.get() * 20);
        return min + random.m_188503_(max - min + 1);
    }
}
