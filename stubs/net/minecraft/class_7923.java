// Stand-in for Minecraft's Registries: a handful of real items.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_2348<>(class_1792::new,
            "diamond", "emerald", "gold_ingot", "iron_ingot", "netherite_ingot", "diamond_sword", "diamond_pickaxe",
            "elytra", "enchanted_book", "golden_apple", "ender_pearl", "shulker_box", "lime_stained_glass_pane",
            "red_stained_glass_pane");
}
