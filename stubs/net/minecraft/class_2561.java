// Stand-in for Minecraft's Text: plain strings; translatable ones resolve through the loaded lang file.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(class_5250.LANG.getOrDefault(key, key));
    }
}
