// Stand-in for Minecraft's Button: runs its OnPress when pressed while active.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(OnPress onPress) { this.onPress = onPress; }
    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(new Button(onPress)); }

    /**
     * Checks the active flag here; Minecraft's runs OnPress regardless.
     */
    public void m_5691_() {
        if (f_93623_) onPress.m_93750_(this);
    }

    @Override public void m_5716_(double mouseX, double mouseY) { m_5691_(); }

    public interface OnPress {
        void m_93750_(Button button);
    }

    public record Builder(Button m_253136_) {
        public Builder m_252987_(int x, int y, int width, int height) { m_253136_.bounds(x, y, width, height); return this; }
    }
}
