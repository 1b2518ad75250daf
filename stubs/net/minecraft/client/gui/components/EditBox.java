// Stand-in for Minecraft's EditBox: text up to a maximum length, told to a responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder = value -> { };

    public EditBox(Font font, int x, int y, int width, int height, Component message) { bounds(x, y, width, height); }
    public void m_257771_(Component hint) { }
    public void m_94120_() { }
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public String m_94155_() { return value; }
    /**
     * Only stores the limit; Minecraft's also cuts a longer current value.
     */
    public void m_94199_(int maxLength) { this.maxLength = maxLength; }

    public void m_94144_(String text) {
        value = text.substring(0, Math.min(text.length(), maxLength));
        responder.accept(value);
    }
}
