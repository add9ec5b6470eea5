// Stand-in for Minecraft's InputUtil: the keys the console holds down now.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3675 {
    public static final Set<Integer> HELD = new HashSet<>();

    /**
     * The window is ignored, while the game asks GLFW instead.
     */
    public static boolean method_15987(long window, int code) {
        return HELD.contains(code);
    }

    public static class_306 method_15985(int code, int scancode) {
        return new class_306(code);
    }

    public static final class class_306 {
        private final int code;

        class_306(int code) {
            this.code = code;
        }

        public int method_1444() {
            return code;
        }
    }
}
