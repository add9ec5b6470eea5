/*
 * Provides the main configuration screen, with a searchable, scrollable list of every registered
 * item on the left and text boxes for maximum price, target quantity and minimum quantity on the
 * right. Values are read from the MarketState singleton when the screen initialises and written
 * back by saveSettings whenever the screen closes or auto-buy is toggled. The item list is drawn
 * by hand from the filtered list, with scrollOffset and selectedEntry tracking the view and the
 * choice. Clicks inside the purchase HUD rectangle drag that HUD's stored position instead, and
 * buttons open the enchantment filter screen, reset state or send the "ah" command.
 */
package org.bririzo.donutsmp.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import org.bririzo.donutsmp.market.MarketState;

public class MarketBuyerScreen extends class_437 {

    /**
     * Registry id string, localized name, and the default stack used to draw the row icon.
     */
    public record ItemEntry(String itemId, String displayName, class_1799 stack) {}

    private static final int C_PANEL = 0xEE121215;
    private static final int C_BORDER = 0xFF3A3A45;
    private static final int C_ACCENT = 0xFF00FFAA;
    private static final int C_SEL = 0xFF282A36;
    private static final int C_TEXT = 0xFFF8F8F2;
    private static final int C_MUTED = 0xFFA0A0B0;

    /**
     * W and H are the panel size in pixels; the list shows VISIBLE rows of ITEM_H pixels, so it is
     * 9 * 22 = 198 pixels tall.
     */
    private static final int W = 460, H = 300;
    private static final int ITEM_H = 22, VISIBLE = 9;

    private class_342 searchBox;
    private class_342 maxPriceBox;
    private class_342 minQtyBox;
    private class_342 targetQtyBox;
    private class_4185 startStopBtn;

    /**
     * all holds every item sorted by name; filtered is the subset matching the search text, and it
     * is the list that row indices, scrollOffset and selectedIndex refer to.
     */
    private final List<ItemEntry> all = new ArrayList<>();
    private final List<ItemEntry> filtered = new ArrayList<>();
    private int scrollOffset = 0;
    private int selectedIndex = -1;
    private ItemEntry selectedEntry = null;

    /**
     * Panel origin (px, py) and list rectangle (lx, ly, lw, lh), set in method_25426 and used for
     * click hit testing.
     */
    private int px, py, lx, ly, lw, lh;

    public MarketBuyerScreen() {
        super(class_2561.method_43470("AutoBuy DonutSMP"));
    }

    @Override
    protected void method_25426() {
        // Centres the panel; for example a screen 854 wide gives px = (854 - 460) / 2 = 197.
        px = (this.field_22789 - W) / 2;
        py = (this.field_22790 - H) / 2;
        lx = px + 10;
        ly = py + 52;
        lw = 190;
        lh = VISIBLE * ITEM_H;

        // Runs on every init, so the list always starts unfiltered next to a new, empty search
        // box.
        loadAllItems();

        searchBox = new class_342(field_22793, lx, py + 30, lw, 18, class_2561.method_43470(""));
        searchBox.method_47404(class_2561.method_43471("gui.donutsmp.search_placeholder"));
        searchBox.method_1863(this::onSearch);
        method_37063(searchBox);

        int rx = px + 210;
        int ry = py + 30;

        maxPriceBox = new class_342(field_22793, rx, ry + 20, 220, 16, class_2561.method_43470(""));
        maxPriceBox.method_47404(class_2561.method_43470("(np: 3.57k)"));
        // formatNumber returns "" for Long.MAX_VALUE, the stored value for "no price limit", so
        // that case leaves the box showing its placeholder.
        maxPriceBox.method_1852(formatNumber(MarketState.get().getMaxPrice()));
        method_37063(maxPriceBox);

        targetQtyBox = new class_342(field_22793, rx, ry + 56, 220, 16, class_2561.method_43470(""));
        targetQtyBox.method_47404(class_2561.method_43470("(np: 127)"));
        // A target of 0 and a minimum of 1 are the saved defaults, so those values leave their
        // boxes empty.
        if (MarketState.get().getTargetQty() > 0L) targetQtyBox.method_1852(String.valueOf(MarketState.get().getTargetQty()));
        method_37063(targetQtyBox);

        minQtyBox = new class_342(field_22793, rx, ry + 92, 220, 16, class_2561.method_43470(""));
        minQtyBox.method_47404(class_2561.method_43470("(np: 32)"));
        if (MarketState.get().getMinQuantity() > 1)
            minQtyBox.method_1852(String.valueOf(MarketState.get().getMinQuantity()));
        method_37063(minQtyBox);

        startStopBtn = class_4185.method_46430(
                class_2561.method_43471(MarketState.get().isEnabled() ? "gui.donutsmp.btn.stop" : "gui.donutsmp.btn.start"),
                b -> toggleAutoBuy()).method_46434(rx, ry + 195, 105, 20).method_46431();
        method_37063(startStopBtn);

        // Sends "ah" through method_45730 and then closes the screen, which also saves settings
        // through the method_25419 override.
        class_4185 marketBtn = class_4185.method_46430(class_2561.method_43471("gui.donutsmp.btn.market"),
                b -> { field_22787.field_1724.field_3944.method_45730("ah"); method_25419(); })
                .method_46434(rx + 115, ry + 195, 105, 20).method_46431();
        method_37063(marketBtn);

        // Reset leaves the text boxes as they are, so their contents are written back by the next
        // save.
        class_4185 resetBtn = class_4185.method_46430(class_2561.method_43471("gui.donutsmp.btn.reset"),
                b -> { MarketState.get().reset(); refreshStartStop(); })
                .method_46434(rx, ry + 220, 105, 20).method_46431();
        method_37063(resetBtn);

        // This instance is passed as the parent so Back returns to it with its selection and box
        // contents intact.
        class_4185 enchantsBtn = class_4185.method_46430(class_2561.method_43470("Enchants..."),
                b -> field_22787.method_1507(new MarketEnchantsScreen(this)))
                .method_46434(rx + 115, ry + 220, 105, 20).method_46431();
        method_37063(enchantsBtn);

        // Preselect and scroll to the currently configured target item
        String currentTargetId = MarketState.get().getTargetItemId();
        if (currentTargetId != null && !currentTargetId.isEmpty()) {
            for (int i = 0; i < filtered.size(); i++) {
                if (filtered.get(i).itemId().equals(currentTargetId)) {
                    selectedIndex = i;
                    selectedEntry = filtered.get(i);
                    // Centres the match in view; with index 20 in a list of 100, offset = max(0,
                    // min(91, 20 - 4)) = 16. The min keeps the last page full and the max covers
                    // lists shorter than nine.
                    scrollOffset = Math.max(0, Math.min(filtered.size() - VISIBLE, i - VISIBLE / 2));
                    break;
                }
            }
        }
    }

    private void loadAllItems() {
        all.clear();
        filtered.clear();
        // Each registry entry's key id becomes the stored target id, and its name is taken from
        // the item's default stack.
        class_7923.field_41178.method_29722().forEach(e -> {
            class_2960 id = e.getKey().method_29177();
            class_1792 item = e.getValue();
            all.add(new ItemEntry(id.toString(),
                    item.method_7864(item.method_7854()).getString(),
                    item.method_7854()));
        });
        // Case-insensitive sort by display name; filtered starts as a full copy of it.
        all.sort((a, b) -> a.displayName().compareToIgnoreCase(b.displayName()));
        filtered.addAll(all);
    }

    /**
     * Matches the lowercased query against both display name and id, so "diamond_s" finds
     * minecraft:diamond_sword by id. Scroll returns to the top, and row highlighting still follows
     * selectedEntry by reference.
     */
    private void onSearch(String q) {
        filtered.clear();
        if (q.isBlank()) {
            filtered.addAll(all);
        } else {
            String lq = q.toLowerCase();
            all.stream()
                    .filter(e -> e.displayName().toLowerCase().contains(lq) || e.itemId().toLowerCase().contains(lq))
                    .forEach(filtered::add);
        }
        scrollOffset = 0;
    }

    /**
     * Saves the boxes first so the check and the stored state agree. Starting requires all three
     * boxes to be non-blank and an item id to be stored, while stopping is never blocked.
     */
    private void toggleAutoBuy() {
        saveSettings();
        MarketState s = MarketState.get();

        if (!s.isEnabled()) {
            // Checks the raw text rather than the parsed value, so text such as "abc" passes here
            // but is saved as the default for that field.
            boolean hasPrice = !maxPriceBox.method_1882().isBlank();
            boolean hasTarget = !targetQtyBox.method_1882().isBlank();
            boolean hasMin = !minQtyBox.method_1882().isBlank();
            boolean hasItem  = !s.getTargetItemId().isEmpty();

            if (!hasPrice || !hasTarget || !hasMin || !hasItem) {
                if (field_22787 != null && field_22787.field_1724 != null) {
                    field_22787.field_1724.method_7353(class_2561.method_43470("§cMusisz wypełnić wszystkie pola (Cena, Cel, Min. Ilość) oraz wybrać przedmiot!"), true);
                }
                return;
            }
        }

        s.setEnabled(!s.isEnabled());
        refreshStartStop();
    }

    private void refreshStartStop() {
        startStopBtn.method_25355(class_2561.method_43471(
                MarketState.get().isEnabled() ? "gui.donutsmp.btn.stop" : "gui.donutsmp.btn.start"));
    }

    private void openMarket() {
        saveSettings();
        if (field_22787 == null || field_22787.field_1724 == null || field_22787.method_1562() == null) return;
        method_25419();
        String cmd = MarketState.get().getScanCommand();
        field_22787.method_1562().method_45730(cmd.startsWith("/") ? cmd.substring(1) : cmd);
    }

    /**
     * The target is written only when a row was chosen in this screen, so an untouched list keeps
     * the previous target. Non-positive or unparsable numbers map to defaults: price
     * Long.MAX_VALUE, target 0 and minimum 1, with the minimum clamped to int range.
     */
    private void saveSettings() {
        MarketState s = MarketState.get();
        if (selectedEntry != null) {
            s.setTargetItemId(selectedEntry.itemId());
            s.setTargetItem(selectedEntry.displayName());
        }

        long parsedPrice = parseNumber(maxPriceBox.method_1882());
        s.setMaxPrice(parsedPrice <= 0 ? Long.MAX_VALUE : parsedPrice);
 
        long parsedTarget = parseNumber(targetQtyBox.method_1882());
        s.setTargetQty(parsedTarget <= 0 ? 0 : parsedTarget);

        long parsedMin = parseNumber(minQtyBox.method_1882());
        s.setMinQuantity((int) Math.min(Integer.MAX_VALUE, parsedMin <= 0 ? 1 : parsedMin));
    }

    // Accepts plain numbers and k/m/b suffixes (e.g. "3.57k"); returns -1 when unparsable
    public static long parseNumber(String text) {
        if (text == null || text.isBlank()) return -1;
        // Spaces are dropped and a comma becomes a decimal point, so "3,57 k" becomes "3.57k" and
        // then 3.57 * 1000 = 3570.
        text = text.toLowerCase().replace(" ", "").replace(",", ".");
        long multiplier = 1;
        if (text.endsWith("k")) { multiplier = 1000; text = text.substring(0, text.length() - 1); }
        else if (text.endsWith("m")) { multiplier = 1000000; text = text.substring(0, text.length() - 1); }
        else if (text.endsWith("b")) { multiplier = 1000000000; text = text.substring(0, text.length() - 1); }
        try {
            // The cast truncates toward zero, so "1.2345k" gives 1234; negative input stays
            // negative, which callers treat as unset.
            return (long) (Double.parseDouble(text) * multiplier);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Formats a value for the boxes: empty for no limit or negative values, and a short m or k
     * form only when it needs at most one decimal. For example 3500 gives "3.5k" and 2000000 gives
     * "2m", but 3570 stays "3570" and 1250000 becomes "1250k" because 1250000 % 100000 is not
     * zero.
     */
    public static String formatNumber(long value) {
        if (value == Long.MAX_VALUE || value < 0) return "";
        if (value >= 1000000 && value % 100000 == 0) {
            double v = value / 1000000.0;
            return v == (long) v ? String.format("%dm", (long) v) : String.format(Locale.US, "%.1fm", v);
        }
        if (value >= 1000 && value % 100 == 0) {
            double v = value / 1000.0;
            return v == (long) v ? String.format("%dk", (long) v) : String.format(Locale.US, "%.1fk", v);
        }
        return String.valueOf(value);
    }

    /**
     * Left empty; method_25394 draws its own dimming fill instead.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25394(class_332 context, int mx, int my, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x88000000);

        // Recomputed from the current size, shadowing the fields set in method_25426.
        int px = (this.field_22789 - W) / 2;
        int py = (this.field_22790 - H) / 2;

        // Border slowly cycles through hues
        int borderCol = 0xFF000000 | Color.HSBtoRGB((System.currentTimeMillis() % 10000) / 10000f, 0.4f, 0.7f);
        context.method_25294(px - 1, py - 1, px + W + 1, py, borderCol);
        context.method_25294(px - 1, py + H, px + W + 1, py + H + 1, borderCol);
        context.method_25294(px - 1, py, px, py + H, borderCol);
        context.method_25294(px + W, py, px + W + 1, py + H, borderCol);

        context.method_25294(px, py, px + W, py + H, 0xCC101015);
        context.method_25300(field_22793, "§b§lAUTOBUY DONUT SMP", px + W / 2, py + 12, 0xFFFFFF);

        int rx = px + 210, ry = py + 30;
        context.method_51439(field_22793, class_2561.method_43470("§l").method_10852(class_2561.method_43471("gui.donutsmp.label.cost")), rx, ry + 10, 0xFFFFFF, false);
        context.method_51439(field_22793, class_2561.method_43470("§l").method_10852(class_2561.method_43471("gui.donutsmp.label.target_qty")), rx, ry + 46, 0xFFFFFF, false);
        context.method_51439(field_22793, class_2561.method_43470("§l").method_10852(class_2561.method_43471("gui.donutsmp.label.min_qty")), rx, ry + 82, 0xFFFFFF, false);
        
        MarketState s = MarketState.get();
        context.method_51439(field_22793, class_2561.method_43470("§l").method_10852(class_2561.method_43471("gui.donutsmp.label.status")), rx, ry + 120, 0xFFFFFF, false);
        
        String statusKey = s.isEnabled() ? "gui.donutsmp.status.active" : "gui.donutsmp.status.stopped";
        int statusColor = s.isEnabled() ? 0x55FF55 : 0xFF5555;
        context.method_51439(field_22793, class_2561.method_43470("§l").method_10852(class_2561.method_43471(statusKey)), rx + 65, ry + 120, statusColor, false);

        context.method_51439(field_22793, class_2561.method_43470("§l").method_10852(class_2561.method_43471("gui.donutsmp.label.target")), rx, ry + 132, 0xFFFFFF, false);
        String targetName = s.getTargetItem().isEmpty() ? "brak" : s.getTargetItem();
        context.method_51439(field_22793, class_2561.method_43470("§f" + targetName), rx + 65, ry + 132, 0xFFFFFF, false);

        context.method_51439(field_22793, class_2561.method_43470("§lOstatnie zakupy:"), px + 10, py + 250, 0xFFFFFF, false);
        List<String> history = s.getPurchaseHistory();
        // Shows at most the first three history entries, 10 pixels apart.
        for (int i = 0; i < Math.min(history.size(), 3); i++) {
            context.method_51439(field_22793, class_2561.method_43470("§7- " + history.get(i)), px + 10, py + 265 + (i * 10), 0xFFFFFF, false);
        }

        // Draws at most VISIBLE rows starting at scrollOffset; the selected row is found by
        // reference comparison with selectedEntry.
        for (int i = 0; i < VISIBLE; i++) {
            int idx = i + scrollOffset;
            if (idx >= filtered.size()) break;
            ItemEntry e = filtered.get(idx);
            int iy = ly + i * ITEM_H;

            if (e == selectedEntry) {
                context.method_25294(lx, iy, lx + lw, iy + ITEM_H, C_SEL);
                // Pulsing stripe on the left edge of the selected row
                int pulse = (int) (180 + Math.sin(System.currentTimeMillis() / 150.0) * 75);
                int animColor = 0xFF000000 | (pulse << 8) | 0xAA;
                context.method_25294(lx, iy, lx + 3, iy + ITEM_H, animColor);
            }
            context.method_51427(e.stack(), lx + 6, iy + 2);
            context.method_51433(field_22793, e.displayName(), lx + 28, iy + 7,
                    e == selectedEntry ? C_ACCENT : C_TEXT, false);
        }

        // Called last so the widgets draw on top of the hand-drawn panel.
        super.method_25394(context, mx, my, delta);
    }

    /**
     * Drag state for moving the HUD; the offsets are the grab point relative to the HUD's top-left
     * corner.
     */
    private boolean draggingHud = false;
    private int dragOffsetX = 0, dragOffsetY = 0;
 
    @Override
    public boolean method_25402(double mx, double my, int btn) {
        MarketState s = MarketState.get();
        // Clicking inside the purchase HUD area starts dragging it
        int hw = 180, hh = 20 + (Math.max(1, s.getPurchaseHistory().size()) * 12);
        if (mx >= s.getHudX() && mx <= s.getHudX() + hw && my >= s.getHudY() && my <= s.getHudY() + hh) {
            // Keeping the offset holds the grab point under the cursor while dragging.
            draggingHud = true; dragOffsetX = (int)mx - s.getHudX(); dragOffsetY = (int)my - s.getHudY();
            return true;
        }
        if (mx >= lx && mx < lx + lw && my >= ly && my < ly + lh) {
            // Row from height; a click at ly + 50 is row 2 plus scrollOffset. Clicks anywhere in
            // the list rectangle are consumed, even below the last entry.
            int idx = scrollOffset + (int) ((my - ly) / ITEM_H);
            if (idx >= 0 && idx < filtered.size()) {
                selectedIndex = idx;
                selectedEntry = filtered.get(idx);
            }
            return true;
        }
        return super.method_25402(mx, my, btn);
    }
 
    @Override
    public boolean method_25403(double mx, double my, int button, double deltaX, double deltaY) {
        if (draggingHud) {
            MarketState s = MarketState.get();
            // Position is written to MarketState on every drag event.
            s.setHudX((int)mx - dragOffsetX); s.setHudY((int)my - dragOffsetY);
            return true;
        }
        return super.method_25403(mx, my, button, deltaX, deltaY);
    }
 
    @Override
    public boolean method_25406(double mx, double my, int button) {
        // Any button release ends a drag.
        draggingHud = false; return super.method_25406(mx, my, button);
    }

    @Override
    public boolean method_25401(double mx, double my, double horizontalAmount, double verticalAmount) {
        // A positive wheel amount scrolls up. With fewer than nine entries the min goes negative
        // and the max clamps the offset to 0.
        scrollOffset = (int) Math.max(0, Math.min(filtered.size() - VISIBLE, scrollOffset - verticalAmount));
        return true;
    }

    /**
     * Saves settings on every close, including Escape and the market button.
     */
    @Override
    public void method_25419() {
        saveSettings();
        super.method_25419();
    }

    @Override
    public boolean method_25421() { return false; }
}
