package com.github.norlarel.sharedassets;

import cpw.mods.fml.common.Loader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.Display;

/**
 * Brands the LWJGL window: an "RPGForge" title (plus the pack name when
 * known) and the bundled window icons, applied at postInit.
 * Degrades gracefully if the icons fail to load.
 */
public final class WindowBranding {

    private static final String[] ICONS =
            { "icon_16.png", "icon_32.png", "icon_64.png" };

    private WindowBranding() {
    }

    public static void apply() {
        // Title: "RPGForge | <pack>" when a pack name is known, plain
        // "RPGForge" otherwise. The pack name comes from the
        // -Drpgforge.title launch property and falls back to the
        // instance folder name.
        String pack = System.getProperty("rpgforge.title");
        if (pack == null || pack.trim().isEmpty()) {
            // The parent of the config directory is taken as the instance folder. getParentFile
            // returns null at a filesystem root, so the title stays plain.
            File gameDir = Loader.instance().getConfigDir().getParentFile();
            pack = gameDir != null ? gameDir.getName() : null;
        }
        String title = "RPGForge";
        if (pack != null && !pack.trim().isEmpty()) {
            title = "RPGForge | " + pack.trim();
        }
        Display.setTitle(title);

        // Icon: decode the bundled PNGs into RGBA ByteBuffers for LWJGL.
        try {
            List<ByteBuffer> buffers = new ArrayList<ByteBuffer>();
            for (String name : ICONS) {
                // A missing resource only drops that one size. An exception from any icon skips
                // setIcon for all of them.
                ByteBuffer buffer = readIcon("/assets/sharedassets/icons/" + name);
                if (buffer != null) {
                    buffers.add(buffer);
                }
            }
            if (!buffers.isEmpty()) {
                Display.setIcon(buffers.toArray(new ByteBuffer[buffers.size()]));
            }
        } catch (Throwable t) {
            // Non-fatal: default window icon stays.
            System.err.println("[sharedassets] window icon: " + t);
        }
    }

    private static ByteBuffer readIcon(String path) throws Exception {
        InputStream in = WindowBranding.class.getResourceAsStream(path);
        if (in == null) {
            return null;
        }
        BufferedImage image;
        try {
            image = ImageIO.read(in);
        } finally {
            in.close();
        }
        int[] argb = image.getRGB(0, 0, image.getWidth(), image.getHeight(),
                null, 0, image.getWidth());
        ByteBuffer buffer = ByteBuffer.allocate(4 * argb.length);
        for (int pixel : argb) {
            // The default ByteBuffer order is big-endian. So 0xAARRGGBB becomes 0xRRGGBBAA and is
            // written as R, G, B, A bytes.
            buffer.putInt((pixel << 8) | (pixel >>> 24)); // ARGB -> RGBA
        }
        // Flip resets position to 0 so LWJGL reads the whole icon. A 16x16 icon gives a limit of
        // 1024 bytes.
        buffer.flip();
        return buffer;
    }
}
