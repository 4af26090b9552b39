/*
 * JUnit tests that call the mod's preInit, init and postInit handlers directly and check what they
 * change in the stubbed game: the block and item tables, the rows of a Text overlay event posted
 * on the Forge bus, the measured server ping, the window title and the font renderer. All tests
 * share the one Minecraft instance, the static Forge bus and the value ServerPinger reports, so
 * state from one test can carry into the next. For that reason each test first sets the client
 * fields it depends on.
 */
package com.github.norlarel.sharedassets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;
import org.lwjgl.opengl.Display;

import y.r.r.k;

public class SharedAssetsTest {
    /**
     * JUnit makes a new test object for each test method, so mod is fresh every time, while mc is
     * the stub's single shared client.
     */
    private final SharedAssets mod = new SharedAssets();
    private final Minecraft mc = Minecraft.func_71410_x();

    @Test
    public void preInitFreesOnlyTheLockedChestId() {
        Block block = new Block();
        Item item = new Item();
        // Neighbours 94 and 96 are filled so that the assertSame checks below would catch a clear
        // of the wrong index.
        Block.field_71973_m[94] = block;
        Block.field_71973_m[95] = new Block();
        Item.field_77698_e[96] = item;
        Item.field_77698_e[95] = new Item();
        mod.preInit(new FMLPreInitializationEvent());
        assertNull(Block.field_71973_m[95]);
        assertNull(Item.field_77698_e[95]);
        assertSame(block, Block.field_71973_m[94]);
        assertSame(item, Item.field_77698_e[96]);
    }

    @Test
    public void initFillsTheF3RowsOnlyWhenShownInAWorld() {
        mc.field_71412_D = new File("MyPack");
        EntityClientPlayerMP player = new EntityClientPlayerMP();
        player.field_70165_t = -1.5;
        player.field_70163_u = 64.9;
        player.field_70161_v = 2.1;
        player.field_70177_z = -90.4F;
        player.field_70125_A = 12.6F;
        player.field_71092_bJ = "Steve";
        mc.field_71439_g = player;
        // With no world, the F3 flag alone adds nothing, and the left list keeps only the
        // placeholder row from post().
        mc.field_71441_e = null;
        mod.init(new FMLInitializationEvent());
        mc.field_71474_y.field_74330_P = true;
        assertEquals(Arrays.asList("game"), post().left);

        mc.field_71441_e = new WorldClient();
        mc.field_71441_e.time = 42500L;
        // A world with the F3 screen hidden also leaves the rows unchanged.
        mc.field_71474_y.field_74330_P = false;
        assertEquals(Arrays.asList("game"), post().left);

        mc.field_71474_y.field_74330_P = true;
        RenderGameOverlayEvent.Text text = post();
        assertEquals("§aMyPack", text.left.get(0));
        assertTrue(text.left.get(1).matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text.left.get(2).startsWith("§6FPS: "));
        // The expected values match the inputs. X -1.5, Y 64.9 and Z 2.1 floor to -2, 64 and 2.
        // Yaw -90.4 plus 360 is 269.6, which rounds to 270, and pitch 12.6 rounds to 13. 42500
        // ticks is 18500 into a 24000-tick day, and 6 + 18.5 = 24.5 h shows as 00:30.
        assertEquals(Arrays.asList(null, "World time: 00:30", "§bX: -2", "§bY: 64", "§bZ: 2", "§bYAW: 270",
                "§bPITCH: 13", null, "Steve"), text.left.subList(3, text.left.size()));
        assertEquals(2, text.right.size());
        assertTrue(text.right.get(0).startsWith("§9Использовано памяти: "));
    }

    @Test
    public void f3RowShowsThePingOfTheJoinedServer() throws Exception {
        mc.field_71439_g = new EntityClientPlayerMP();
        mc.field_71441_e = new WorldClient();
        mc.field_71474_y.field_74330_P = true;
        mod.init(new FMLInitializationEvent());
        // field_71422_O is private in the client, so the test sets the joined server through
        // reflection.
        Field joined = Minecraft.class.getDeclaredField("field_71422_O");
        joined.setAccessible(true);

        ServerSocket server = serve(true);
        joined.set(mc, new ServerData("Server", "localhost:" + server.getLocalPort()));
        post(); // the first text render starts the pinger
        long ping = awaitPing(true);
        // The server is cleared before the next post, yet the row still reports the stored value.
        joined.set(mc, null);
        assertTrue(ping >= 0L);
        assertTrue(post().left.get(2).endsWith("  Ping: " + ping + "мс"));
        server.close();

        // This server writes a single 0 byte, which the pinger takes as failure: awaitPing(false)
        // waits for -1, and the row then shows 0 rather than -1.
        server = serve(false);
        joined.set(mc, new ServerData("Server", "localhost:" + server.getLocalPort()));
        assertEquals(-1L, awaitPing(false));
        assertTrue(post().left.get(2).endsWith("Ping: 0мс"));
        joined.set(mc, null);
        server.close();
    }

    @Test
    public void postInitTitlesTheWindow() {
        // The property is cleared first, so a title property left in the JVM cannot override the
        // directory name.
        System.clearProperty("rpgforge.title");
        mc.field_71412_D = new File("Instance");
        mod.postInit(new FMLPostInitializationEvent());
        assertEquals("RPGForge | Instance", Display.getTitle());

        // The name of File("/") is empty, so only the bare title remains, with no " | " suffix.
        mc.field_71412_D = new File("/");
        mod.postInit(new FMLPostInitializationEvent());
        assertEquals("RPGForge", Display.getTitle());

        // The property wins over the directory and is trimmed, so " Pack " gives "Pack". It is
        // cleared before the assert, so a failure does not leak it into other tests.
        System.setProperty("rpgforge.title", " Pack ");
        mod.postInit(new FMLPostInitializationEvent());
        System.clearProperty("rpgforge.title");
        assertEquals("RPGForge | Pack", Display.getTitle());
    }

    @Test
    public void postInitAppliesTheCustomFontOnce() {
        mc.field_71466_p = new FontRenderer();
        mod.postInit(new FMLPostInitializationEvent());
        FontRenderer font = mc.field_71466_p;
        assertTrue(font instanceof k);
        // A second postInit must keep the renderer that is already replaced, and the assertSame
        // checks this by identity.
        mod.postInit(new FMLPostInitializationEvent());
        assertSame(font, mc.field_71466_p);
    }

    private static RenderGameOverlayEvent.Text post() {
        // Each list starts with one placeholder row, so the asserts can see how the listeners
        // changed it in place. The lists are mutable ArrayLists because the listeners edit them.
        RenderGameOverlayEvent.Text text = new RenderGameOverlayEvent.Text(
                new ArrayList<String>(Arrays.asList("game")), new ArrayList<String>(Arrays.asList("memory")));
        MinecraftForge.EVENT_BUS.post(text);
        return text;
    }

    /** Waits up to 8 s, through the pinger's 2 s rounds, for a measured value or for the failure value. */
    private static long awaitPing(boolean measured) throws InterruptedException {
        // Up to 80 rounds of 100 ms wait for the value to agree with measured. The loop stops once
        // "at least 0" matches measured. The last value is returned even on timeout, which leaves
        // the caller's assertion to fail.
        for (int i = 0; i < 80 && (ServerPinger.getLastPingMs() >= 0L) != measured; i++) {
            Thread.sleep(100L);
        }
        return ServerPinger.getLastPingMs();
    }

    /** A loopback server: the game server stand-in, or one whose first reply byte is 0. */
    private static ServerSocket serve(final boolean answering) throws IOException {
        // Port 0 lets the system pick a free port, which the callers read back with getLocalPort.
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    if (answering) {
                        // serve only returns by throwing IOException once the test closes the
                        // socket. So the byte-0 loop below runs only for the non-answering server.
                        MinecraftServer.serve(server);
                    }
                    while (true) {
                        Socket socket = server.accept();
                        socket.getOutputStream().write(0);
                        socket.close();
                    }
                } catch (IOException closed) {
                    // the test closed the server
                }
            }
        };
        // The thread is a daemon, so a server left open does not keep the JVM running.
        thread.setDaemon(true);
        thread.start();
        return server;
    }
}
