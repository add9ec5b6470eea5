// Stand-in for the auction-house server: listings from a file, the /ah and Confirm Purchase screens, the sale.
package devclient;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_476;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class AuctionServer {
    private static final int CONFIRM_SLOT = 11, LISTING_SLOT = 13, CANCEL_SLOT = 15;

    /** One line of the listings file: ITEM_ID COUNT PRICE [ENCHANTMENT_ID=LEVEL ...]. */
    private record Listing(String item, int count, String price, List<String> enchantments) {
        @Override
        public String toString() {
            return count + "x " + item + " for $" + price + (enchantments.isEmpty() ? "" : " " + String.join(" ", enchantments));
        }
    }

    private final List<Listing> listings = new ArrayList<>();
    private List<Listing> shown = List.of();
    /** The listing on the Confirm Purchase screen, or null while the Auction House is shown. */
    private Listing chosen;
    private int syncId;
    /** Commands and clicks arrive like packets: handled at the start of the next client tick. */
    private final List<Runnable> inbox = new ArrayList<>();

    public AuctionServer(List<String> lines) {
        for (String line : lines) {
            String[] fields = line.replaceAll("#.*", "").trim().split("\\s+");
            if (fields.length >= 3) {
                listings.add(new Listing(fields[0], Integer.parseInt(fields[1]), fields[2], List.of(fields).subList(3, fields.length)));
            }
        }
    }

    public void command(String command) {
        inbox.add(() -> handleCommand(command));
    }

    public void click(int syncId, int slot) {
        inbox.add(() -> handleClick(syncId, slot));
    }

    public void tick() {
        List<Runnable> packets = List.copyOf(inbox);
        inbox.clear();
        packets.forEach(Runnable::run);
    }

    private void handleCommand(String command) {
        String[] words = command.split(" ", 2);
        if (!words[0].equals("ah")) {
            class_310.method_1551().field_1724.method_7353(class_2561.method_43470("§cUnknown command"), false);
            return;
        }
        String query = words.length > 1 ? words[1].toLowerCase() : "";
        shown = listings.stream().filter(listing -> listing.item.contains(query)
                || stack(listing).method_7964().getString().toLowerCase().contains(query)).limit(54).toList();
        chosen = null;
        class_1277 inventory = new class_1277(54);
        for (int i = 0; i < shown.size(); i++) inventory.method_5447(i, stack(shown.get(i)));
        open(inventory, 6, "Auction House");
        System.out.println("[server] Auction House for '" + query + "': " + shown);
    }

    private void handleClick(int syncId, int slot) {
        if (syncId != this.syncId) return;
        if (chosen == null && slot < shown.size()) {
            chosen = shown.get(slot);
            class_1277 inventory = new class_1277(27);
            inventory.method_5447(CONFIRM_SLOT, pane("lime_stained_glass_pane", "§aConfirm"));
            inventory.method_5447(LISTING_SLOT, stack(chosen));
            inventory.method_5447(CANCEL_SLOT, pane("red_stained_glass_pane", "§cCancel"));
            open(inventory, 3, "Confirm Purchase");
            System.out.println("[server] Confirm Purchase: " + chosen);
        } else if (chosen != null && (slot == CONFIRM_SLOT || slot == CANCEL_SLOT)) {
            if (slot == CONFIRM_SLOT) {
                listings.remove(chosen);
                // The bought stack goes straight into the client's inventory, whereas a Minecraft
                // server sends inventory updates to the client.
                class_310.method_1551().field_1724.method_31548().method_7394(stack(chosen));
                System.out.println("[server] sold " + chosen);
            } else {
                System.out.println("[server] cancelled " + chosen);
            }
            chosen = null;
            // The screen is closed directly on the client; a Minecraft server sends a close-screen
            // packet instead.
            class_310.method_1551().method_1507(null);
        }
    }

    private void open(class_1277 inventory, int rows, String title) {
        class_1661 playerInventory = class_310.method_1551().field_1724.method_31548();
        class_1707 handler = new class_1707(++syncId, playerInventory, inventory, rows);
        class_310.method_1551().method_1507(new class_476(handler, playerInventory, class_2561.method_43470(title)));
    }

    private static class_1799 stack(Listing listing) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(listing.item)), listing.count);
        stack.method_57379(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("§7Price: §a$" + listing.price))));
        class_2378<class_1887> enchantments = class_310.method_1551().field_1687.method_30349().method_30530(class_7924.field_41265);
        for (String enchantment : listing.enchantments) {
            String[] idAndLevel = enchantment.split("=");
            stack.method_7978(enchantments.method_47983(enchantments.method_10223(class_2960.method_60654(idAndLevel[0]))),
                    Integer.parseInt(idAndLevel[1]));
        }
        return stack;
    }

    private static class_1799 pane(String item, String name) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(item)), 1);
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(name));
        return stack;
    }
}
