/*
 * Plays the mod end to end in a child JVM that runs devclient.Console on the test classpath,
 * feeding it a listings file and a script of console commands, then checks what it printed. Each
 * 'screen' command prints a '--- frame' marker before drawing the HUD and any open screen, so
 * splitting on that marker gives frames[0] as all output before the first render and frames[n] as
 * the nth render plus whatever followed it. The assertions read sent chat commands and clicks from
 * lines starting with '> ', server events from '[server]' and action-bar messages from
 * '[actionbar]'.
 */
package org.bririzo.donutsmp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Each job played as a player would, through the start: the mod loaded from fabric.mod.json in the console client. */
class JobsTest {
    /**
     * Six presses clear a search field holding up to six characters, such as 'pane' or '_pearl'.
     */
    private static final String BACKSPACES = "key BACKSPACE\n".repeat(6);

    /** Runs one console session with the server's listings and returns all it printed. */
    static String play(String listings, String commands) throws Exception {
        Path file = Files.createTempFile("listings", ".txt");
        Files.writeString(file, listings);
        // Uses the same java binary and classpath as the test, so Console finds fabric.mod.json
        // and the mod classes as resources; stderr is merged so log lines land in the returned
        // text.
        Process console = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "devclient.Console", file.toString())
                .redirectErrorStream(true).start();
        // The trailing quit ends Console's read loop, as does the closed stdin; readAllBytes then
        // returns once the child closes its output.
        console.getOutputStream().write((commands + "\nquit\n").getBytes(UTF_8));
        console.getOutputStream().close();
        return new String(console.getInputStream().readAllBytes(), UTF_8);
    }

    /**
     * Keeps output order, so tests can compare exact sequences of commands or messages.
     */
    static List<String> linesStarting(String out, String prefix) {
        return out.lines().filter(line -> line.startsWith(prefix)).toList();
    }

    @Test
    void loadingRegistersKeysHudAndLogsItsLine() throws Exception {
        // With no screen open, the first frame holds only the HUD; 'key M' then opens the buy
        // screen for the second.
        String[] frames = play("", "screen\nkey M\nscreen").split("--- frame");
        assertTrue(frames[0].contains("INFO donutsmp - [AutoBuy DonutSMP] Fabric Mod initialized."));
        assertTrue(frames[1].contains("text 15,15 STOPPED"));
        assertTrue(frames[2].contains("AUTOBUY DONUT SMP") && frames[2].contains("text 300,70 Max price per item")
                && frames[2].contains("text 104,65 Search items...") && frames[2].contains("item 106,84 minecraft:diamond x1"));
    }

    @Test
    void buyScreenSearchesByNameAndIdScrollsAndPicks() throws Exception {
        // '_pearl' appears in the id minecraft:ender_pearl but not in the name 'Ender Pearl', so
        // its frame shows that search also matches ids; after the scroll, Enchanted Book is on the
        // first row, which the click at 150,90 picks.
        String[] frames = play("", "key M\nclick 150 65\ntype pane\nscreen\n" + BACKSPACES + "type _pearl\nscreen\n" + BACKSPACES
                + "scroll 150 100 -5\nscreen\nclick 150 90\nkey ESCAPE\nkey M\nscreen").split("--- frame");
        assertTrue(frames[1].contains("text 128,89 Lime Stained Glass Pane") && frames[1].contains("text 128,111 Red Stained Glass Pane"));
        assertFalse(frames[1].contains("Diamond"));
        assertTrue(frames[2].contains("text 128,89 Ender Pearl") && !frames[2].contains("Diamond"));
        assertTrue(frames[3].contains("text 128,89 Enchanted Book"));
        assertTrue(frames[4].contains("text 365,192 Enchanted Book"));
    }

    @Test
    void fieldsAreSavedOnCloseAndShownInShortForm() throws Exception {
        // The fields at y 88, 124 and 160 hold max price per item, target quantity and minimum
        // quantity; '2,5k' comes back as '2.5k', so the comma is read as a decimal point.
        String out = play("", "key M\nclick 150 90\nclick 310 88\ntype 2,5k\nclick 310 124\ntype 64\nclick 310 160\ntype 8\n"
                + "key ESCAPE\nkey M\nscreen");
        assertTrue(out.contains("text 304,84 2.5k\ntext 304,120 64\ntext 304,156 8"));
        assertTrue(out.contains("text 365,192 Diamond"));
    }

    @Test
    void startIsRefusedWithoutAFieldOrItemAndTogglesTheLabel() throws Exception {
        // Start is tried first with two fields, then with three fields but no item, giving two
        // refusals before the first frame; only after the item pick at 150,90 does the button
        // switch to Stop and ACTIVE.
        String[] frames = play("", "key M\nclick 310 88\ntype 1k\nclick 310 124\ntype 10\nclick 330 261\n"
                + "click 310 160\ntype 2\nclick 330 261\nclick 150 90\nclick 330 261\nscreen\nclick 330 261\nscreen").split("--- frame");
        assertEquals(2, linesStarting(frames[0], "[actionbar] Musisz wypełnić wszystkie pola").size());
        assertTrue(frames[1].contains("text 340,261 Stop") && frames[1].contains("text 365,180 ACTIVE"));
        assertTrue(frames[2].contains("text 337,261 Start") && frames[2].contains("text 365,180 STOPPED"));
    }

    @Test
    void marketSendsAhAndClosesResetClearsHistoryAndStops() throws Exception {
        // The market button at 450,261 sends a bare /ah; after one tick the frame no longer shows
        // the buy screen, and reopening it keeps the typed 1k.
        String market = play("", "key M\nclick 310 88\ntype 1k\nclick 450 261\ntick\nscreen\nkey ESCAPE\nkey M\nscreen");
        assertTrue(market.contains("> /ah\n") && !market.split("--- frame")[1].contains("AUTOBUY"));
        assertTrue(market.split("--- frame")[2].contains("text 304,84 1k"));

        // The bot buys the 2x diamond (100 / 2 = 50 per item, under 1k), then the button at
        // 330,286 resets; a single /ah across both 40-tick runs shows the bot stayed stopped.
        String out = play("minecraft:diamond 2 100", "key M\nclick 150 90\nclick 310 88\ntype 1k\nclick 310 124\ntype 10\n"
                + "click 310 160\ntype 2\nclick 330 261\ntick 40\nkey M\nclick 330 286\nscreen\ntick 40");
        assertTrue(out.contains("[server] sold 2x minecraft:diamond"));
        String frame = out.split("--- frame")[1];
        assertTrue(frame.contains("text 15,30 Brak zakupów") && frame.contains("text 365,180 STOPPED") && !frame.contains("+2x"));
        assertEquals(1, linesStarting(out, "> /ah").size());
    }

    @Test
    void enchantFiltersCycleScrollAndGoBack() throws Exception {
        // The row at y 190 is Mending: left clicks go from - to WANTED Lvl 1+ up through Lvl 5+,
        // then BLACKLISTED, then back to -, while a right click (button 1) steps from - straight
        // to BLACKLISTED.
        String mending = "click 250 190\n";
        String[] frames = play("", "key M\nclick 310 88\ntype 3k\nclick 450 286\n" + mending + "screen\n" + mending.repeat(4)
                + "screen\n" + mending + "screen\n" + mending + "screen\nclick 250 190 1\nscreen\nclick 250 190 1\n"
                + "scroll 250 100 -3\nscreen\nclick 320 340\nscreen").split("--- frame");
        assertTrue(frames[1].contains("text 225,45 Bane of arthropods") && frames[1].contains("text 340,185 [ WANTED Lvl 1+ ]"));
        assertTrue(frames[2].contains("text 340,185 [ WANTED Lvl 5+ ]"));
        assertTrue(frames[3].contains("text 340,185 [ BLACKLISTED ]"));
        assertTrue(frames[4].contains("text 340,185 [ - ]"));
        assertTrue(frames[5].contains("text 340,185 [ BLACKLISTED ]"));
        assertTrue(frames[6].contains("text 225,45 Fortune") && frames[6].contains("text 340,125 [ - ]"));
        // Scrolling by -3 put Fortune at the top; the click at 320,340 returned to the buy screen
        // with 3k kept.
        assertTrue(frames[7].contains("text 304,84 3k") && frames[7].contains("AUTOBUY DONUT SMP"));
    }

    @Test
    void backslashWarnsWithoutItemAndTogglesFromAnywhere() throws Exception {
        // The first press has no item and only warns; the next two, with no screen open, toggle on
        // and off, and the last lands while the buy screen is open.
        String out = play("", "key BACKSLASH\nkey M\nclick 150 90\nkey ESCAPE\nkey BACKSLASH\nkey BACKSLASH\nkey ESCAPE\nkey M\nkey BACKSLASH");
        assertEquals(List.of("[actionbar] Wybierz najpierw przedmiot w menu! (M)", "[actionbar] AutoBuy enabled",
                "[actionbar] AutoBuy disabled", "[actionbar] AutoBuy enabled"), linesStarting(out, "[actionbar]"));
    }

    @Test
    void botBuysTheCheapestFittingListingsUntilTheTarget() throws Exception {
        // Filters are max 5k per item, target 5, minimum 2, Fire Aspect blacklisted by the right
        // click at 250,90 and Mending wanted: listing 0 costs 10k each, listing 1 holds one item,
        // listing 2 has Fire Aspect and listing 3 lacks Mending, so listing 4 (9k / 3 = 3k) beats
        // listing 5 (8k / 2 = 4k).
        String out = play("""
                minecraft:enchanted_book 4 40k minecraft:mending=1
                minecraft:enchanted_book 1 2k minecraft:mending=1
                minecraft:enchanted_book 2 4k minecraft:mending=1 minecraft:fire_aspect=2
                minecraft:enchanted_book 2 2k minecraft:sharpness=5
                minecraft:enchanted_book 3 9k minecraft:mending=2 minecraft:unbreaking=3
                minecraft:enchanted_book 2 8k minecraft:mending=1
                minecraft:diamond 64 1k
                """, "key M\nclick 150 200\nclick 310 88\ntype 5k\nclick 310 124\ntype 5\nclick 310 160\ntype 2\n"
                + "click 450 286\nclick 250 90 1\nclick 250 190\nclick 320 340\nclick 330 261\ntick 150\nkey M\nscreen");
        // One /ah per purchase; window ids count up with each screen the server opens, Auction
        // House then Confirm Purchase, and slot 11 is the lime Confirm pane.
        assertEquals(2, linesStarting(out, "> /ah Enchanted Book").size());
        // Listing 4 is the cheapest per item; the books bought then lie cheaper still in the player's own slots.
        assertEquals(List.of("> click slot 4 of window 1", "> click slot 11 of window 2", "> click slot 4 of window 3",
                "> click slot 11 of window 4"), linesStarting(out, "> click"));
        // The second purchase brings the count to 3 + 2 = 5, reaching the target, so the bot stops
        // instead of asking again.
        assertTrue(out.contains("[actionbar] Cel osiągnięty! Kupiono 5/5, bot zatrzymany."));
        // History is newest first: the 2x bought second sits above the 3x.
        assertTrue(out.contains("text 167,15 5/5\ntext 15,30 +2x Enchanted Book ($8k)\ntext 15,42 +3x Enchanted Book ($9k)"));
        assertTrue(out.contains("text 100,295 - +2x Enchanted Book ($8k)\ntext 100,305 - +3x Enchanted Book ($9k)"));
    }

    @Test
    void botWithoutTargetKeepsBuyingAndAsksAgainWhenNoContainerIsOpen() throws Exception {
        // With max 200, the listings cost 300 / 2 = 150, 100 / 2 = 50 and 1000 / 2 = 500 per item,
        // so the 50 one is bought first, then the 150 one, and the last never; with no target the
        // bot keeps asking.
        String out = play("minecraft:diamond 2 300\nminecraft:diamond 2 100\nminecraft:diamond 2 1k",
                "key M\nclick 150 90\nclick 310 88\ntype 200\nkey ESCAPE\nkey BACKSLASH\nkey ESCAPE\ntick 200");
        List<String> sent = linesStarting(out, "> ");
        // The first Auction House is closed before the scan; the last listing is too dear per item.
        assertEquals(List.of("> /ah Diamond", "> /ah Diamond", "> click slot 1 of window 2", "> click slot 11 of window 3",
                "> /ah Diamond", "> click slot 0 of window 4", "> click slot 11 of window 5", "> /ah Diamond", "> /ah Diamond"),
                sent.subList(0, 9));
        assertFalse(out.contains("Cel osiągnięty"));
    }

    @Test
    void hudShowsPlaceholderAndIsDraggedFromTheBuyScreen() throws Exception {
        // The HUD box starts at 10,10 (text at 15,15); grabbing it at 20,20 keeps that 10,10
        // offset, so dropping at 200,150 puts the box at 190,140 and its text at 195,145.
        String[] frames = play("", "screen\nkey M\nclick 20 20\ndrag 200 150\nrelease 200 150\nkey ESCAPE\nscreen").split("--- frame");
        assertTrue(frames[1].contains("text 15,15 STOPPED\ntext 179,15 0\ntext 15,30 Brak zakupów"));
        assertTrue(frames[2].contains("text 195,145 STOPPED\ntext 359,145 0\ntext 195,160 Brak zakupów"));
    }

    @Test
    void tooltipsShowPricePerItemAndLowestSeenButNothingElsewhere() throws Exception {
        // 16 diamonds at 2.5k give 2500 / 16 = 156 per item after integer division; the
        // lowest-price line appears only once the bot has scanned the page, and the Confirm pane
        // at slot 11 has no price, so it gets neither line.
        String out = play("minecraft:diamond 16 2.5k", "key M\nclick 150 90\nclick 310 88\ntype 1k\nkey ESCAPE\nkey M\n"
                + "click 450 261\ntick\ntooltip 0\nkey BACKSLASH\ntick 20\ntooltip 13\ntooltip 11");
        assertEquals(List.of("tooltip Diamond", "tooltip Price: $2.5k", "tooltip Cena za sztukę: $156",
                "tooltip Diamond", "tooltip Price: $2.5k", "tooltip Cena za sztukę: $156", "tooltip Najniższa cena: $156 /szt.",
                "tooltip Confirm"), linesStarting(out, "tooltip"));
    }
}
