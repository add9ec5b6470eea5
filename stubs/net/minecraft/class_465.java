// Stand-in for Minecraft's HandledScreen: a container screen that draws its title and the items in its slots.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T handler;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    public T method_17577() {
        return handler;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51439(field_22793, field_22785, 8, 6, 0x404040, false);
        for (class_1735 slot : handler.field_7761) context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
    }
}
