// Stand-in for Minecraft's ClientPlayerInteractionManager: prints each slot click and sends it to the server.
package net.minecraft;

public class class_636 {
    private final class_634 networkHandler;

    public class_636(class_310 client, class_634 networkHandler) {
        this.networkHandler = networkHandler;
    }

    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        System.out.println("> click slot " + slotId + " of window " + syncId);
        networkHandler.server.click(syncId, slotId);
    }
}
