/*
 * Lists every enchantment from the current world's registry and lets the player mark each as
 * wanted at a minimum level or blacklisted, editing the filter map held by MarketState directly.
 * Entries are built once in the constructor, sorted by a name derived from the id, and drawn as a
 * window of twelve rows moved by scrollOffset. Clicks change an entry's EnchantFilter in place,
 * and Back returns to the parent screen passed in.
 */
package org.bririzo.donutsmp.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7924;

import org.bririzo.donutsmp.market.MarketState;

public class MarketEnchantsScreen extends class_437 {
    private final class_437 parent;
    private final List<EnchantEntry> allEnchants = new ArrayList<>();
    private int scrollOffset = 0;
    private static final int ITEM_H = 20;
    private static final int VISIBLE = 12;

    public MarketEnchantsScreen(class_437 parent) {
        super(class_2561.method_43470("Enchantment Filters"));
        this.parent = parent;
        // Without a loaded world no registry is read and the list stays empty.
        if (class_310.method_1551().field_1687 != null) {
            class_2378<class_1887> enchantRegistry = class_310.method_1551().field_1687.method_30349().method_30530(class_7924.field_41265);
            enchantRegistry.method_29722().forEach(entry -> {
                String id = entry.getKey().method_29177().toString();
                // Display name derived from the id path, e.g. "minecraft:fire_aspect" -> "Fire aspect"
                String name = id.substring(id.lastIndexOf(':') + 1).replace('_', ' ');
                name = name.substring(0, 1).toUpperCase() + name.substring(1);
                allEnchants.add(new EnchantEntry(id, name));
            });
        }
        allEnchants.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
    }

    @Override
    protected void method_25426() {
        // Back button, 100 wide, centred 30 pixels above the bottom edge.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), btn -> field_22787.method_1507(parent))
                .method_46434(this.field_22789 / 2 - 50, this.field_22790 - 30, 100, 20).method_46431());
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25394(class_332 context, int mx, int my, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xDD000000);

        int x = this.field_22789 / 2 - 100;
        int y = 40;

        context.method_25300(this.field_22793, "Enchantment Filters", this.field_22789 / 2, 15, 0xFFFFFF);
        // The hint shows only the left-click cycle; right click is handled separately in
        // method_25402.
        context.method_25300(this.field_22793, "Click to cycle: NONE -> WANTED -> BLACKLISTED", this.field_22789 / 2, 28, 0xAAAAAA);

        for (int i = 0; i < VISIBLE; i++) {
            int idx = i + scrollOffset;
            if (idx >= allEnchants.size()) break;

            EnchantEntry entry = allEnchants.get(idx);
            int iy = y + i * ITEM_H;

            // Looked up by full id string; a missing filter and a NONE filter both draw as grey "[
            // - ]".
            MarketState.EnchantFilter filter = MarketState.get().getEnchantsFilter().get(entry.id);
            
            int color = 0xFFFFFF;
            String status = "";
            
            if (filter != null && filter.state != MarketState.EnchantState.NONE) {
                if (filter.state == MarketState.EnchantState.REQUIRED) {
                    color = 0x00FFAA;
                    status = "[ WANTED Lvl " + filter.level + "+ ]";
                } else if (filter.state == MarketState.EnchantState.BLACKLISTED) {
                    color = 0xFF5555;
                    status = "[ BLACKLISTED ]";
                }
            } else {
                color = 0x888888;
                status = "[ - ]";
            }

            // Hover highlight across the 200-pixel row.
            if (mx >= x && mx < x + 200 && my >= iy && my < iy + ITEM_H) {
                context.method_25294(x, iy, x + 200, iy + ITEM_H, 0x44FFFFFF);
            }

            context.method_51433(this.field_22793, entry.name, x + 5, iy + 5, color, false);
            context.method_51433(this.field_22793, status, x + 120, iy + 5, color, false);
        }

        super.method_25394(context, mx, my, delta);
    }

    @Override
    public boolean method_25402(double mx, double my, int btn) {
        int x = this.field_22789 / 2 - 100;
        int y = 40;

        // Uses the same geometry as rendering: 200 wide from the centre minus 100, rows starting
        // at y = 40.
        if (mx >= x && mx < x + 200 && my >= y && my < y + (VISIBLE * ITEM_H)) {
            int idx = scrollOffset + (int) ((my - y) / ITEM_H);
            if (idx >= 0 && idx < allEnchants.size()) {
                EnchantEntry entry = allEnchants.get(idx);
                MarketState.EnchantFilter filter = MarketState.get().getEnchantsFilter().get(entry.id);

                // A filter is created on the first click and stays in the map, even after cycling
                // back to NONE.
                if (filter == null) {
                    filter = new MarketState.EnchantFilter();
                    MarketState.get().getEnchantsFilter().put(entry.id, filter);
                }

                // Left click: NONE -> REQUIRED lvl 1..5 -> BLACKLISTED -> NONE; right click toggles BLACKLISTED
                if (btn == 0) {
                    if (filter.state == MarketState.EnchantState.NONE) {
                        filter.state = MarketState.EnchantState.REQUIRED;
                        filter.level = 1;
                    } else if (filter.state == MarketState.EnchantState.REQUIRED) {
                        // Five left clicks from NONE reach level 5; the sixth blacklists and the
                        // seventh clears.
                        if (filter.level < 5) {
                            filter.level++;
                        } else {
                            filter.state = MarketState.EnchantState.BLACKLISTED;
                        }
                    } else {
                        filter.state = MarketState.EnchantState.NONE;
                    }
                } else if (btn == 1) {
                    // Right click from any other state, including REQUIRED, goes straight to
                    // BLACKLISTED.
                    if (filter.state == MarketState.EnchantState.BLACKLISTED) {
                        filter.state = MarketState.EnchantState.NONE;
                    } else {
                        filter.state = MarketState.EnchantState.BLACKLISTED;
                    }
                }
                // Clicks on a row with other buttons are consumed without a change.
                return true;
            }
        }

        return super.method_25402(mx, my, btn);
    }

    @Override
    public boolean method_25401(double mx, double my, double horizontalAmount, double verticalAmount) {
        // The wheel amount is truncated to int before subtracting, so deltas below 1 do nothing;
        // lists shorter than twelve clamp to 0.
        scrollOffset = Math.max(0, Math.min(allEnchants.size() - VISIBLE, scrollOffset - (int) verticalAmount));
        return true;
    }

    /**
     * Full registry id, used as the filter key, and the display name derived from it.
     */
    private record EnchantEntry(String id, String name) {}
}
