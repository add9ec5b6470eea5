// Stand-in for Minecraft's Enchantment: the world's registry names each one.
package net.minecraft;

public record class_1887() {
}
