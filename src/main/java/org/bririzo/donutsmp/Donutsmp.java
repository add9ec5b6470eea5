/*
 * Registers two client key bindings at startup and runs the mod from the end of every client tick.
 * Each tick, once a player exists, queued presses of the GUI key each open a new
 * MarketBuyerScreen. The toggle key is polled against its previous state so one press switches the
 * shared MarketState on or off once, and then the auction scanner is advanced. A HUD overlay and a
 * tooltip enhancer are registered once alongside the tick handler.
 */
package org.bririzo.donutsmp;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

import org.bririzo.donutsmp.gui.MarketBuyerScreen;
import org.bririzo.donutsmp.gui.PurchaseHudOverlay;
import org.bririzo.donutsmp.market.AhGuiScanner;
import org.bririzo.donutsmp.market.AhTooltipEnhancer;
import org.bririzo.donutsmp.market.MarketState;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Donutsmp implements ClientModInitializer {
    public static final String MODID = "donutsmp";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public static class_304 openGuiKey;
    public static class_304 toggleBotKey;
    /**
     * Key state from the previous tick; comparing it with the current poll makes a held key toggle
     * only once.
     */
    private static boolean toggleKeyWasDown = false;

    @Override
    public void onInitializeClient() {
        openGuiKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.donutsmp.open_market_gui", GLFW.GLFW_KEY_M, "key.categories.donutsmp"));

        toggleBotKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.donutsmp.toggle_bot", GLFW.GLFW_KEY_BACKSLASH, "key.categories.donutsmp"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing below runs before a player entity exists, so the toggle messages and the
            // scanner always have a player to act on.
            if (client.field_1724 == null) return;
 
            // Each call consumes one queued press, so the loop drains every press collected since
            // the last tick.
            while (openGuiKey.method_1436()) {
                client.method_1507(new MarketBuyerScreen());
            }
 
            // Polled directly so the toggle also works while a screen is open; fires on the press edge only
            boolean isKeyDown = class_3675.method_15987(client.method_22683().method_4490(), KeyBindingHelper.getBoundKeyOf(toggleBotKey).method_1444());
            if (isKeyDown && !toggleKeyWasDown) {
                toggleBotAction(client);
            }
            toggleKeyWasDown = isKeyDown;

            AhGuiScanner.onClientTick();
        });
 
        HudRenderCallback.EVENT.register(new PurchaseHudOverlay());
        AhTooltipEnhancer.register();
        LOGGER.info("[AutoBuy DonutSMP] Fabric Mod initialized. Press M to open GUI.");
    }
 
    /**
     * Turning on requires a target item id already stored in MarketState; without one only a
     * warning message is sent and the state stays off. Turning off is never blocked.
     */
    private void toggleBotAction(class_310 client) {
        MarketState state = MarketState.get();
        if (state.isEnabled()) {
            state.setEnabled(false);
            client.field_1724.method_7353(class_2561.method_43471("chat.donutsmp.status.off"), true);
        } else {
            if (state.getTargetItemId().isEmpty()) {
                client.field_1724.method_7353(class_2561.method_43470("§cWybierz najpierw przedmiot w menu! (M)"), true);
            } else {
                state.setEnabled(true);
                client.field_1724.method_7353(class_2561.method_43471("chat.donutsmp.status.on"), true);
            }
        }
    }
}
