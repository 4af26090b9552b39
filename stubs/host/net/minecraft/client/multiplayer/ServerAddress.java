// Stand-in for the game's server address: host[:port], port 25565 by default.
package net.minecraft.client.multiplayer;

public class ServerAddress {
    private final String host;
    private final int port;

    private ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String func_78861_a() {
        return host;
    }

    public int func_78864_b() {
        return port;
    }

    public static ServerAddress func_78860_a(String address) {
        if (address == null) {
            return null;
        }
        // Splits at the last colon only, unlike the game, which also reads bracketed IPv6 hosts.
        int colon = address.lastIndexOf(':');
        if (colon < 0) {
            return new ServerAddress(address.trim(), 25565);
        }
        int port;
        try {
            port = Integer.parseInt(address.substring(colon + 1).trim());
        } catch (NumberFormatException e) {
            port = 25565;
        }
        return new ServerAddress(address.substring(0, colon).trim(), port);
    }
}
