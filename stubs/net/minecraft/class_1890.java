// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft;

public class class_1890 {
    public static class_9304 method_57532(class_1799 stack) {
        return stack.method_58657();
    }
}
