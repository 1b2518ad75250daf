// Stand-in for Minecraft's Component: literal, or translated by the Language.
package net.minecraft.network.chat;

import java.util.Arrays;
import net.minecraft.locale.Language;

public final class Component {
    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component m_237115_(String key) { return new Component(key, new Object[0]); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }
    public static Component m_237113_(String text) { return new Component(text, null); }

    public String getString() {
        if (args == null) return text;
        Object[] strings = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : String.valueOf(arg)).toArray();
        // Formats with String.format, so a pattern it can't fill throws here, where Minecraft
        // shows the raw translation.
        return String.format(Language.ENTRIES.getOrDefault(text, text), strings);
    }
}
