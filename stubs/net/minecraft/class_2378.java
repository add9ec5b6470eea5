// Stand-in for Minecraft's Registry.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public interface class_2378<T> {
    Set<Map.Entry<class_5321<T>, T>> method_29722();

    class_2960 method_10221(T value);

    T method_10223(class_2960 id);

    class_6880<T> method_47983(T value);
}
