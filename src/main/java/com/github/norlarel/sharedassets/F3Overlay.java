/*
 * Rebuilds the debug text overlay each time Forge posts a RenderGameOverlayEvent.Text. The left
 * column is replaced with the clock, FPS, ping, world time, position and rotation, and the right
 * column with JVM memory usage. Every event first counts one frame toward a one-second FPS window
 * and makes sure the ServerPinger thread exists, even when the overlay is then skipped. Ping comes
 * from the value that thread publishes.
 */
package com.github.norlarel.sharedassets;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.ForgeSubscribe;

public final class F3Overlay {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

    /**
     * frameCounter counts events since fpsWindowStart; lastFps keeps the result of the last
     * completed window and stays 0 until the first second has passed.
     */
    private int frameCounter;
    private long fpsWindowStart = System.currentTimeMillis();
    private int lastFps;

    @ForgeSubscribe
    public void onRenderText(RenderGameOverlayEvent.Text event) {
        // Both calls run before the early return, so frames keep being counted and the pinger gets
        // started while the overlay is hidden.
        updateFps();
        ServerPinger.ensureStarted();

        Minecraft mc = Minecraft.func_71410_x();
        // Leaves event.left and event.right exactly as received unless field_74330_P is set and
        // both field_71439_g and field_71441_e are non-null.
        if (!mc.field_71474_y.field_74330_P || mc.field_71439_g == null || mc.field_71441_e == null) {
            return;
        }
        event.left.clear();
        event.left.add("§a" + mc.field_71412_D.getName());
        event.left.add(DATE_FORMAT.format(new Date()));
        event.left.add("§6FPS: " + getFps() + "  Ping: " + getPing() + "мс");
        event.left.add(null);
        event.left.add("World time: " + formatWorldTime(mc.field_71441_e.func_72820_D()));
        event.left.add("§bX: " + (int) Math.floor(mc.field_71439_g.field_70165_t));
        event.left.add("§bY: " + (int) Math.floor(mc.field_71439_g.field_70163_u));
        event.left.add("§bZ: " + (int) Math.floor(mc.field_71439_g.field_70161_v));

        event.left.add("§bYAW: " + Math.round(normalizeYaw(mc.field_71439_g.field_70177_z)));
        event.left.add("§bPITCH: " + Math.round(mc.field_71439_g.field_70125_A));
        event.left.add(null);
        event.left.add(mc.field_71439_g.field_71092_bJ);
        long max = Runtime.getRuntime().maxMemory();
        long total = Runtime.getRuntime().totalMemory();
        long free = Runtime.getRuntime().freeMemory();
        long used = total - free;
        event.right.clear();
        // Multiplying by 100 before dividing keeps integer precision; e.g. 512 MB used of a 2048
        // MB max gives 51200/2048 = 25%.
        event.right.add("§9Использовано памяти: " + (used * 100L / max) + "% (" + (used / 1024L / 1024L) + "МБ) из " + (max / 1024L / 1024L) + "МБ");
        event.right.add("§9Выделено памяти: " + (total * 100L / max) + "% (" + (total / 1024L / 1024L) + "МБ)");
    }

    private static float normalizeYaw(float yaw) {
        // Java's % keeps the sign of the dividend, so -90 stays -90 here and becomes 270 below,
        // while 450 becomes 90.
        float normalized = yaw % 360.0F;
        if (normalized < 0.0F) {
            normalized += 360.0F;
        }
        return normalized;
    }

    private void updateFps() {
        frameCounter++;
        long now = System.currentTimeMillis();
        long elapsed = now - fpsWindowStart;
        if (elapsed >= 1000L) {
            // The long arithmetic happens before the cast; e.g. 120 frames over 1500 ms gives
            // 120*1000/1500 = 80.
            lastFps = (int) (frameCounter * 1000L / elapsed);
            frameCounter = 0;
            fpsWindowStart = now;
        }
    }

    private int getFps() {
        return lastFps;
    }

    private static long getPing() {
        long ping = ServerPinger.getLastPingMs();
        // -1 means no successful ping yet or a failed last attempt; it is shown as 0.
        return ping < 0L ? 0L : ping;
    }

    private static String formatWorldTime(long worldTime) {
        long time = worldTime % 24000L;
        // The +6 makes tick 0 read as 06:00; e.g. 30500 becomes 6500, so hours are (6+6)%24 = 12
        // and minutes are 500*60/1000 = 30, giving "12:30".
        int hours = (int) ((time / 1000L + 6L) % 24L);
        int minutes = (int) (time % 1000L * 60L / 1000L);
        return String.format("%02d:%02d", hours, minutes);
    }
}
