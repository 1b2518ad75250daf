/*
 * Checks when and where Santa appears. With the visit cut to 200 ticks, he arrives when day time
 * reaches 18000, stands 5 to 15 blocks from x 0, z 0 at y 64, announces himself in chat, is
 * removed after exactly 200 ticks and does not return that night. A spectating player delays his
 * arrival until they stop spectating.
 */
package dev.solrenia.santasrequests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.solrenia.santasrequests.config.SantaConfig;
import dev.solrenia.santasrequests.entity.SantaEntity;

import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class VisitTest {
    @Test
    void santaComesOnceANightBesideAPlayerAndLeavesAfterHisVisit() {
        // VISIT_TICKS is shared config, so the finally block sets it back to 1000 and later tests
        // are not affected.
        SantaConfig.VISIT_TICKS.set(200);
        try {
            TestWorld world = new TestWorld();
            world.level().setDayTime(17_990L);
            // 17,990 + 9 = 17,999 and still no Santa; the tenth tick reaches 18,000 and he
            // appears.
            world.ticks(9);
            assertTrue(world.santas().isEmpty());
            world.ticks(1);

            SantaEntity santa = world.santas().get(0);
            BlockPos pos = santa.m_20183_();
            double distance = Math.hypot(pos.m_123341_(), pos.m_123343_());
            assertTrue(distance >= 5.0D && distance <= 15.0D, "distance " + distance);
            assertEquals(64, pos.m_123342_());
            assertEquals("Santa", santa.m_7770_().getString());
            assertEquals("Santa has arrived at " + pos.m_123341_() + ", 64, " + pos.m_123343_()
                + " in minecraft:overworld! Right-click him to make a request.", world.lastMessage());

            // 199 more ticks leave him alive, and the 200th, matching VISIT_TICKS, removes him.
            world.ticks(199);
            assertTrue(santa.m_6084_());
            world.ticks(1);
            assertFalse(santa.m_6084_());
            assertTrue(world.santas().isEmpty());

            world.ticks(500);
            // 18,000 + 200 + 500 = 18,700, which is still before 19,000 on the same day, and no
            // second Santa has come.
            assertTrue(world.level().m_46468_() % 24_000L < 19_000L);
            assertTrue(world.santas().isEmpty());
        } finally {
            SantaConfig.VISIT_TICKS.set(1000);
        }
    }

    @Test
    void santaWaitsForAPlayerWhoIsNotSpectating() {
        TestWorld world = new TestWorld();
        world.player.spectator = true;
        world.level().setDayTime(17_999L);
        world.ticks(5);
        assertTrue(world.santas().isEmpty());
        world.player.spectator = false;
        // Once the player stops spectating, Santa arrives on the next tick.
        world.ticks(1);
        assertEquals(1, world.santas().size());
    }
}
