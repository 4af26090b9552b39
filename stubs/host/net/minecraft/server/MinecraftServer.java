// Stand-in for the game's server: it answers only the 1.6 server-list ping, on a loopback port, with
// 0xFF and a kick string holding its protocol, version, MOTD, players online and players at most.
package net.minecraft.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import net.minecraft.network.packet.Packet;

public class MinecraftServer {
    private static final int PROTOCOL = 78;
    private static final String VERSION = "1.6.4";
    private static final String MOTD = "A Minecraft Server";
    private static final int PLAYERS_ONLINE = 0;
    private static final int PLAYERS_MAX = 20;

    /** Takes the port. */
    public static void main(String[] args) throws IOException {
        serve(new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress()));
    }

    /** Answers pings until the socket is closed. */
    public static void serve(ServerSocket server) throws IOException {
        while (true) {
            Socket socket = server.accept();
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // 0xFE 0x01, then the MC|PingHost plugin message (0xFA), read whole before answering.
                if (in.read() == 0xFE && in.read() == 1 && in.read() == 0xFA) {
                    Packet.func_73282_a(in, 255);
                    in.readFully(new byte[in.readShort()]);
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    out.writeByte(255);
                    Packet.func_73271_a("\u00a71\0" + PROTOCOL + "\0" + VERSION + "\0" + MOTD + "\0"
                            + PLAYERS_ONLINE + "\0" + PLAYERS_MAX, out);
                    out.flush();
                }
            } catch (IOException e) {
                System.err.println("Ping: " + e);
            } finally {
                socket.close();
            }
        }
    }
}
