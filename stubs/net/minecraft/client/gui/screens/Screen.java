// Stand-in for Minecraft's Screen: title, size, widgets; a click goes to the active widget under it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() { }
    protected <T extends AbstractWidget> T m_142416_(T widget) { widgets.add(widget); return widget; }
    public List<AbstractWidget> m_6702_() { return widgets; }
    /**
     * Draws no widgets, unlike Minecraft's Screen.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }
    public boolean m_6375_(double mouseX, double mouseY, int button) { return widgets.stream().anyMatch(w -> w.m_6375_(mouseX, mouseY, button)); }
    /**
     * Always false here, whereas Minecraft passes scrolling to the widget under the mouse.
     */
    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }
    public void m_280273_(GuiGraphics graphics) { }
    public void m_86600_() { }
}
