/*
 * Measures latency to the connected multiplayer server by opening a new TCP connection every two
 * seconds and performing a server-list ping exchange. The elapsed milliseconds go into a volatile
 * field that the render thread reads. ensureStarted creates one daemon worker, which reads the
 * client's current server data through a reflected field. Errors reset the value to -1, and
 * skipped rounds keep the previous value.
 */
package com.github.norlarel.sharedassets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerAddress;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet254ServerPing;

public final class ServerPinger {
    /**
     * Volatile because the worker thread writes it while the render thread reads it; -1 means no
     * measurement yet or that the last attempt threw.
     */
    private static volatile long lastPingMs = -1L;
    private static volatile boolean started = false;

    /**
     * Stays null if the lookup in the static block fails, and then every round returns without
     * pinging.
     */
    private static Field currentServerDataField;

    static {
        try {
            currentServerDataField = Minecraft.class.getDeclaredField("field_71422_O");
            currentServerDataField.setAccessible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private ServerPinger() {}

    public static long getLastPingMs() {
        return lastPingMs;
    }

    /**
     * The started flag under synchronization allows at most one worker even with concurrent
     * callers; after the first call this returns immediately.
     */
    public static synchronized void ensureStarted() {
        if (started) {
            return;
        }
        started = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, "F3Overlay-ServerPinger");
        // As a daemon thread it does not keep the JVM running at exit.
        thread.setDaemon(true);
        thread.start();
    }

    private static void loop() {
        while (true) {
            try {
                // The sleep comes first, so the first ping happens about two seconds after start.
                Thread.sleep(2000L);
            } catch (InterruptedException ex) {
                // Interruption ends the loop for good, and because started stays true,
                // ensureStarted will not create another worker.
                return;
            }
            try {
                pingOnce();
            } catch (Throwable ex) {
                lastPingMs = -1L;
            }
        }
    }

    private static void pingOnce() throws Exception {
        if (currentServerDataField == null) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71439_g == null) {
            return;
        }
        Object serverDataObj = currentServerDataField.get(mc);
        // Anything other than a ServerData, null included, skips the round and leaves lastPingMs
        // unchanged.
        if (!(serverDataObj instanceof ServerData)) {
            return;
        }
        ServerData serverData = (ServerData) serverDataObj;
        ServerAddress address = ServerAddress.func_78860_a(serverData.field_78845_b);
        if (address == null) {
            return;
        }
        // The timer starts before the connect, so the result covers TCP setup plus one request and
        // reply.
        long start = System.nanoTime();
        Socket socket = new Socket();
        try {
            // Connect and read are each bounded at 3000 ms; a timeout throws, and loop then sets
            // -1.
            socket.setSoTimeout(3000);
            socket.setTcpNoDelay(true);
            socket.connect(new InetSocketAddress(address.func_78861_a(), address.func_78864_b()), 3000);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            DataInputStream in = new DataInputStream(socket.getInputStream());
            Packet254ServerPing packet = new Packet254ServerPing(78, address.func_78861_a(), address.func_78864_b());
            out.writeByte(packet.func_73281_k());
            packet.func_73273_a(out);
            // The first reply byte must be 255; any other value, including -1 at end of stream,
            // throws.
            if (in.read() != 255) {
                throw new Exception("Bad server list ping response");
            }
            Packet.func_73282_a(in, 256);
            // The clock stops only after Packet.func_73282_a has read the rest of the reply.
            lastPingMs = (System.nanoTime() - start) / 1000000L;
        } finally {
            // The socket is closed on every path, and close errors are swallowed so they do not
            // replace the outcome.
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }
}
