/*
 * Drives the setsantabounds command through a TestWorld whose player has permission level 2,
 * reading each reply from the last line of the player's chat, and checks SantaBounds directly.
 * Corners are marked by running the bare command at two positions, and status, clear and cancel
 * are subcommands. The tests cover how player positions become block corners, that a player
 * without that level cannot reach the command, the volume limit, and that cancel forgets a pending
 * corner.
 */
package dev.solrenia.santasrequests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.solrenia.santasrequests.data.SantaBounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class BoundsCommandTest {
    private final TestWorld world = new TestWorld();

    /**
     * Runs a command as the operator and returns the last chat line, which is either the command's
     * reply or the dispatcher's error text.
     */
    private String run(String command) {
        world.server.runCommand(world.player, command);
        return world.lastMessage();
    }

    @Test
    void anOperatorMarksChecksAndClearsTheDeliveryArea() {
        world.moveTo(5.5D, 64.0D, -2.5D);
        // The player's position 5.5, 64.0, -2.5 becomes block 5, 64, -3, because each coordinate
        // is rounded down.
        assertEquals("First corner set at 5, 64, -3. Run /setsantabounds again at the opposite corner.", run("setsantabounds"));
        world.moveTo(-2.5D, 66.0D, 4.5D);
        assertEquals("Santa's delivery area saved from -3, 64, -3 to 5, 66, 4.", run("setsantabounds"));
        // x runs from -3 to 5 (9 blocks), y from 64 to 66 (3 blocks) and z from -3 to 4 (8
        // blocks), so 9 x 3 x 8 = 216.
        assertEquals("Santa's delivery area: -3, 64, -3 to 5, 66, 4 (216 blocks).", run("setsantabounds status"));
        assertEquals("Santa's delivery area cleared.", run("setsantabounds clear"));
        assertEquals("No delivery area is set in this dimension.", run("setsantabounds status"));
        // Clearing when nothing is set gives the same reply as status, not an error.
        assertEquals("No delivery area is set in this dimension.", run("setsantabounds clear"));
    }

    @Test
    void onlyAnOperatorChangesTheArea() {
        world.setBounds(0, 64, 0, 2, 64, 2);
        ServerPlayer guest = world.server.addPlayer("Guest");
        world.server.runCommand(guest, "setsantabounds clear");
        // The guest is not given the operator's permission level, so the command is hidden and the
        // dispatcher answers as it would for an unknown command.
        assertEquals("Unknown or incomplete command: setsantabounds clear", guest.chat.get(guest.chat.size() - 1));
        assertEquals("Santa's delivery area: 0, 64, 0 to 2, 64, 2 (9 blocks).", run("setsantabounds status"));
    }

    @Test
    void aTooLargeAreaIsRefusedAndACancelledCornerIsForgotten() {
        world.moveTo(0.0D, 64.0D, 0.0D);
        run("setsantabounds");
        world.moveTo(300.0D, 64.0D, 300.0D);
        // 0 to 300 on both x and z, one block high, is 301 x 1 x 301 = 90601 blocks, which is over
        // the 65536 limit.
        assertEquals("That area holds 90601 blocks; at most 65536 are allowed.", run("setsantabounds"));
        assertEquals("No delivery area is set in this dimension.", run("setsantabounds status"));

        assertEquals("Corner selection cancelled.", run("setsantabounds cancel"));
        // Cancel dropped the pending corner, so this run starts a new pair at the player's current
        // spot instead of completing one.
        assertEquals("First corner set at 300, 64, 300. Run /setsantabounds again at the opposite corner.", run("setsantabounds"));
        assertEquals("Unknown or incomplete command: setsantabounds nothing", run("setsantabounds nothing"));
    }

    @Test
    void boundsSpanTheCornersInEitherOrderAndCountHugeBoxes() {
        SantaBounds bounds = SantaBounds.between(new BlockPos(3, 70, -1), new BlockPos(-2, 64, 5));
        assertEquals(new BlockPos(-2, 64, -1), bounds.min());
        assertEquals(new BlockPos(3, 70, 5), bounds.max());
        // The corners are given in mixed order, yet they span -2, 64, -1 to 3, 70, 5, which is 6 x
        // 7 x 7 blocks.
        assertEquals(6L * 7L * 7L, bounds.volume());
        // The volume is a long because the full world box, 60,000,000 x 384 x 60,000,000, is far
        // beyond int range.
        assertEquals(60_000_000L * 384L * 60_000_000L, SantaBounds.between(new BlockPos(-30_000_000, -64, -30_000_000),
            new BlockPos(29_999_999, 319, 29_999_999)).volume());
    }
}
