package org.litepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.LitePalSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LitePalTest {
    public static class Upload extends LitePalSupport {
        String title;
        int creationType;
        boolean needPonit;
        Date createDate;
    }

    @Test
    public void savedRowsPersistAndAreCounted() throws Exception {
        assertEquals(0, LitePal.count(Upload.class));
        Upload first = new Upload();
        first.title = "first";
        first.creationType = 2;
        first.needPonit = true;
        first.createDate = new Date(1234L);
        assertTrue(first.save());
        first.title = "renamed";
        assertTrue(first.save());
        List<Boolean> results = new ArrayList<>();
        new Upload().saveAsync().listen(results::add);
        long deadline = System.currentTimeMillis() + 5_000;
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(List.of(true), results);
        assertEquals(2, LitePal.count(Upload.class));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("litepal.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(
                "SELECT title, creationType, needPonit, createDate FROM Upload ORDER BY id", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("renamed", cursor.getString(0));
            assertEquals(2, cursor.getInt(1));
            assertEquals(1, cursor.getInt(2));
            assertEquals(1234L, cursor.getLong(3));
        } finally {
            db.close();
        }
    }
}
