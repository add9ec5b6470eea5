/*
 * Extends class_437, passing its constructor class_2561.method_43470 applied to "test".
 */
package test;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class TestScreen extends class_437 {
    public TestScreen() {
        super(class_2561.method_43470("test"));
    }
}
