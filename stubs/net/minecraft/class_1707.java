// Stand-in for Minecraft's GenericContainerScreenHandler: rows of 9 container slots, then the player's 36.
package net.minecraft;

public class class_1707 extends class_1703 {
    public class_1707(int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(syncId);
        for (int i = 0; i < rows * 9; i++) method_7621(new class_1735(inventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        // The main inventory rows first, the hotbar (player slots 0 to 8) last.
        for (int i = 0; i < 36; i++) {
            method_7621(new class_1735(playerInventory, (i + 9) % 36, 8 + i % 9 * 18, 32 + (rows + i / 9) * 18));
        }
    }
}
