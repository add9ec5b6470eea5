// Stand-in for Minecraft's ClientWorld: only its registries, holding the enchantments of a 1.21.1 world.
package net.minecraft;

public class class_638 {
    private final class_2348<class_1887> enchantments = new class_2348<>(path -> new class_1887(),
            "sharpness", "smite", "bane_of_arthropods", "knockback", "fire_aspect", "looting", "sweeping_edge",
            "efficiency", "silk_touch", "unbreaking", "fortune", "mending", "protection", "power", "infinity");

    public class_5455 method_30349() {
        return new class_5455() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
                // Any other registry key gives null here, while the game throws for a missing
                // registry.
                return (Object) key == class_7924.field_41265 ? (class_2378<E>) (class_2378<?>) enchantments : null;
            }
        };
    }
}
