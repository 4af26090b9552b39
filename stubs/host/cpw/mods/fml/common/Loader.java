// Stand-in for FML's mod loader: its config dir.
package cpw.mods.fml.common;

import java.io.File;

import net.minecraft.client.Minecraft;

public class Loader {
    private static final Loader INSTANCE = new Loader();

    public static Loader instance() {
        return INSTANCE;
    }

    public File getConfigDir() {
        return new File(Minecraft.func_71410_x().field_71412_D, "config");
    }

}
