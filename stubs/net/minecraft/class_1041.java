// Stand-in for Minecraft's Window: 640 x 360 scaled pixels, no real window behind it.
package net.minecraft;

public final class class_1041 {
    public long method_4490() {
        return 1L;
    }

    public int method_4486() {
        return 640;
    }

    public int method_4502() {
        return 360;
    }
}
