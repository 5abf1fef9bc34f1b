/*
 * Shows a message's media items in a RecyclerView laid out on a six-column grid, instead of in
 * fixed view groups. init installs a span lookup that reads the adapter's current item count, so
 * the row shapes follow whatever list the adapter holds when layout runs. setData hands the
 * message, the parent view holder and the item list to the adapter, which does the per-item
 * binding. getAdapter gives callers access to that same adapter.
 */
package com.base.chat.widget.msg;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.MsgImageMixVideoTxtViewHolder;
import com.bus.httpclient.model.response.MediaInfo;

import message.ChatMessage;

import java.util.List;

import org.tm4d1e5v.ucn3xhf7f.R;

/**
 * Inflates the same layout resource as ImageVideoTxtLayout but fills only its recycler.
 */
public class ImageVideoTxtLayout2 extends FrameLayout {
    private RecyclerView mImRecycler;
    private ImgVidAdapter mAdapter = new ImgVidAdapter();

    public ImageVideoTxtLayout2(Context context) {
        super(context);
        init(context);
    }

    public ImageVideoTxtLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageVideoTxtLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ImageVideoTxtLayout2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Holds the six-column manager built in init, together with its span lookup.
     */
    GridLayoutManager gridLayoutManager;

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_video_txt, this);
        mImRecycler = view.findViewById(R.id.im_recycler);
        gridLayoutManager = new GridLayoutManager(context, 6,
                LinearLayoutManager.VERTICAL, false);
        // span of each item on the 6-column grid, depending on the item count
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Six columns let a row hold two items at span 3 or three items at span 2.
                // Examples: with 5 items, positions 0 and 1 get span 3 and positions 2 to 4 get
                // span 2, giving rows of 2 and 3. With 7 items, positions 0 to 3 get span 3 and 4
                // to 6 get span 2, giving rows of 2, 2 and 3. With 8 items the rows are 2, 3 and
                // 3. Counts of 3, 6, 9 or more than 9 take the default span of 2.
                int spanSize = 3;
                int count = mAdapter.getItemCount();
                switch (count) {
                    case 1:
                        spanSize = 6;
                        break;
                    case 2:
                    case 4:
                        spanSize = 3;
                        break;
                    case 5:
                        if (position > 1) {
                            spanSize = 2;
                        }
                        break;
                    case 7:
                        if (position > 3) {
                            spanSize = 2;
                        }
                        break;
                    case 8:
                        if (position > 1) {
                            spanSize = 2;
                        }
                        break;
                    default:
                        spanSize = 2;
                        break;
                }
                Log.d("MyTest", "spansize " + count + "  " + position + " \uff1a" + spanSize);
                return spanSize;
            }
        };
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        // Lets the RecyclerView measure itself from its rows, so the grid's height follows the
        // item count.
        gridLayoutManager.setAutoMeasureEnabled(true);
        mImRecycler.setAdapter(mAdapter);
        mImRecycler.setLayoutManager(gridLayoutManager);
    }

    public void setData(MsgImageMixVideoTxtViewHolder viewHolder,
                        MsgAdapter adapter,
                        ChatMessage message,
                        List<MediaInfo.FileListBean> itemList,
                        boolean isLeftItem) {
        try {
            // The message, holder and side reach the adapter before setNewData, so they are
            // already set when the new list is bound. Any exception is only printed.
            mAdapter.setMsgData(message);
            mAdapter.setPviewHolder(viewHolder);
            mAdapter.setLeftItem(isLeftItem);
            mAdapter.setNewData(itemList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor for a layout's adapter. A null layout throws NullPointerException.
     */
    public static ImgVidAdapter getAdapter(ImageVideoTxtLayout2 layout){
        return layout.mAdapter;
    }

}
