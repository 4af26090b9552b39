// Stand-in for the game's client world: its time in ticks.
package net.minecraft.client.multiplayer;

public class WorldClient {
    public long time;

    public long func_72820_D() {
        return time;
    }
}
