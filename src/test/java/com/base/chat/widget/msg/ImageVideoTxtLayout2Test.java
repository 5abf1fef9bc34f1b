/*
 * Tests ImageVideoTxtLayout2 on an Activity. Most tests bind generated items through a fresh
 * MsgImageMixVideoTxtViewHolder, idle the main looper, and then check the recycler's 6-column
 * grid: the span sizes, each cell's play marker and overlay, the Picasso loads, and what clicks
 * deliver. Clicks pass through the shared msgAdapter into the recording listener borrowed from
 * ImageVideoTxtLayoutTest. That listener appends to delivered, so each entry's index is its click
 * order.
 */
package com.base.chat.widget.msg;

import static com.base.chat.widget.msg.ImageVideoTxtLayoutTest.item;
import static com.base.chat.widget.msg.ImageVideoTxtLayoutTest.recording;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.MsgImageMixVideoTxtViewHolder;
import com.bus.httpclient.model.response.MediaInfo;
import com.squareup.picasso.Request;

import message.ChatMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.tm4d1e5v.ucn3xhf7f.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageVideoTxtLayout2Test {
    private ImageVideoTxtLayout2 layout;
    private RecyclerView recycler;
    private final List<Object[]> delivered = new ArrayList<>();
    private final MsgAdapter msgAdapter = new MsgAdapter();

    @Before
    public void setUp() {
        // This runs first, before any layout exists, because the tests read PicassoLoads.requests
        // as this test's own loads.
        PicassoLoads.record();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new ImageVideoTxtLayout2(activity);
        activity.setContentView(layout);
        // The recycler is looked up once. Each bind reuses the same one, which
        // rowShapesFollowTheItemCount relies on.
        recycler = layout.findViewById(R.id.im_recycler);
        msgAdapter.setOnChildItemListener(recording(delivered));
    }

    private List<MediaInfo.FileListBean> bind(ChatMessage message, int count, boolean isLeftItem) {
        List<MediaInfo.FileListBean> items = new ArrayList<>();
        // Item 0 gets content type 2, so its play marker shows. Item 1 gets upload status 2, a
        // failed upload. Every item is an uploading local path such as "/sdcard/0.png".
        for (int i = 0; i < count; i++) items.add(item("/sdcard/" + i + ".png", 0, 0, true, i == 1 ? 2 : 0, i == 0 ? 2 : 6));
        MsgImageMixVideoTxtViewHolder holder = new MsgImageMixVideoTxtViewHolder(layout, msgAdapter);
        holder.setMessage(message);
        layout.setData(holder, msgAdapter, message, items, isLeftItem);
        // Idling lets the recycler lay out its cells before findViewByPosition is called.
        shadowOf(Looper.getMainLooper()).idle();
        return items;
    }

    private int[] spanSizes() {
        GridLayoutManager grid = (GridLayoutManager) recycler.getLayoutManager();
        int[] spans = new int[recycler.getAdapter().getItemCount()];
        for (int i = 0; i < spans.length; i++) spans[i] = grid.getSpanSizeLookup().getSpanSize(i);
        return spans;
    }

    @Test
    public void bindsEachItemInItsSixColumnRecycler() {
        List<MediaInfo.FileListBean> items = bind(new ChatMessage(0, true, false), 3, false);
        assertEquals(6, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(3, recycler.getChildCount());
        for (int i = 0; i < 3; i++) {
            View slot = recycler.getLayoutManager().findViewByPosition(i);
            // Only position 0 has content type 2, so only its play marker is visible.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, slot.findViewById(R.id.img_isvid).getVisibility());
            ViewGroup overlay = slot.findViewById(R.id.progress);
            // The message comes from the local database and is not sending, so only item 1's
            // failed upload shows an overlay. The uploading items show none.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, overlay.getVisibility());
            slot.findViewById(R.id.imgId).performClick();
            // Clicks happen in position order, so delivered.get(i) is the click on cell i.
            assertSame(items.get(i), delivered.get(i)[1]);
        }
        List<Uri> loaded = new ArrayList<>();
        for (Request load : PicassoLoads.requests) loaded.add(load.uri);
        // Each uploading local path is expected to load as a file URI; for example,
        // "/sdcard/0.png" becomes Uri.fromFile of that file.
        for (MediaInfo.FileListBean item : items) assertTrue(loaded.contains(Uri.fromFile(new File(item.coverurl))));
    }

    @Test
    public void rowShapesFollowTheItemCount() {
        ChatMessage message = new ChatMessage(0, true, false);
        bind(message, 1, true);
        assertEquals("[6]", Arrays.toString(spanSizes()));
        bind(message, 5, true);
        // Five items give two cells of 3 and then three of 2, which makes a row of 2 and a row of
        // 3, each filling the 6 columns.
        assertEquals("[3, 3, 2, 2, 2]", Arrays.toString(spanSizes()));
        bind(message, 7, true);
        // Seven items give four cells of 3 (two rows) and then three of 2 (one row), for 3 rows of
        // 6.
        assertEquals("[3, 3, 3, 3, 2, 2, 2]", Arrays.toString(spanSizes()));
        assertEquals(7, recycler.getChildCount());
    }

    @Test
    public void getAdapterGivesTheLayoutsOwnAdapter() {
        // The static getAdapter(layout) is expected to return the very instance the recycler
        // holds.
        assertSame(recycler.getAdapter(), ImageVideoTxtLayout2.getAdapter(layout));
    }

    @Test
    public void aClickAndALongClickReachTheChatScreenWithTheSide() {
        ChatMessage message = new ChatMessage(0, true, false);
        List<MediaInfo.FileListBean> items = bind(message, 2, true);
        View second = recycler.getLayoutManager().findViewByPosition(1).findViewById(R.id.imgId);
        second.performClick();
        // The recording listener returns true, and MsgAdapter and the holder pass that on, so
        // performLongClick reports the long click as handled.
        assertTrue(second.performLongClick());
        assertSame(message, delivered.get(0)[0]);
        assertSame(items.get(1), delivered.get(0)[1]);
        // The side bound at 608, isLeftItem true, is carried to the listener.
        assertEquals(true, delivered.get(0)[2]);
        assertSame(message, delivered.get(1)[0]);
    }
}
