// Stand-in for Minecraft's ClientPlayNetworkHandler: prints each command and sends it to the server stand-in.
package net.minecraft;

import devclient.AuctionServer;

public class class_634 {
    public final AuctionServer server;

    public class_634(AuctionServer server) {
        this.server = server;
    }

    public void method_45730(String command) {
        System.out.println("> /" + command);
        server.command(command);
    }
}
