package top.zibin.luban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LubanTest {
    @Test
    public void writesASmallerJpegIntoTheTargetDirAndTellsTheListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("luban").toFile();
        File source = new File(dir, "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 2000; y += 4) {
            for (int x = 0; x < 3000; x += 4) {
                bitmap.setPixel(x, y, random.nextInt());
            }
        }
        try (OutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        File target = new File(dir, "out");
        List<Object> events = new ArrayList<>();

        Luban.with(context).setTargetDir(target.getPath()).load(source).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(File file) {
                events.add(file);
            }

            @Override
            public void onError(Throwable e) {
                events.add(e);
            }
        }).launch();
        long deadline = System.currentTimeMillis() + 10_000;
        while (events.size() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("start", events.get(0));
        File result = (File) events.get(1);
        assertEquals(target, result.getParentFile());
        assertTrue(result.length() < source.length());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(result)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(1500, options.outWidth);
        assertEquals(source, Luban.with(context).ignoreBy(100_000).load(source).get().get(0));
    }
}
