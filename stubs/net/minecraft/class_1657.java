// Stand-in for Minecraft's PlayerEntity: its inventory, and messages printed as [actionbar] or [chat].
package net.minecraft;

public abstract class class_1657 {
    private final class_1661 inventory = new class_1661();

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + class_124.method_539(message.getString()));
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
