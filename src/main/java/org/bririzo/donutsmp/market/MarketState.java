/*
 * Holds one shared instance of the market bot's settings and runtime state, reached through get().
 * Target item, price cap and minimum quantity sit beside a state machine. setEnabled and
 * setBotState move that machine, and tickWait counts ticksWait down. The lowest unit price seen
 * for each item id is cached. Purchases add to a running count and to a newest-first history of at
 * most ten lines.
 */
package org.bririzo.donutsmp.market;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketState {

    // ── Singleton ───────────────────────────────────────────────────────────
    private static final MarketState INSTANCE = new MarketState();
    /**
     * The instance is created eagerly when the class loads, so every caller reads and writes the
     * same fields.
     */
    public static MarketState get() { return INSTANCE; }

    // ── Estados da Máquina ──────────────────────────────────────────────────
    public enum BotState {
        IDLE,          // Nada acontecendo
        STARTING,      // Acabou de clicar, prepara o envio do comando
        SCANNING_AH,   // Mandou "/ah item", esperando tela de menu abrir e a UI renderizar os preços
        CONFIRMING,    // Em cima do item certo, tela de (X/Y) ou menu principal carregou, clicando em confirmar
        WAITING_REFRESH // A compra rolou, recalibrando
    }

    // ── Configuração ─────────────────────────────────────────────────────────
    private String  targetItemId = "";
    private String  targetItem = ""; // Usado na UI (nome formatado)
    /**
     * Long.MAX_VALUE means there is no price cap until setMaxPrice is called.
     */
    private long    maxPricePerItem = Long.MAX_VALUE;
    private int     minQuantity = 1;
    private long    targetQty = 0;

    // ── Estado ───────────────────────────────────────────────────────────────
    private boolean enabled = false;
    private int     purchasedCount = 0;
    private int     hudX = 10;
    private int     hudY = 10;
    private final List<String> purchaseHistory = new ArrayList<>();

    // ── Enchants ──────────────────────────────────────────────────────────
    public enum EnchantState { NONE, REQUIRED, BLACKLISTED }

    public static class EnchantFilter {
        public EnchantState state = EnchantState.NONE;
        public int level = 1;
    }
    /**
     * The map is handed out directly by getEnchantsFilter and emptied by reset.
     */
    private final Map<String, EnchantFilter> enchantsFilter = new HashMap<>();

    // ── Mapa de Preços (usado para que ele relembre preços) ───────────────
    public record MarketInfo(long unitPrice, long totalPrice, int qty) {}
    private final Map<String, MarketInfo> marketPrices = new HashMap<>();

    // ── AutoClick State Machine ──────────────────────────────────────────────
    private BotState botState = BotState.IDLE;
    /**
     * Decremented once per tickWait call and never below zero. setEnabled(true) sets it back to
     * zero.
     */
    private int ticksWait = 0;

    // Intervalo após entrar numa página antes de pensar em clicar
    private int scanDelayTicks = 15;

    // Comando parametrizável
    // {name}  = nome do item (sem formatação de cor)
    private static final String SCAN_COMMAND = "/ah {name}";

    // ── Getters ──────────────────────────────────────────────────────────────
    public String  getTargetItemId() { return targetItemId; }
    public String  getTargetItem() { return targetItem; }
    public long    getMaxPrice() { return maxPricePerItem; }
    public int     getMinQuantity() { return minQuantity; }
    public long    getTargetQty() { return targetQty; }
    public boolean isEnabled() { return enabled; }
    public int     getPurchasedCount() { return purchasedCount; }
    public String  getScanCommand() { return SCAN_COMMAND; }
    public int     getHudX() { return hudX; }
    public int     getHudY() { return hudY; }
    /**
     * Returns the live list rather than a copy, so callers can see and change the history.
     */
    public List<String> getPurchaseHistory() { return purchaseHistory; }
    public BotState getBotState() { return botState; }
    public int     getTicksWait() { return ticksWait; }
    public int     getScanDelayTicks() { return scanDelayTicks; }

    public Map<String, EnchantFilter> getEnchantsFilter() { return enchantsFilter; }
    
    public MarketInfo getMarketInfo(String itemId) { return marketPrices.get(itemId); }
    /**
     * Keeps only the cheapest unit price per item. With 100 stored, an update at 80 replaces it,
     * while 120 or an equal 100 is ignored, so the first total and qty recorded at that price
     * stay.
     */
    public void updateMarketPrice(String itemId, long unitPrice, long total, int qty) {
        MarketInfo current = marketPrices.get(itemId);
        if (current == null || unitPrice < current.unitPrice()) {
            marketPrices.put(itemId, new MarketInfo(unitPrice, total, qty));
        }
    }

    // ── Setters ──────────────────────────────────────────────────────────────
    public void  setTargetItemId(String v)   { this.targetItemId = v; }
    public void  setTargetItem(String v)     { this.targetItem = v; } // UI compat
    public void  setMaxPrice(long v)         { this.maxPricePerItem = v; }
    /**
     * Clamped so that zero or negative input becomes 1.
     */
    public void  setMinQuantity(int v)       { this.minQuantity = Math.max(1, v); }
    public void  setTargetQty(long v)        { this.targetQty = v; }
    public void  setHudX(int v)              { this.hudX = v; }
    public void  setHudY(int v)              { this.hudY = v; }

    /**
     * Disabling forces IDLE but leaves ticksWait untouched. Enabling restarts at STARTING with no
     * pending wait.
     */
    public void setEnabled(boolean v) {
        this.enabled = v;
        if (!v) {
            botState = BotState.IDLE;
        } else {
            botState = BotState.STARTING;
            ticksWait = 0;
        }
    }

    public void setBotState(BotState state) { this.botState = state; }
    public void setTicksWait(int ticks) { this.ticksWait = ticks; }
    /**
     * Calls made at zero do nothing, so the counter cannot go negative.
     */
    public void tickWait() {
        if (ticksWait > 0) ticksWait--;
    }

    /**
     * An empty target id blocks purchasing even when enabled. Price and quantity limits are not
     * checked here.
     */
    public boolean canPurchase() {
        if (!enabled) return false;
        if (targetItemId.isEmpty()) return false;
        return true;
    }

    public void recordPurchase(int count, long price, String name) {
        // Uses the raw number as the display price, so a price of 1500 shows as "$1500".
        recordPurchase(count, price, name, String.valueOf(price));
    }

    public void recordPurchase(int count, long price, String name, String formattedPrice) {
        purchasedCount += count;
        // Inserted at index 0 so the newest purchase comes first. The § sequences are Minecraft
        // colour codes.
        purchaseHistory.add(0, "§a+" + count + "x §f" + name + " §a($" + formattedPrice + ")");
        // Each add grows the list by one, so dropping the last entry once the size passes ten
        // keeps it at ten or fewer.
        if (purchaseHistory.size() > 10) purchaseHistory.remove(purchaseHistory.size() - 1);
    }

    /**
     * Clears the count, the history and the enchant filters, and disables the bot. The target
     * item, cached prices and HUD position are kept.
     */
    public void reset() {
        purchasedCount = 0;
        purchaseHistory.clear();
        enchantsFilter.clear();
        setEnabled(false);
    }
}
