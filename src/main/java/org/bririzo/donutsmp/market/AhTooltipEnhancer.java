package org.bririzo.donutsmp.market;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_2561;

import org.bririzo.donutsmp.gui.MarketBuyerScreen;

/**
 * Adds auction prices to item tooltips: a listing's price per item, and the lowest price per item
 * the bot has seen for that item.
 */
public class AhTooltipEnhancer {
    public static void register() {
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            long total = MarketBuyerScreen.parseNumber(AhGuiScanner.priceText(stack));
            // A single item's price per item is its listed price, so no line is added for it.
            if (total >= 0 && stack.method_7947() > 1) {
                lines.add(class_2561.method_43470("§7Cena za sztukę: §e$"
                        + MarketBuyerScreen.formatNumber(total / stack.method_7947())));
            }
            MarketState.MarketInfo info = MarketState.get().getMarketInfo(AhGuiScanner.itemId(stack));
            if (info != null) {
                lines.add(class_2561.method_43470("§7Najniższa cena: §a$"
                        + MarketBuyerScreen.formatNumber(info.unitPrice()) + " §7/szt."));
            }
        });
    }
}
