// Stand-in for the game's settings: whether the F3 screen is shown.
package net.minecraft.client.settings;

public class GameSettings {
    public boolean field_74330_P;
}
