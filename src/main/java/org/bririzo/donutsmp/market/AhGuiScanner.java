package org.bririzo.donutsmp.market;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.bririzo.donutsmp.gui.MarketBuyerScreen;
import org.bririzo.donutsmp.market.MarketState.BotState;
import org.bririzo.donutsmp.market.MarketState.EnchantState;

/**
 * Auto-buy state machine, run at the end of every client tick: asks the auction house for the
 * target item, clicks the cheapest listing that passes the price, quantity and enchantment
 * filters, confirms it and starts over until the target quantity is bought.
 */
public class AhGuiScanner {
    private static final String CONFIRM_ITEM_ID = "minecraft:lime_stained_glass_pane";

    /** Listing clicked in SCANNING_AH, recorded once its purchase is confirmed. */
    private static class_1799 pending;

    public static void onClientTick() {
        MarketState s = MarketState.get();
        if (!s.canPurchase()) return;
        if (s.getTicksWait() > 0) {
            s.tickWait();
            return;
        }
        class_310 client = class_310.method_1551();
        switch (s.getBotState()) {
            case STARTING -> {
                String cmd = s.getScanCommand().replace("{name}", class_124.method_539(s.getTargetItem()));
                client.field_1724.field_3944.method_45730(cmd.startsWith("/") ? cmd.substring(1) : cmd);
                waitThen(s, BotState.SCANNING_AH);
            }
            case SCANNING_AH -> scan(client, s);
            case CONFIRMING -> confirm(client, s);
            case WAITING_REFRESH -> s.setBotState(BotState.STARTING);
            default -> { }
        }
    }

    /**
     * Records the market price of every target listing on the page and clicks the one with the
     * lowest price per item among those that pass the filters. Without an open container the
     * command is sent again.
     */
    private static void scan(class_310 client, MarketState s) {
        if (!(client.field_1755 instanceof class_465<?> screen)) {
            s.setBotState(BotState.STARTING);
            return;
        }
        class_1735 best = null;
        long bestUnitPrice = Long.MAX_VALUE;
        for (class_1735 slot : containerSlots(screen.method_17577())) {
            class_1799 stack = slot.method_7677();
            if (!itemId(stack).equals(s.getTargetItemId())) continue;
            long total = MarketBuyerScreen.parseNumber(priceText(stack));
            if (total < 0) continue;
            int count = stack.method_7947();
            long unitPrice = total / count;
            s.updateMarketPrice(s.getTargetItemId(), unitPrice, total, count);
            if (count >= s.getMinQuantity() && unitPrice <= s.getMaxPrice() && unitPrice < bestUnitPrice
                    && enchantsMatch(stack, s)) {
                best = slot;
                bestUnitPrice = unitPrice;
            }
        }
        if (best == null) {
            waitThen(s, BotState.WAITING_REFRESH);
            return;
        }
        pending = best.method_7677();
        click(client, screen, best);
        waitThen(s, BotState.CONFIRMING);
    }

    /** Clicks the lime pane of the confirmation screen, records the purchase and stops at the target. */
    private static void confirm(class_310 client, MarketState s) {
        if (client.field_1755 instanceof class_465<?> screen) {
            for (class_1735 slot : containerSlots(screen.method_17577())) {
                if (!itemId(slot.method_7677()).equals(CONFIRM_ITEM_ID)) continue;
                click(client, screen, slot);
                String price = priceText(pending);
                s.recordPurchase(pending.method_7947(), MarketBuyerScreen.parseNumber(price),
                        pending.method_7964().getString(), price);
                if (s.getTargetQty() > 0 && s.getPurchasedCount() >= s.getTargetQty()) {
                    s.setEnabled(false);
                    client.field_1724.method_7353(class_2561.method_43470("§aCel osiągnięty! Kupiono "
                            + s.getPurchasedCount() + "/" + s.getTargetQty() + ", bot zatrzymany."), true);
                } else {
                    waitThen(s, BotState.WAITING_REFRESH);
                }
                return;
            }
        }
        s.setBotState(BotState.STARTING);
    }

    /** Every REQUIRED enchantment at its level or above, and no BLACKLISTED one. */
    private static boolean enchantsMatch(class_1799 stack, MarketState s) {
        class_9304 enchantments = class_1890.method_57532(stack);
        Map<String, Integer> levels = new HashMap<>();
        for (class_6880<class_1887> e : enchantments.method_57534()) levels.put(e.method_55840(), enchantments.method_57536(e));
        for (Map.Entry<String, MarketState.EnchantFilter> entry : s.getEnchantsFilter().entrySet()) {
            int level = levels.getOrDefault(entry.getKey(), 0);
            MarketState.EnchantFilter filter = entry.getValue();
            if (filter.state == EnchantState.REQUIRED && level < filter.level) return false;
            if (filter.state == EnchantState.BLACKLISTED && level > 0) return false;
        }
        return true;
    }

    /** The open container's own non-empty slots, never the player's inventory below them. */
    private static List<class_1735> containerSlots(class_1703 handler) {
        return handler.field_7761.stream()
                .filter(slot -> !(slot.field_7871 instanceof class_1661) && !slot.method_7677().method_7960())
                .toList();
    }

    private static void click(class_310 client, class_465<?> screen, class_1735 slot) {
        client.field_1761.method_2906(screen.method_17577().field_7763, slot.field_7874, 0, class_1713.field_7790, client.field_1724);
    }

    private static void waitThen(MarketState s, BotState next) {
        s.setBotState(next);
        s.setTicksWait(s.getScanDelayTicks());
    }

    public static String itemId(class_1799 stack) {
        return class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }

    /**
     * The "$" amount of a listing's lore as written there, e.g. "2.5k" from "Price: $2.5k", or null
     * when no lore line holds one.
     */
    public static String priceText(class_1799 stack) {
        class_9290 lore = stack.method_57824(class_9334.field_49632);
        if (lore == null) return null;
        for (class_2561 line : lore.comp_2400()) {
            String text = class_124.method_539(line.getString());
            int dollar = text.indexOf('$');
            if (dollar >= 0) return text.substring(dollar + 1).trim().split(" ")[0];
        }
        return null;
    }
}
