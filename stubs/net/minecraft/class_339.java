// Stand-in for Minecraft's ClickableWidget: a box with a message that takes left clicks inside it.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    protected final int field_22760;
    protected final int field_22761;
    protected final int field_22758;
    protected final int field_22759;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        field_22760 = x;
        field_22761 = y;
        field_22758 = width;
        field_22759 = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // There is no active or visible check and no click sound here, unlike the game's widget.
        if (button != 0 || mouseX < field_22760 || mouseY < field_22761
                || mouseX >= field_22760 + field_22758 || mouseY >= field_22761 + field_22759) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) {
    }
}
