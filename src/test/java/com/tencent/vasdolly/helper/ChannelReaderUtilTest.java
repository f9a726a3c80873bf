package com.tencent.vasdolly.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelReaderUtilTest {
    private static File apk(File dir, String name, byte[] comment) throws Exception {
        File file = new File(dir, name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
            if (comment != null) {
                zip.setComment(new String(comment, StandardCharsets.ISO_8859_1));
            }
        }
        return file;
    }

    /** Puts an APK signing block holding the channel (entry 0x881155ff) before the central directory. */
    private static File signed(File apk, String channel) throws Exception {
        byte[] zip = Files.readAllBytes(apk.toPath());
        int eocd = zip.length - 22;
        ByteBuffer eocdBuffer = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        int centralDirectory = eocdBuffer.getInt(eocd + 16);
        byte[] value = channel.getBytes(StandardCharsets.UTF_8);
        long blockSize = 8 + 4 + value.length + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) blockSize + 8).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(blockSize).putLong(4 + value.length).putInt(0x881155ff).put(value).putLong(blockSize)
                .put("APK Sig Block 42".getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(zip, 0, centralDirectory);
        out.write(block.array());
        out.write(zip, centralDirectory, zip.length - centralDirectory);
        byte[] result = out.toByteArray();
        ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN).putInt(result.length - 22 + 16,
                centralDirectory + block.capacity());
        File file = new File(apk.getParent(), "signed-" + apk.getName());
        Files.write(file.toPath(), result);
        return file;
    }

    @Test
    public void readsTheChannelWrittenIntoTheApkAndNoneFromAnApkWithout() throws Exception {
        File dir = Files.createTempDirectory("apk").toFile();
        ByteArrayOutputStream comment = new ByteArrayOutputStream();
        comment.write("huawei".getBytes(StandardCharsets.UTF_8));
        comment.write(new byte[]{6, 0});
        comment.write("ltlovezh".getBytes(StandardCharsets.UTF_8));

        assertEquals("huawei", ChannelReaderUtil.getChannel(apk(dir, "channel.apk", comment.toByteArray())));
        assertNull(ChannelReaderUtil.getChannel(apk(dir, "plain.apk", null)));
        assertEquals("xiaomi", ChannelReaderUtil.getChannel(signed(apk(dir, "v2.apk", null), "xiaomi")));
        assertNull(ChannelReaderUtil.getChannel(apk(dir, "other.apk", "built by hand".getBytes(StandardCharsets.UTF_8))));
        assertNull(ChannelReaderUtil.getChannel(RuntimeEnvironment.getApplication()));
    }
}
