// Plain stand-in for Minecraft, not served here.
// Values are queued rather than encoded to bytes; they must be read in the order they were written.
package net.minecraft.network;

import java.util.LinkedList;
import java.util.Queue;
import net.minecraft.nbt.Tag;

public class FriendlyByteBuf {
    private final Queue<Object> values = new LinkedList<>();

    public void writeNbt(Tag tag) { values.add(tag == null ? null : tag.copy()); }
    public void writeInt(int value) { values.add(value); }

    public Tag readNbt() { return (Tag) values.remove(); }
    public int readInt() { return (Integer) values.remove(); }
}
