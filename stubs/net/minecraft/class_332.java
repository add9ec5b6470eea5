// Stand-in for Minecraft's DrawContext: prints each string and item drawn with its position, one a line.
package net.minecraft;

public class class_332 {
    /**
     * Empty here, so nothing is printed, while the game fills this rectangle with the color.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        System.out.println("text " + x + "," + y + " " + class_124.method_539(text));
        return x + textRenderer.method_1727(text);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        System.out.println("item " + x + "," + y + " " + class_7923.field_41178.method_10221(stack.method_7909()) + " x" + stack.method_7947());
    }
}
