package com.scwang.smartrefresh.layout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {
    private static void drag(SmartRefreshLayout layout, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullingTheContentRefreshesOrLoadsMoreUntilThereIsNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        View content = new View(activity);
        layout.addView(content);
        activity.setContentView(layout);
        List<String> events = new ArrayList<>();
        layout.setOnRefreshListener(refreshLayout -> events.add("refresh"));
        layout.setOnLoadMoreListener(refreshLayout -> events.add("load more"));
        layout.setHeaderHeight(90f);
        shadowOf(Looper.getMainLooper()).idle();

        drag(layout, 100, 130);
        assertEquals(Arrays.asList(), events);
        drag(layout, 100, 500);
        assertEquals(Arrays.asList("refresh"), events);
        drag(layout, 100, 500);
        assertEquals(Arrays.asList("refresh"), events);
        layout.finishRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, content.getTranslationY(), 0f);

        drag(layout, 400, 100);
        assertEquals(Arrays.asList("refresh", "load more"), events);
        layout.finishLoadMoreWithNoMoreData();
        drag(layout, 400, 100);
        layout.setEnableRefresh(false);
        drag(layout, 100, 500);
        assertEquals(Arrays.asList("refresh", "load more"), events);
    }
}
