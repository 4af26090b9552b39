// Stand-in for the game's server list entry: its name and address.
package net.minecraft.client.multiplayer;

public class ServerData {
    public String field_78847_a;
    public String field_78845_b;

    public ServerData(String name, String address) {
        field_78847_a = name;
        field_78845_b = address;
    }
}
