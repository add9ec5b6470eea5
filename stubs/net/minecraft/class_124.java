// Stand-in for Minecraft's Formatting: only strip, which drops the § formatting codes.
package net.minecraft;

public enum class_124 {
    ;

    public static String method_539(String text) {
        return text == null ? null : text.replaceAll("(?i)§[0-9a-fk-or]", "");
    }
}
