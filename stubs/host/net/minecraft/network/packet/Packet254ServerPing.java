// Stand-in for the game's server-list ping packet, 1.6 form: 0x01, then an MC|PingHost plugin message
// with the protocol version, the host and the port.
package net.minecraft.network.packet;

import java.io.DataOutput;
import java.io.IOException;

public class Packet254ServerPing extends Packet {
    private final int protocol;
    private final String host;
    private final int port;

    public Packet254ServerPing(int protocol, String host, int port) {
        this.protocol = protocol;
        this.host = host;
        this.port = port;
    }

    @Override
    public int func_73281_k() {
        return 254;
    }

    @Override
    public void func_73273_a(DataOutput out) throws IOException {
        out.writeByte(1);
        out.writeByte(250);
        func_73271_a("MC|PingHost", out);
        out.writeShort(7 + 2 * host.length());
        out.writeByte(protocol);
        func_73271_a(host, out);
        out.writeInt(port);
    }
}
