// Stand-in for VasDolly (com.tencent.vasdolly.helper.ChannelReaderUtil): reads the channel written into the app's
// own APK, from the APK signing block (entry 0x881155ff) or else from the ZIP comment (channel bytes, their
// length as a little-endian short, then "ltlovezh"); null when the APK carries none.
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the APK again on every call, while the library keeps the first channel it reads in a
 * static cache and returns that afterwards.
 */
public final class ChannelReaderUtil {
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final byte[] V1_MAGIC = "ltlovezh".getBytes(StandardCharsets.UTF_8);
    private static final byte[] SIGNING_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.UTF_8);

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        String path = context.getApplicationInfo().sourceDir;
        return path == null ? null : getChannel(new File(path));
    }

    static String getChannel(File apk) {
        if (!apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = findEndOfCentralDirectory(file);
            if (eocd < 0) {
                return null;
            }
            String channel = readSigningBlockChannel(file, eocd);
            return channel != null ? channel : readCommentChannel(file, eocd);
        } catch (IOException e) {
            return null;
        }
    }

    private static long findEndOfCentralDirectory(RandomAccessFile file) throws IOException {
        long length = file.length();
        for (long pos = length - 22; pos >= Math.max(0, length - 22 - 0xffff); pos--) {
            file.seek(pos);
            if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                return pos;
            }
        }
        return -1;
    }

    private static String readSigningBlockChannel(RandomAccessFile file, long eocd) throws IOException {
        file.seek(eocd + 16);
        long centralDirectory = Integer.toUnsignedLong(Integer.reverseBytes(file.readInt()));
        if (centralDirectory < 24) {
            return null;
        }
        byte[] footer = new byte[24];
        file.seek(centralDirectory - 24);
        file.readFully(footer);
        ByteBuffer footerBuffer = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 16; i++) {
            if (footer[8 + i] != SIGNING_BLOCK_MAGIC[i]) {
                return null;
            }
        }
        long blockSize = footerBuffer.getLong(0);
        long pairsStart = centralDirectory - blockSize;
        if (blockSize < 24 || pairsStart < 8) {
            return null;
        }
        byte[] pairs = new byte[(int) (blockSize - 24)];
        file.seek(pairsStart);
        file.readFully(pairs);
        ByteBuffer buffer = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() >= 12) {
            long pairLength = buffer.getLong();
            int id = buffer.getInt();
            int valueLength = (int) pairLength - 4;
            if (valueLength < 0 || valueLength > buffer.remaining()) {
                return null;
            }
            byte[] value = new byte[valueLength];
            buffer.get(value);
            if (id == CHANNEL_BLOCK_ID) {
                return new String(value, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String readCommentChannel(RandomAccessFile file, long eocd) throws IOException {
        file.seek(eocd + 20);
        int commentLength = Short.toUnsignedInt(Short.reverseBytes(file.readShort()));
        if (commentLength < V1_MAGIC.length + 2) {
            return null;
        }
        byte[] comment = new byte[commentLength];
        file.readFully(comment);
        int magicStart = commentLength - V1_MAGIC.length;
        for (int i = 0; i < V1_MAGIC.length; i++) {
            if (comment[magicStart + i] != V1_MAGIC[i]) {
                return null;
            }
        }
        int channelLength = Short.toUnsignedInt(
                ByteBuffer.wrap(comment, magicStart - 2, 2).order(ByteOrder.LITTLE_ENDIAN).getShort());
        int channelStart = magicStart - 2 - channelLength;
        if (channelStart < 0) {
            return null;
        }
        return new String(comment, channelStart, channelLength, StandardCharsets.UTF_8);
    }
}
