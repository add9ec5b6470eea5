// Stand-in for Minecraft's MutableText: a string that siblings are appended to.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    /** Translations of the loaded mods, filled by the start. */
    public static final Map<String, String> LANG = new HashMap<>();
    private String text;

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_10852(class_2561 sibling) {
        text += sibling.getString();
        return this;
    }

    @Override
    public String getString() {
        return text;
    }
}
