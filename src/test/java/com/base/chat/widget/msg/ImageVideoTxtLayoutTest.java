/*
 * Tests ImageVideoTxtLayout at xxhdpi, where a dp is 3 pixels. Each test binds 0 to 10 items
 * through the holder built in setUp and then idles the main looper. It checks which of group1 to
 * group9 shows, the Picasso request for a single cover (its URI and target size), each slot's play
 * marker and UploadStatusLayout overlay, and what clicks deliver. recording and item are
 * package-static, so ImageVideoTxtLayout2Test reuses them.
 */
package com.base.chat.widget.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.annotation.Config;
import org.tm4d1e5v.ucn3xhf7f.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** ImageVideoTxtLayout on a chat screen, at 3 pixels a dp: dp2px(100) is 300. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ImageVideoTxtLayoutTest {
    private Activity activity;
    private ImageVideoTxtLayout layout;
    private final List<Object[]> delivered = new ArrayList<>();
    private final MsgAdapter msgAdapter = new MsgAdapter();
    /**
     * One holder serves the whole test. bind resets its message before each setData.
     */
    private MsgImageMixVideoTxtViewHolder holder;

    @Before
    public void setUp() {
        // This runs before any layout exists, because the tests read PicassoLoads.requests.get(0)
        // as the first bind's load.
        PicassoLoads.record();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout is built through its two-argument constructor with an empty attribute set.
        layout = new ImageVideoTxtLayout(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(layout);
        msgAdapter.setOnChildItemListener(recording(delivered));
        holder = new MsgImageMixVideoTxtViewHolder(layout, msgAdapter);
    }

    /** The chat screen's listener: records what each click delivers. */
    static MsgAdapter.OnChildItemListener recording(List<Object[]> delivered) {
        // The listener records a click as [message, item, isLeftItem] and a long click as
        // [message]. The length of 1 tells a long click apart, as asserted at the end of the last
        // test.
        return new MsgAdapter.OnChildItemListener() {
            @Override
            public void onChildItemClick(ChatMessage message, MediaInfo.FileListBean item, boolean isLeftItem) {
                delivered.add(new Object[]{message, item, isLeftItem});
            }

            @Override
            public boolean onChildItemLongClick(ChatMessage message) {
                delivered.add(new Object[]{message});
                // Returning true marks the long click as consumed, so performLongClick on the
                // cover returns true.
                return true;
            }
        };
    }

    /**
     * The parameters follow the field order: URL, cover size, uploading flag, upload status (2 is
     * failed) and content type (6 is an image).
     */
    static MediaInfo.FileListBean item(String url, int width, int height, boolean uploading, int uploadStatus, int contenttype) {
        MediaInfo.FileListBean item = new MediaInfo.FileListBean();
        item.coverurl = url;
        item.coverwidth = width;
        item.coverheight = height;
        item.isUploading = uploading;
        item.uploadStatus = uploadStatus;
        item.contenttype = contenttype;
        return item;
    }

    private void bind(ChatMessage message, List<MediaInfo.FileListBean> items) {
        holder.setMessage(message);
        layout.setData(holder, msgAdapter, message, items, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the groups that are VISIBLE. GONE and INVISIBLE both count as not shown.
     */
    private int shownGroups() {
        int shown = 0;
        for (int id : new int[]{R.id.group1, R.id.group2, R.id.group3, R.id.group4, R.id.group5,
                R.id.group6, R.id.group7, R.id.group8, R.id.group9}) {
            if (layout.findViewById(id).getVisibility() == View.VISIBLE) shown++;
        }
        return shown;
    }

    @Test
    public void givesItsRecyclerAThreeColumnGridAndItsAdapter() {
        RecyclerView recycler = layout.findViewById(R.id.im_recycler);
        // This grid has 3 columns, where ImageVideoTxtLayout2's has 6.
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertTrue(recycler.getAdapter() instanceof ImgVidAdapter);
    }

    @Test
    public void oneFinishedItemScalesANarrowCoverUpTo100dp() {
        bind(new ChatMessage(0, true, false), Collections.singletonList(item("file:///c/1.png", 150, 200, false, 0, 2)));
        View group = layout.findViewById(R.id.group1);
        assertEquals(View.VISIBLE, group.getVisibility());
        Request load = PicassoLoads.requests.get(0);
        assertEquals(Uri.parse("file:///c/1.png"), load.uri);
        // The 150x200 cover is narrower than it is tall, so it is scaled to 100 dp wide: 300 px.
        // The height then follows as 200 × 300 / 150 = 400.
        assertEquals(300, load.targetWidth);
        assertEquals(400, load.targetHeight);
        // Content type 2 shows the play marker on the single item.
        assertEquals(View.VISIBLE, group.findViewById(R.id.img_isvid).getVisibility());
        assertEquals(View.GONE, group.findViewById(R.id.progress).getVisibility());

        bind(new ChatMessage(0, true, false), Collections.singletonList(item("file:///c/2.png", 500, 200, false, 0, 6)));
        load = PicassoLoads.requests.get(1);
        // The wide 500x200 cover is loaded at its own size, not at 300 px.
        assertEquals(500, load.targetWidth);
        assertEquals(200, load.targetHeight);
        assertEquals(View.GONE, group.findViewById(R.id.img_isvid).getVisibility());
    }

    @Test
    public void oneUploadingItemLoadsItsLocalFileAtItsOwnSizeUnderAShownOverlay() {
        // The item is still uploading, so its local path is loaded as a file with no target size,
        // and the overlay's first child, the spinner, shows while the second, the failed mark,
        // stays hidden.
        bind(new ChatMessage(1, false, false), Collections.singletonList(item("/sdcard/1.png", 150, 200, true, 0, 2)));
        Request load = PicassoLoads.requests.get(0);
        assertEquals(Uri.fromFile(new File("/sdcard/1.png")), load.uri);
        assertFalse(load.hasSize());
        ViewGroup overlay = layout.findViewById(R.id.group1).findViewById(com.base.social.R.id.progress);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, overlay.getChildAt(0).getVisibility());
        assertEquals(View.GONE, overlay.getChildAt(1).getVisibility());
    }

    private ViewGroup overlayAfter(ChatMessage message, boolean uploading, int uploadStatus) {
        bind(message, Collections.singletonList(item("/sdcard/1.png", 150, 200, uploading, uploadStatus, 6)));
        return layout.findViewById(R.id.group1).findViewById(R.id.progress);
    }

    @Test
    public void theOverlayShowsOnlyInItsThreeCases() {
        // The overlay stays hidden for a local-database message even while it sends and its item
        // uploads.
        assertEquals(View.GONE, overlayAfter(new ChatMessage(0, true, true), true, 0).getVisibility());
        // It shows for a message that is not from the local database and is sending, even though
        // the item is not uploading.
        assertEquals(View.VISIBLE, overlayAfter(new ChatMessage(0, false, true), false, 0).getVisibility());
        // Upload status 2 shows the overlay with the failed mark in place of the spinner.
        ViewGroup failed = overlayAfter(new ChatMessage(0, true, false), false, 2);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(View.GONE, failed.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, failed.getChildAt(1).getVisibility());
        // It stays hidden for a message that is neither from the local database nor sending and
        // whose item is not uploading.
        assertEquals(View.GONE, overlayAfter(new ChatMessage(0, false, false), false, 0).getVisibility());
    }

    @Test
    public void fiveItemsFillGroup5SlotBySlotAndARebindHidesIt() {
        ChatMessage message = new ChatMessage(0, false, false);
        List<MediaInfo.FileListBean> items = new ArrayList<>();
        // The message is not from the local database and every item is uploading, so every slot's
        // overlay shows. Item 3 carries the play marker, and item 4 has a failed upload.
        for (int i = 0; i < 5; i++) items.add(item("/sdcard/" + i + ".png", 0, 0, true, i == 4 ? 2 : 0, i == 3 ? 2 : 6));
        bind(message, items);
        View group = layout.findViewById(R.id.group5);
        assertEquals(View.VISIBLE, group.getVisibility());
        int[] images = {R.id.imgId0, R.id.imgId1, R.id.imgId2, R.id.imgId3, R.id.imgId4};
        int[] markers = {R.id.img_isvid0, R.id.img_isvid1, R.id.img_isvid2, R.id.img_isvid3, R.id.img_isvid4};
        int[] overlays = {R.id.progress, R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4};
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, group.findViewById(markers[i]).getVisibility());
            assertEquals(View.VISIBLE, group.findViewById(overlays[i]).getVisibility());
            group.findViewById(images[i]).performClick();
            assertSame(items.get(i), delivered.get(i)[1]);
        }
        List<Uri> loaded = new ArrayList<>();
        for (Request load : PicassoLoads.requests) loaded.add(load.uri);
        for (MediaInfo.FileListBean item : items) assertTrue(loaded.contains(Uri.fromFile(new File(item.coverurl))));

        // Rebinding with only the first two items must hide group5 and show group2, leaving
        // exactly one group visible.
        bind(message, items.subList(0, 2));
        assertEquals(View.GONE, group.getVisibility());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.group2).getVisibility());
        assertEquals(1, shownGroups());
    }

    @Test
    public void nullEmptyAndTenItemsShowNoGroup() {
        List<MediaInfo.FileListBean> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) ten.add(item("/sdcard/" + i + ".png", 0, 0, true, 0, 6));
        // Arrays.asList here holds a null list. Each pass first binds 3 items so that a group is
        // shown, then checks that null, an empty list and 10 items (more than the nine groups)
        // each leave every group hidden.
        for (List<MediaInfo.FileListBean> items : Arrays.asList(null, Collections.<MediaInfo.FileListBean>emptyList(), ten)) {
            bind(new ChatMessage(0, true, false), ten.subList(0, 3));
            bind(new ChatMessage(0, true, false), items);
            assertEquals(0, shownGroups());
        }
    }

    @Test
    public void aCoverWidthOfZeroLoadsAt100dpWideAndTakesClicks() {
        bind(new ChatMessage(0, true, false), Collections.singletonList(item("file:///c/1.png", 0, 200, false, 0, 6)));
        // A cover width of 0 still gets a target width of 100 dp, which is 300 px, while the
        // target height stays 0.
        assertEquals(300, PicassoLoads.requests.get(0).targetWidth);
        assertEquals(0, PicassoLoads.requests.get(0).targetHeight);
        // Even with no usable size, the cover gets its click listener.
        assertTrue(layout.findViewById(R.id.group1).findViewById(R.id.imgId).hasOnClickListeners());
    }

    @Test
    public void aClickAndALongClickReachTheChatScreen() {
        ChatMessage message = new ChatMessage(0, true, false);
        List<MediaInfo.FileListBean> items = Arrays.asList(item("/a.png", 0, 0, true, 0, 6), item("/b.png", 0, 0, true, 0, 2));
        bind(message, items);
        // Two items fill group2, and imgId1 is the second item's cover.
        View second = layout.findViewById(R.id.group2).findViewById(R.id.imgId1);
        second.performClick();
        assertTrue(second.performLongClick());
        assertSame(message, delivered.get(0)[0]);
        assertSame(items.get(1), delivered.get(0)[1]);
        assertEquals(true, delivered.get(0)[2]);
        assertSame(message, delivered.get(1)[0]);
        // The long-click entry holds only the message.
        assertEquals(1, delivered.get(1).length);
    }
}
