// Stand-in for Minecraft's Item: its English name is made from its id, e.g. gold_ingot -> Gold Ingot.
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

public class class_1792 {
    private final String name;

    public class_1792(String path) {
        name = Arrays.stream(path.split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" "));
    }

    public class_1799 method_7854() {
        return new class_1799(this, 1);
    }

    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43470(name);
    }

    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {};
    }
}
