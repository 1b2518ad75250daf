// Stand-in for Minecraft's GuiGraphics: draws nothing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public void m_280137_(Font font, String text, int x, int y, int color) { }
    public void m_280153_(Font font, ItemStack stack, int x, int y) { }
    public void m_280480_(ItemStack stack, int x, int y) { }
    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) { }
    /**
     * Returns x; Minecraft's returns the x past the text.
     */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return x; }
}
