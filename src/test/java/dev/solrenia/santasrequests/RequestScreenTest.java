/*
 * Opens Santa's request screen through the stub client and drives it by its widget list, where
 * index 0 is the search box, 1 and 2 are the minus and plus buttons, and 3 is the request button.
 * A click on the first grid cell picks an item. The tests then check the amount limits, that the
 * request button depends on what the player carries, that pressing it places the order and closes
 * the screen, and that walking away closes both the menu and the screen.
 */
package dev.solrenia.santasrequests;

import static dev.solrenia.santasrequests.TestWorld.COOKIE;
import static dev.solrenia.santasrequests.TestWorld.MILK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.solrenia.santasrequests.client.screen.SantaRequestScreen;
import dev.solrenia.santasrequests.entity.SantaEntity;
import dev.solrenia.santasrequests.menu.SantaRequestMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import org.junit.jupiter.api.Test;

class RequestScreenTest {
    /** The first cell of the item grid on a 427 x 240 window. */
    private static final int FIRST_CELL_X = 90;
    /**
     * These are screen coordinates, so they hold only while the stub client opens every screen at
     * 427 x 240.
     */
    private static final int FIRST_CELL_Y = 64;

    @Test
    void aRightClickOpensTheScreenWhoseRequestButtonPlacesTheOrder() {
        TestWorld world = new TestWorld();
        world.setBounds(0, 64, 0, 4, 64, 4);
        SantaEntity santa = world.summonSanta();
        world.give(COOKIE, 1);

        // A main-hand right-click is consumed and opens a menu on the player that is bound to this
        // Santa.
        assertEquals(InteractionResult.CONSUME, santa.m_6096_(world.player, InteractionHand.MAIN_HAND));
        assertSame(santa, ((SantaRequestMenu) world.player.f_36096_).santa());
        SantaRequestScreen screen = (SantaRequestScreen) Minecraft.m_91087_().f_91080_;
        screen.m_6375_(FIRST_CELL_X, FIRST_CELL_Y, 0);
        screen.m_88315_(new GuiGraphics(), FIRST_CELL_X, FIRST_CELL_Y, 0.0F);
        ((Button) screen.m_6702_().get(3)).m_5691_();

        // The single cookie given before the click is the payment counted here.
        assertEquals("Santa accepted your request for 16 x item.minecraft.cookie, paid with 1 trade items.", world.lastMessage());
        // Placing the request closes the client screen.
        assertNull(Minecraft.m_91087_().f_91080_);
    }

    @Test
    void theScreenSearchesLimitsTheAmountWantsTradeItemsAndClosesWhenThePlayerWalksAway() {
        TestWorld world = new TestWorld();
        SantaEntity santa = world.summonSanta();
        // An off-hand click passes and opens no screen.
        assertEquals(InteractionResult.PASS, santa.m_6096_(world.player, InteractionHand.OFF_HAND));
        assertNull(Minecraft.m_91087_().f_91080_);

        SantaRequestScreen screen = (SantaRequestScreen) world.rightClick(santa);
        ((EditBox) screen.m_6702_().get(0)).m_94144_("Milk");
        screen.m_6375_(FIRST_CELL_X, FIRST_CELL_Y, 0);
        Button minus = (Button) screen.m_6702_().get(1);
        Button plus = (Button) screen.m_6702_().get(2);
        Button request = (Button) screen.m_6702_().get(3);
        // At the starting amount minus is inactive, and seven plus presses reach the top, where
        // plus turns inactive.
        assertFalse(minus.f_93623_);
        for (int press = 1; press < 8; press++) {
            assertTrue(plus.f_93623_);
            plus.m_5691_();
        }
        assertFalse(plus.f_93623_);
        assertTrue(minus.f_93623_);

        world.give(COOKIE, 7);
        // The button state is checked only after a tick, so the change to the inventory has been
        // taken into account.
        world.ticks(1);
        assertFalse(request.f_93623_);
        world.give(MILK, 1);
        world.ticks(1);
        assertTrue(request.f_93623_);

        // Stepping 9 blocks away from Santa closes the menu and the screen within one tick.
        world.moveTo(santa.m_20185_() + 9.0D, santa.m_20186_(), santa.m_20189_());
        world.ticks(1);
        assertNull(world.player.f_36096_);
        assertNull(Minecraft.m_91087_().f_91080_);
    }
}
