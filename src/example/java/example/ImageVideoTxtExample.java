/*
 * The host's part, as a chat screen does it: puts an ImageVideoTxtLayout for a 1-item message, one
 * for a 5-item message and an ImageVideoTxtLayout2 for the same 5 items on an Activity, binds
 * them, prints what each slot shows and what a click delivers, and saves the screen as
 * target/example-screen.png. Run by README's example command.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.MsgImageMixVideoTxtViewHolder;
import com.base.chat.widget.msg.ImageVideoTxtLayout;
import com.base.chat.widget.msg.ImageVideoTxtLayout2;
import com.bus.httpclient.model.response.MediaInfo;

import message.ChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.tm4d1e5v.ucn3xhf7f.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric's native graphics mode makes drawing and PNG compression produce real pixels, so the
 * covers written by cover() and the screenshot saved at the end hold actual colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageVideoTxtExample {
    /**
     * Holds one colour per cover index. cover(i, ...) reads COLORS[i], so i must stay in 0..4.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.MAGENTA, Color.CYAN};

    @Test
    public void run() throws IOException {
        // setup() takes the Activity through create, start and resume, so the views given to
        // setContentView are attached to a live window and get laid out when the main looper
        // idles.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        ImageVideoTxtLayout single = new ImageVideoTxtLayout(activity);
        ImageVideoTxtLayout five = new ImageVideoTxtLayout(activity);
        ImageVideoTxtLayout2 five2 = new ImageVideoTxtLayout2(activity);
        screen.addView(single);
        screen.addView(five);
        screen.addView(five2);
        activity.setContentView(screen);

        // One MsgAdapter serves all three bindings, so a click in any of the layouts reaches the
        // single listener set here.
        MsgAdapter msgAdapter = new MsgAdapter();
        msgAdapter.setOnChildItemListener(new MsgAdapter.OnChildItemListener() {
            @Override
            public void onChildItemClick(ChatMessage message, MediaInfo.FileListBean item, boolean isLeftItem) {
                // The cover URL tells which item was clicked. bind always passes true as the side,
                // so this prints "left side".
                System.out.println("click delivered to the chat screen: " + item.coverurl
                        + (isLeftItem ? ", left side" : ", right side") + ", message upload state " + message.getUploadState());
            }

            @Override
            public boolean onChildItemLongClick(ChatMessage message) {
                // Returning false lets the long click through unconsumed, because both MsgAdapter
                // and the holder's OnLongClickListener pass this value on.
                return false;
            }
        });

        // The arguments are upload state 0, read from the local database, and not sending.
        ChatMessage message1 = new ChatMessage(0, true, false);
        List<MediaInfo.FileListBean> items1 = Arrays.asList(cover(0, 80, 60));
        bind(single, null, msgAdapter, message1, items1);
        // Upload state 2 is the code that UploadStatusLayout.bindData treats as failed, so any
        // overlay shown for this message's items carries the failed mark.
        ChatMessage message5 = new ChatMessage(2, true, false);
        List<MediaInfo.FileListBean> items5 = new ArrayList<>();
        for (int i = 0; i < 5; i++) items5.add(cover(i, 120, 90));
        // Any content type other than 6 leaves the item's play marker showing, so item 2 stands
        // for the video.
        items5.get(2).contenttype = 2;
        // Upload status 2 marks item 4's own upload as failed.
        items5.get(4).uploadStatus = 2;
        bind(five, null, msgAdapter, message5, items5);
        // The same message and list are bound a second time into the grid layout. bind builds a
        // fresh holder for each layout.
        bind(null, five2, msgAdapter, message5, items5);
        // Idling runs the main-thread work posted so far, including the RecyclerView's layout
        // pass. Without it, grid.findViewByPosition below would find no children.
        shadowOf(Looper.getMainLooper()).idle();

        View group1 = single.findViewById(R.id.group1);
        View group5 = five.findViewById(R.id.group5);
        GridLayoutManager grid = (GridLayoutManager) ((RecyclerView) five2.findViewById(R.id.im_recycler)).getLayoutManager();
        // Each row gives one group5 slot's image, play marker and overlay ids. Slot 0's overlay is
        // R.id.progress, with no suffix.
        int[][] ids = {{R.id.imgId0, R.id.img_isvid0, R.id.progress}, {R.id.imgId1, R.id.img_isvid1, R.id.progress1},
                {R.id.imgId2, R.id.img_isvid2, R.id.progress2}, {R.id.imgId3, R.id.img_isvid3, R.id.progress3},
                {R.id.imgId4, R.id.img_isvid4, R.id.progress4}};
        // Collects 11 cover views: the one in group1, plus, for each of the 5 items, its group5
        // slot and its grid cell.
        List<ImageView> covers = new ArrayList<>();
        covers.add(group1.findViewById(R.id.imgId));
        for (int i = 0; i < 5; i++) {
            covers.add(group5.findViewById(ids[i][0]));
            // findViewByPosition returns null for a position that is not laid out, so this relies
            // on the idle above having laid out all five cells.
            covers.add(grid.findViewByPosition(i).findViewById(R.id.imgId));
        }
        // Picasso hands bitmaps back asynchronously, so the printed sizes below would read "not
        // loaded" without this wait.
        awaitCovers(covers);

        System.out.println("ImageVideoTxtLayout, 1 item: group1 " + shows(group1));
        print("  slot 0", group1, R.id.imgId, R.id.img_isvid, R.id.progress);
        System.out.println("ImageVideoTxtLayout, 5 items (item 2 a video, item 4 failed): group5 " + shows(group5));
        for (int i = 0; i < 5; i++) print("  slot " + i, group5, ids[i][0], ids[i][1], ids[i][2]);
        // Clicks item 2's cover. The holder passes the click to MsgAdapter, and the listener above
        // prints item 2's URL.
        group5.findViewById(R.id.imgId2).performClick();
        System.out.println("ImageVideoTxtLayout2, the same 5 items:");
        StringBuilder spans = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            print("  item " + i, grid.findViewByPosition(i), R.id.imgId, R.id.img_isvid, R.id.progress);
            // Each grid position's span out of 6 columns is appended, for example " 3 3 2 2 2".
            spans.append(' ').append(grid.getSpanSizeLookup().getSpanSize(i));
        }
        System.out.println("ImageVideoTxtLayout2 span sizes on 6 columns:" + spans);

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the window's size, so the whole stacked screen is drawn into it.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory. cover() has already created
        // target/example, so target exists by now.
        try (FileOutputStream out = new FileOutputStream("target/example-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/example-screen.png");
    }

    /** A finished cover: a small image file in one colour, loaded by its file URL. */
    private static MediaInfo.FileListBean cover(int i, int width, int height) throws IOException {
        // The index and width in the file name keep the single item's cover (cover0-80) apart from
        // the five-item message's first cover (cover0-120).
        File file = new File("target/example/cover" + i + "-" + width + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(COLORS[i]);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaInfo.FileListBean item = new MediaInfo.FileListBean();
        item.coverurl = "file://" + file.getPath();
        item.coverwidth = width;
        item.coverheight = height;
        // Content type 6 marks an image, so every cover starts without the play marker; item 2 is
        // later changed to 2.
        item.contenttype = 6;
        return item;
    }

    /**
     * Exactly one of layout and layout2 is expected to be non-null. The holder wraps whichever one
     * is given.
     */
    private static void bind(ImageVideoTxtLayout layout, ImageVideoTxtLayout2 layout2, MsgAdapter msgAdapter,
                             ChatMessage message, List<MediaInfo.FileListBean> items) {
        MsgImageMixVideoTxtViewHolder holder = new MsgImageMixVideoTxtViewHolder(layout != null ? layout : layout2, msgAdapter);
        // The holder's listeners call getMessage() at click time, so a click from this binding
        // reports this message.
        holder.setMessage(message);
        // The final true is the side, isLeftItem.
        if (layout != null) layout.setData(holder, msgAdapter, message, items, true);
        else layout2.setData(holder, msgAdapter, message, items, true);
    }

    /** Runs the main thread until Picasso has set every cover, 10 s at most. */
    private static void awaitCovers(List<ImageView> covers) {
        // The loop gives up after 10 s. Any cover still unloaded then prints as "not loaded".
        long end = System.currentTimeMillis() + 10_000;
        // A cover counts as set once its drawable is a BitmapDrawable; before that it may be null
        // or a placeholder.
        while (covers.stream().anyMatch(v -> !(v.getDrawable() instanceof BitmapDrawable))
                && System.currentTimeMillis() < end) {
            // The sleep gives Picasso's background threads time to work, and idle() then runs the
            // deliveries they posted to the main thread.
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String shows(View view) {
        // Both INVISIBLE and GONE print as "hidden".
        return view.getVisibility() == View.VISIBLE ? "shows" : "hidden";
    }

    private static void print(String slot, View parent, int image, int marker, int overlay) {
        // The image id must name an ImageView under parent. Otherwise the cast or the findViewById
        // result fails.
        Drawable cover = ((ImageView) parent.findViewById(image)).getDrawable();
        // The printed size is that of the loaded bitmap, which can differ from the file's size
        // when the request resized it.
        String size = cover instanceof BitmapDrawable
                ? ((BitmapDrawable) cover).getBitmap().getWidth() + "x" + ((BitmapDrawable) cover).getBitmap().getHeight()
                : "not loaded";
        System.out.println(slot + ": cover loaded at " + size
                + ", play marker " + shows(parent.findViewById(marker)) + ", overlay " + shows(parent.findViewById(overlay)));
    }
}
