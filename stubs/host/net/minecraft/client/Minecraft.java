// Stand-in for the game's client: the fields the mod reads.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.GameSettings;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public GameSettings field_71474_y = new GameSettings();
    public EntityClientPlayerMP field_71439_g;
    public WorldClient field_71441_e;
    public File field_71412_D = new File("").getAbsoluteFile();
    public FontRenderer field_71466_p = new FontRenderer();
    private ServerData field_71422_O;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }
}
