// Stand-in for Minecraft's Language: loaded English texts by key.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public final class Language {
    public static final Map<String, String> ENTRIES = new HashMap<>();
}
