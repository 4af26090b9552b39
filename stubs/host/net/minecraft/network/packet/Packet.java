// Stand-in for the game's packet base: its id, its body, and the wire's short-prefixed UTF-16 strings.
package net.minecraft.network.packet;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class Packet {
    public abstract int func_73281_k();

    public abstract void func_73273_a(DataOutput out) throws IOException;

    /** Reads a string; a length past max, or below zero, is an IOException. */
    public static String func_73282_a(DataInput in, int max) throws IOException {
        short length = in.readShort();
        if (length > max || length < 0) {
            throw new IOException("Bad string length " + length + ", at most " + max);
        }
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = in.readChar();
        }
        return new String(chars);
    }

    public static void func_73271_a(String text, DataOutput out) throws IOException {
        out.writeShort(text.length());
        out.writeChars(text);
    }
}
