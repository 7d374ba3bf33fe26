// Stand-in for Minecraft's RegistryByteBuf: a byte buffer written by encoders and read by decoders.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class class_9129 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    public void writeInt(int v) { io(() -> out.writeInt(v)); }
    public void writeFloat(float v) { io(() -> out.writeFloat(v)); }
    public void writeBoolean(boolean v) { io(() -> out.writeBoolean(v)); }
    /**
     * Length is a two-byte prefix, not Minecraft's VarInt.
     */
    public void writeString(String v) { io(() -> out.writeUTF(v)); }

    public int readInt() { return read(() -> input().readInt()); }
    public float readFloat() { return read(() -> input().readFloat()); }
    public boolean readBoolean() { return read(() -> input().readBoolean()); }
    public String readString() { return read(() -> input().readUTF()); }

    /** Bytes written and not yet read. */
    public int readableBytes() { return read(() -> input().available()); }

    private DataInputStream input() {
        // The first read snapshots the bytes; unlike Minecraft's buffer, later writes never become
        // readable.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    private interface IoAction { void run() throws IOException; }
    private interface IoRead<T> { T get() throws IOException; }

    private static void io(IoAction action) {
        try { action.run(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private static <T> T read(IoRead<T> action) {
        try { return action.get(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
