package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {
    private static final int TEXT = View.generateViewId();
    private static final int BUTTON = View.generateViewId();

    private static View itemView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        TextView text = new TextView(parent.getContext());
        text.setId(TEXT);
        TextView button = new TextView(parent.getContext());
        button.setId(BUTTON);
        layout.addView(text);
        layout.addView(button);
        return layout;
    }

    private static class Adapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {
        Adapter(List<String> data) {
            super(0, data);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            return itemView(parent);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(TEXT, item).addOnClickListener(BUTTON);
        }
    }

    private static RecyclerView recyclerView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        return recyclerView;
    }

    private static void layout() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView recyclerView, int index) {
        return ((TextView) recyclerView.getChildAt(index).findViewById(TEXT)).getText().toString();
    }

    @Test
    public void bindsItemsReportsClicksAndAsksForTheNextPageUntilTheEnd() {
        RecyclerView recyclerView = recyclerView();
        Adapter adapter = new Adapter(new ArrayList<>(Arrays.asList("a", "b", "c")));
        List<String> events = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> events.add("item " + a.getItem(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> events.add("child " + a.getItem(position)));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(() -> events.add("load more"), recyclerView);
        layout();

        assertEquals(4, recyclerView.getChildCount());
        assertEquals("b", text(recyclerView, 1));
        assertEquals(Arrays.asList("load more"), events);
        recyclerView.getChildAt(1).performClick();
        recyclerView.getChildAt(2).findViewById(BUTTON).performClick();
        assertEquals(Arrays.asList("load more", "item b", "child c"), events);

        adapter.addData(Arrays.asList("d"));
        adapter.loadMoreEnd(true);
        layout();
        assertEquals(4, recyclerView.getChildCount());
        assertEquals("d", text(recyclerView, 3));
        assertEquals(3, events.size());
    }

    @Test
    public void draggingAnItemOntoAnotherMovesItInTheList() {
        RecyclerView recyclerView = recyclerView();
        Adapter adapter = new Adapter(new ArrayList<>(Arrays.asList("a", "b", "c")));
        adapter.bindToRecyclerView(recyclerView);
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        adapter.enableDragItem(new ItemTouchHelper(callback), TEXT, true);
        layout();

        callback.onMove(recyclerView, recyclerView.getChildViewHolder(recyclerView.getChildAt(0)),
                recyclerView.getChildViewHolder(recyclerView.getChildAt(2)));
        assertEquals(Arrays.asList("b", "c", "a"), adapter.getData());
    }
}
