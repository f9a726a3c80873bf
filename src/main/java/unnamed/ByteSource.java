package unnamed;

/** Hands out bytes; a subclass says where they come from. */
public abstract class ByteSource {
    public ByteSource(byte[] bytes) {
    }

    public abstract byte[] getBytes();
}
