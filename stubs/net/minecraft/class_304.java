// Stand-in for Minecraft's KeyBinding: counts the presses of its key while no screen is open.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    /** Registered bindings by key code, filled by Fabric's KeyBindingHelper. */
    public static final Map<Integer, class_304> field_1658 = new HashMap<>();
    public final class_3675.class_306 field_1655;
    private int field_1661;

    public class_304(String translationKey, int code, String category) {
        field_1655 = class_3675.method_15985(code, 0);
    }

    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = field_1658.get(key.method_1444());
        if (binding != null) binding.field_1661++;
    }

    public boolean method_1436() {
        if (field_1661 == 0) return false;
        field_1661--;
        return true;
    }
}
