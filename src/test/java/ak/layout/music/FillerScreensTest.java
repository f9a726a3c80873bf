/*
 * Checks, under Robolectric, the activities the manifest declares under ak.layout.music, then a
 * few helper classes. The first test starts each such activity from an explicit intent and expects
 * a single FrameLayout as its content. It then delivers a second intent and counts the screens.
 * The second test captures standard output to read what the helpers print, then checks an
 * exception's cause and a date.
 */
package ak.layout.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FillerScreensTest {

    @Test
    public void everyRegisteredScreenStartsFromItsIntentAndShowsItsLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        int filler = 0;
        for (ActivityInfo info : activities) {
            if (!info.name.startsWith("ak.layout.music.")) {
                continue;
            }
            filler++;
            Intent intent = new Intent().setComponent(new ComponentName(context, info.name));
            assertEquals(info.name, context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the content view
            // exists before it is read.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            ViewGroup content = controller.get().findViewById(android.R.id.content);
            assertEquals(info.name, 1, content.getChildCount());
            assertTrue(info.name, content.getChildAt(0) instanceof FrameLayout);
            controller.newIntent(new Intent(intent).putExtra("push", "1"));
            // Intent does not override equals, so this holds only while getIntent still returns
            // the very intent the screen started with, not the one just delivered.
            assertEquals(info.name, intent, controller.get().getIntent());
            controller.pause().stop().destroy();
        }
        // Fails whenever a screen under the prefix is added to or removed from the manifest
        // without this count changing.
        assertEquals(121, filler);
    }

    @Test
    public void helpersPrintThrowAndDate() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The second argument turns on auto-flush, and the finally below puts the real stream back
        // even if a helper throws.
        System.setOut(new PrintStream(printed, true));
        try {
            ak.layout.music.zvkjlm12.HelloPrinter.printHello(null);
            new ak.layout.music.ctdgpv21.TimeDemo().checkTimeDirection();
            new ak.layout.music.ctdgpv21.TimeDemo().idleLoop();
        } finally {
            System.setOut(out);
        }
        // \R splits on any line break, whatever separator the platform prints; the three calls are
        // expected to print exactly two lines between them.
        String[] lines = printed.toString().trim().split("\\R");
        assertEquals(2, lines.length);
        assertEquals("Hello", lines[0]);
        assertTrue(lines[1], lines[1].equals("Ok, time still moving forward") || lines[1].equals("Time stood still!"));

        try {
            new ak.layout.music.zvkjlm12.HelloPrinter().throwWrapped();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Failed", e.getCause().getMessage());
        }

        long before = System.currentTimeMillis();
        Date date = new ak.layout.music.demo.DateProvider().getCurrentDate();
        assertTrue(date.getTime() >= before && date.getTime() <= System.currentTimeMillis());
    }
}
