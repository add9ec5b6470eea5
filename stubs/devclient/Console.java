// The start: a console that does the game's part (Minecraft 1.21.1 with Fabric Loader) for the mod, a command a line.
package devclient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_5250;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

public class Console {
    private static final Map<String, Integer> KEYS = Map.of("BACKSLASH", GLFW.GLFW_KEY_BACKSLASH,
            "ESCAPE", GLFW.GLFW_KEY_ESCAPE, "BACKSPACE", GLFW.GLFW_KEY_BACKSPACE);
    private static final class_310 client = class_310.method_1551();
    private static AuctionServer server;

    /** Args: the listings file of the auction-house server stand-in (optional). */
    public static void main(String[] args) throws Exception {
        JsonObject mod = readJson("fabric.mod.json");
        readJson("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                .forEach(entry -> class_5250.LANG.put(entry.getKey(), entry.getValue().getAsString()));
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                    .onInitializeClient();
        }

        client.field_1687 = new class_638();
        server = new AuctionServer(args.length > 0 ? Files.readAllLines(Path.of(args[0])) : List.of());
        class_634 networkHandler = new class_634(server);
        client.field_1724 = new class_746(networkHandler);
        client.field_1761 = new class_636(client, networkHandler);
        System.out.println("Joined the world. Commands: key, type, click, drag, release, scroll, tick, screen, tooltip, quit");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.isBlank()) run(line.trim());
        }
    }

    private static JsonObject readJson(String resource) throws Exception {
        try (Reader reader = new InputStreamReader(Console.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void run(String line) {
        String[] words = line.split(" ");
        class_437 screen = client.field_1755;
        if (screen == null && !List.of("key", "tick", "screen").contains(words[0])) {
            System.out.println("No screen is open");
            return;
        }
        switch (words[0]) {
            case "key" -> {
                int code = KEYS.getOrDefault(words[1], (int) words[1].charAt(0));
                class_3675.HELD.add(code);
                if (screen != null) screen.method_25404(code, 0, 0);
                else class_304.method_1420(class_3675.method_15985(code, 0));
                tick();
                class_3675.HELD.remove(code);
                tick();
            }
            case "type" -> line.substring(5).chars().forEach(chr -> screen.method_25400((char) chr, 0));
            case "click" -> screen.method_25402(number(words[1]), number(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 0);
            case "drag" -> screen.method_25403(number(words[1]), number(words[2]), 0, 0, 0);
            case "release" -> screen.method_25406(number(words[1]), number(words[2]), 0);
            case "scroll" -> screen.method_25401(number(words[1]), number(words[2]), 0, number(words[3]));
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) tick();
            }
            case "screen" -> {
                System.out.println("--- frame");
                class_332 context = new class_332();
                // The game passes its tick counter to HUD callbacks; here null is passed.
                HudRenderCallback.EVENT.invoker().onHudRender(context, null);
                if (screen != null) screen.method_25394(context, 0, 0, 0);
            }
            case "tooltip" -> {
                class_1799 stack = ((class_465<?>) screen).method_17577().field_7761.get(Integer.parseInt(words[1])).method_7677();
                // The game shows no tooltip over an empty slot.
                if (!stack.method_7960()) {
                    stack.method_7950(class_1792.class_9635.field_51353, client.field_1724, class_1836.field_41070)
                            .forEach(text -> System.out.println("tooltip " + class_124.method_539(text.getString())));
                }
            }
            default -> System.out.println("Unknown console command: " + words[0]);
        }
    }

    /**
     * Ticks run only on 'tick' and 'key' commands, each handling queued server work before the
     * client tick, while the game ticks on its own about twenty times a second.
     */
    private static void tick() {
        server.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }
}
