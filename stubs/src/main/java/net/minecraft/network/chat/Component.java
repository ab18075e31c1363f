// Stand-in for the host (Minecraft): a text, literal or translated through the loaded language.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public record Component(String text, boolean translatable) {
    /** Filled by the host from the mod's lang file. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component literal(String text) { return new Component(text, false); }
    public static Component translatable(String key) { return new Component(key, true); }
    public String getString() { return translatable ? LANGUAGE.getOrDefault(text, text) : text; }
}
