// Stand-in for the game's client: the fields the mod reads, and a main that plays the game's part of a
// start: it opens the window, joins the server given, loads the mods through FML, renders frames with the
// F3 screen shown, prints the last frame's rows, then draws a container screen with a hovered stack.
package net.minecraft.client;

import cpw.mods.fml.common.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.Display;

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

    /** Takes the game's --gameDir, --username, --server and --port. */
    public static void main(String[] args) throws Exception {
        Map<String, String> options = new HashMap<String, String>();
        // Arguments are read strictly as flag and value pairs, so a flag without a value shifts
        // every pair after it. The game's option parser, by contrast, also accepts flags such as
        // --demo that take no value.
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i], args[i + 1]);
        }
        Minecraft mc = INSTANCE;
        if (options.containsKey("--gameDir")) {
            mc.field_71412_D = new File(options.get("--gameDir")).getAbsoluteFile();
        }
        if (options.containsKey("--server")) {
            String port = options.containsKey("--port") ? ":" + options.get("--port") : "";
            mc.field_71422_O = new ServerData("Server", options.get("--server") + port);
        }
        Display.create();
        mc.field_71439_g = new EntityClientPlayerMP();
        mc.field_71439_g.field_71092_bJ = options.containsKey("--username") ? options.get("--username") : "Player";
        mc.field_71441_e = new WorldClient();
        Loader.instance().loadMods();

        mc.field_71474_y.field_74330_P = true;
        RenderGameOverlayEvent.Text text = null;
        for (long end = System.currentTimeMillis() + 5000L; System.currentTimeMillis() < end; ) {
            mc.field_71441_e.time++;
            text = new RenderGameOverlayEvent.Text(new ArrayList<String>(), new ArrayList<String>());
            text.left.add("Minecraft 1.6.4");
            text.right.add("Used memory");
            MinecraftForge.EVENT_BUS.post(text);
            Display.update();
            Display.sync(60);
        }
        for (ArrayList<String> rows : new ArrayList[] { text.left, text.right }) {
            for (String row : rows) {
                System.out.println(row == null ? "" : row);
            }
        }
        System.out.println("Window title: " + Display.getTitle());
        System.out.println("Font renderer: " + mc.field_71466_p.getClass().getName());
        GuiContainer screen = new GuiContainer();
        screen.hoveredStack = new ItemStack(264, 1);
        screen.drawScreen(40, 60, 0.0F);
        Display.destroy();
    }
}
