// Stand-in for Minecraft 1.21.1's RegistryByteBuf (class_9129) with PacketByteBuf's (class_2540) members, over a netty ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

public class class_9129 {
    private final ByteBuf buffer;

    /**
     * Only the buffer is wrapped here; Minecraft's RegistryByteBuf also takes a registry manager.
     */
    public class_9129(ByteBuf buffer) {
        this.buffer = buffer;
    }

    public class_9129 method_10797(UUID uuid) {
        buffer.writeLong(uuid.getMostSignificantBits());
        buffer.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        return new UUID(buffer.readLong(), buffer.readLong());
    }

    public class_9129 method_53002(int value) {
        buffer.writeInt(value);
        return this;
    }

    public int readInt() {
        return buffer.readInt();
    }
}
