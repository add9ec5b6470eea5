package org.bririzo.donutsmp.gui;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.bririzo.donutsmp.market.MarketState;

/**
 * Draws the bot's status, the purchased count and the purchase history every frame, in the box at
 * MarketState's HUD position that MarketBuyerScreen lets the player drag: 180 wide and
 * 20 + max(1, history size) * 12 tall.
 */
public class PurchaseHudOverlay implements HudRenderCallback {
    private static final int W = 180, LINE_H = 12;

    @Override
    public void onHudRender(class_332 context, class_9779 tickCounter) {
        MarketState s = MarketState.get();
        class_327 tr = class_310.method_1551().field_1772;
        List<String> history = s.getPurchaseHistory();
        int x = s.getHudX(), y = s.getHudY();
        context.method_25294(x, y, x + W, y + 20 + Math.max(1, history.size()) * LINE_H, 0xCC101015);

        String statusKey = s.isEnabled() ? "gui.donutsmp.status.active" : "gui.donutsmp.status.stopped";
        int statusColor = s.isEnabled() ? 0x55FF55 : 0xFF5555;
        context.method_51439(tr, class_2561.method_43470("§l").method_10852(class_2561.method_43471(statusKey)), x + 5, y + 5, statusColor, false);
        // A target of 0 means unset, so only the count is shown.
        String count = s.getPurchasedCount() + (s.getTargetQty() > 0 ? "/" + s.getTargetQty() : "");
        context.method_51433(tr, count, x + W - 5 - tr.method_1727(count), y + 5, 0xFFFFFF, false);

        // History is newest first, one entry a line.
        if (history.isEmpty()) context.method_51433(tr, "§7Brak zakupów", x + 5, y + 20, 0xFFFFFF, false);
        for (int i = 0; i < history.size(); i++) {
            context.method_51433(tr, history.get(i), x + 5, y + 20 + i * LINE_H, 0xFFFFFF, false);
        }
    }
}
