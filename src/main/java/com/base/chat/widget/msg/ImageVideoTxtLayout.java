/*
 * Shows the media items of one chat message as a fixed grid of up to nine thumbnails, choosing one
 * of nine prebuilt view groups by the size of the list. setData first hides every group it has
 * already looked up. It then reveals the group that matches the item count and, for each slot,
 * loads the cover image, shows or hides the play marker, binds the upload progress overlay and
 * wires click and long-click handlers from the parent view holder. Group views are looked up
 * lazily and cached in fields, so a layout that is rebound with a new list reuses them. init also
 * inflates a RecyclerView, gives it a three-column grid and attaches its own adapter.
 */
package com.base.chat.widget.msg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.MsgImageMixVideoTxtViewHolder;
import com.base.chat.widget.UploadStatusLayout;
import com.bus.androidutils.widget.imageview.TmdImageView;
import com.bus.httpclient.model.response.MediaInfo;

import message.ChatMessage;

import logging.LogUtil;

import java.util.List;

import org.tm4d1e5v.ucn3xhf7f.R;

import display.DensityUtil;

/**
 * A FrameLayout whose children come from the layout_image_video_txt resource. It can be filled
 * again with a different list, so every setData call starts by hiding the groups from earlier
 * binds.
 */
public class ImageVideoTxtLayout extends FrameLayout {
    private RecyclerView mImRecycler;
    /**
     * Created with the field, so it already exists when init attaches it to the recycler,
     * whichever constructor runs.
     */
    private ImgVidAdapter mAdapter = new ImgVidAdapter();

    /**
     * All four constructors call the matching superclass constructor and then init, so the view
     * gets the same children whether it is built in code or inflated from XML.
     */
    public ImageVideoTxtLayout(Context context) {
        super(context);
        init(context);
    }

    public ImageVideoTxtLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageVideoTxtLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ImageVideoTxtLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the resource's views as children of this layout,
        // which is why later findViewById calls on this view can reach the group containers.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_video_txt, this);
        mImRecycler = view.findViewById(R.id.im_recycler);
        // Three columns, vertical orientation, not reversed.
        mImRecycler.setLayoutManager(new GridLayoutManager(context, 3,
                LinearLayoutManager.VERTICAL, false));
        mImRecycler.setAdapter(mAdapter);
    }

    /**
     * Binds one message's media list. Sizes 1 to 9 each have their own group. A null list, an
     * empty list or more than nine items leaves every cached group hidden, so nothing is shown.
     * The whole body runs inside a try block, so an exception such as a missing view or an
     * unusable cover size is printed, and the method returns with whatever part of the group was
     * already bound.
     */
    public void setData(MsgImageMixVideoTxtViewHolder viewHolder,
                        MsgAdapter adapter,
                        ChatMessage message,
                        List<MediaInfo.FileListBean> itemList,
                        boolean isLeftItem) {
        try {
            // Hiding first matters because the same layout can be rebound. Without it, a
            // three-item message shown after a two-item one would leave group2 visible beside
            // group3. Groups never looked up are not touched and keep the visibility their layout
            // resource gives them.
            setAllGone();
            // A null list returns only after the hiding, so the layout ends up with no group
            // shown.
            if (itemList == null) return;
            int size = itemList.size();
            switch (size) {
                case 1:
                    // Each group is looked up once and cached in its field, and later binds with
                    // the same count reuse it. The group is always cached before it is made
                    // visible, which lets setAllGone hide it on the next bind.
                    if (group1 == null)
                        group1 = findViewById(R.id.group1);
                    setItemVisible(group1);
                    MediaInfo.FileListBean item0 = itemList.get(0);
                    TmdImageView tmdImageView0 = group1.findViewById(R.id.imgId);
                    ImageView img_isvid0 = group1.findViewById(R.id.img_isvid);
                    showIsVideo(img_isvid0, item0);
                    // Unlike the other groups, the single-item progress view is looked up with the
                    // id from com.base.social.R rather than this module's R.
                    UploadStatusLayout progress0 = group1.findViewById(com.base.social.R.id.progress);
                    // The single-item path passes the message argument of setData. initItem, used
                    // for the larger groups, reads viewHolder.getMessage() instead.
                    initProgressBar(progress0, message, item0);
                    // An item that is still uploading is loaded without a target size. A finished
                    // one goes through the size check below.
                    if (item0.isUploading) {
                        tmdImageView0.loadImage(item0.coverurl);
                    } else {
                        // A cover narrower than the pixel width of 100dp is scaled up to that
                        // width, keeping its aspect ratio. Example: if dp2px(100) is 300 and the
                        // cover is 150 by 200, h is 200 * 300 / 150 = 400, so the image is
                        // requested at 300 by 400. The product is taken before the integer
                        // division, so precision is kept until the last step. An unknown
                        // coverwidth of 0 also takes this branch and gives a height of 0, which
                        // lets the loader keep the picture's own aspect ratio at that width.
                        if (item0.coverwidth < DensityUtil.dp2px(100.0F)) {
                            int w = DensityUtil.dp2px(100.0F);
                            int h = item0.coverwidth > 0 ? item0.coverheight * DensityUtil.dp2px(100.0F) / item0.coverwidth : 0;
                            tmdImageView0.loadImageWithSize(item0.coverurl, w, h);
                        } else {
                            // A cover at least that wide is requested at its own width and height,
                            // with no scaling down.
                            tmdImageView0.loadImageWithSize(item0.coverurl, item0.coverwidth, item0.coverheight);
                        }
                    }
                    // Listeners are set on every bind, which replaces the ones left from the item
                    // this view showed before.
                    setItemOnClick(viewHolder, isLeftItem, tmdImageView0, item0);
                    break;
                case 2:
                    if (group2 == null)
                        group2 = findViewById(R.id.group2);
                    setItemVisible(group2);
                    // Multi-item groups use indexed ids: slot N has image imgIdN, play marker
                    // img_isvidN and progress progressN, except that slot 0's progress id is plain
                    // progress. List index N always goes to slot N, so list order is display
                    // order.
                    MediaInfo.FileListBean itema = itemList.get(0);
                    TmdImageView img_a = group2.findViewById(R.id.imgId0);
                    ImageView img_isvid_a = group2.findViewById(R.id.img_isvid0);
                    UploadStatusLayout progress_a = group2.findViewById(R.id.progress);
                    // initItem does the per-slot work that case 1 writes out inline. It loads the
                    // image through loadCover instead of a size-based load.
                    initItem(viewHolder, isLeftItem, itema, img_a, img_isvid_a, progress_a);

                    MediaInfo.FileListBean itemb = itemList.get(1);
                    TmdImageView img_b = group2.findViewById(R.id.imgId1);
                    ImageView img_isvid_b = group2.findViewById(R.id.img_isvid1);
                    UploadStatusLayout progress_b = group2.findViewById(R.id.progress1);
                    initItem(viewHolder, isLeftItem, itemb, img_b, img_isvid_b, progress_b);
                    break;
                case 3:
                    if (group3 == null)
                        group3 = findViewById(R.id.group3);
                    setItemVisible(group3);
                    MediaInfo.FileListBean xitema = itemList.get(0);
                    TmdImageView img_xa = group3.findViewById(R.id.imgId0);
                    ImageView img_xisvid_a = group3.findViewById(R.id.img_isvid0);
                    UploadStatusLayout xprogress_a = group3.findViewById(R.id.progress);
                    initItem(viewHolder, isLeftItem, xitema, img_xa, img_xisvid_a, xprogress_a);

                    MediaInfo.FileListBean xitemb = itemList.get(1);
                    TmdImageView img_xb = group3.findViewById(R.id.imgId1);
                    ImageView img_xisvid_b = group3.findViewById(R.id.img_isvid1);
                    UploadStatusLayout xprogress_b = group3.findViewById(R.id.progress1);
                    initItem(viewHolder, isLeftItem, xitemb, img_xb, img_xisvid_b, xprogress_b);

                    MediaInfo.FileListBean xitemc = itemList.get(2);
                    TmdImageView img_xc = group3.findViewById(R.id.imgId2);
                    ImageView img_xisvid_c = group3.findViewById(R.id.img_isvid2);
                    UploadStatusLayout xprogress_c = group3.findViewById(R.id.progress2);
                    initItem(viewHolder, isLeftItem, xitemc, img_xc, img_xisvid_c, xprogress_c);
                    break;
                case 4:
                    if (group4 == null)
                        group4 = findViewById(R.id.group4);
                    setItemVisible(group4);
                    MediaInfo.FileListBean xxitema = itemList.get(0);
                    TmdImageView img_xxa = group4.findViewById(R.id.imgId0);
                    ImageView img_xxisvid_a = group4.findViewById(R.id.img_isvid0);
                    UploadStatusLayout xxprogress_a = group4.findViewById(R.id.progress);
                    initItem(viewHolder, isLeftItem, xxitema, img_xxa, img_xxisvid_a, xxprogress_a);

                    MediaInfo.FileListBean xxitemb = itemList.get(1);
                    TmdImageView img_xxb = group4.findViewById(R.id.imgId1);
                    ImageView img_xxisvid_b = group4.findViewById(R.id.img_isvid1);
                    UploadStatusLayout xxprogress_b = group4.findViewById(R.id.progress1);
                    initItem(viewHolder, isLeftItem, xxitemb, img_xxb, img_xxisvid_b, xxprogress_b);

                    MediaInfo.FileListBean xxitemc = itemList.get(2);
                    TmdImageView img_xxc = group4.findViewById(R.id.imgId2);
                    ImageView img_xxisvid_c = group4.findViewById(R.id.img_isvid2);
                    UploadStatusLayout xxprogress_c = group4.findViewById(R.id.progress2);
                    initItem(viewHolder, isLeftItem, xxitemc, img_xxc, img_xxisvid_c, xxprogress_c);

                    MediaInfo.FileListBean xxitemd = itemList.get(3);
                    TmdImageView img_xxd = group4.findViewById(R.id.imgId3);
                    ImageView img_xxisvid_d = group4.findViewById(R.id.img_isvid3);
                    UploadStatusLayout xxprogress_d = group4.findViewById(R.id.progress3);
                    initItem(viewHolder, isLeftItem, xxitemd, img_xxd, img_xxisvid_d, xxprogress_d);
                    break;
                case 5:
                    if (group5 == null)
                        group5 = findViewById(R.id.group5);
                    setItemVisible(group5);
                    // From five items on, the play marker views are all looked up before the
                    // items. The order has no effect, because findViewById has no side effects.
                    ImageView img_xxxtisvid_0 = group5.findViewById(R.id.img_isvid0);
                    ImageView img_xxxtisvid_1 = group5.findViewById(R.id.img_isvid1);
                    ImageView img_xxxtisvid_2 = group5.findViewById(R.id.img_isvid2);
                    ImageView img_xxxtisvid_3 = group5.findViewById(R.id.img_isvid3);
                    ImageView img_xxxtisvid_4 = group5.findViewById(R.id.img_isvid4);

                    MediaInfo.FileListBean xxxtitema = itemList.get(0);
                    TmdImageView img_xxxta = group5.findViewById(R.id.imgId0);
                    UploadStatusLayout xxxtprogress_a = group5.findViewById(R.id.progress);
                    initItem(viewHolder, isLeftItem, xxxtitema, img_xxxta, img_xxxtisvid_0, xxxtprogress_a);

                    MediaInfo.FileListBean xxxtitemb = itemList.get(1);
                    TmdImageView img_xxxtb = group5.findViewById(R.id.imgId1);
                    UploadStatusLayout xxxtprogress_b = group5.findViewById(R.id.progress1);
                    initItem(viewHolder, isLeftItem, xxxtitemb, img_xxxtb, img_xxxtisvid_1, xxxtprogress_b);

                    MediaInfo.FileListBean xxxtitemc = itemList.get(2);
                    TmdImageView img_xxxtc = group5.findViewById(R.id.imgId2);
                    UploadStatusLayout xxxtprogress_c = group5.findViewById(R.id.progress2);
                    initItem(viewHolder, isLeftItem, xxxtitemc, img_xxxtc, img_xxxtisvid_2, xxxtprogress_c);

                    MediaInfo.FileListBean xxxtitemd = itemList.get(3);
                    TmdImageView img_xxxtd = group5.findViewById(R.id.imgId3);
                    UploadStatusLayout xxxtprogress_d = group5.findViewById(R.id.progress3);
                    initItem(viewHolder, isLeftItem, xxxtitemd, img_xxxtd, img_xxxtisvid_3, xxxtprogress_d);

                    MediaInfo.FileListBean xxxtiteme = itemList.get(4);
                    TmdImageView img_xxxte = group5.findViewById(R.id.imgId4);
                    UploadStatusLayout xxxtprogress_e = group5.findViewById(R.id.progress4);
                    initItem(viewHolder, isLeftItem, xxxtiteme, img_xxxte, img_xxxtisvid_4, xxxtprogress_e);
                    break;
                case 6:
                    if (group6 == null)
                        group6 = findViewById(R.id.group6);
                    setItemVisible(group6);
                    ImageView img_xxxxtisvid_0 = group6.findViewById(R.id.img_isvid0);
                    ImageView img_xxxxtisvid_1 = group6.findViewById(R.id.img_isvid1);
                    ImageView img_xxxxtisvid_2 = group6.findViewById(R.id.img_isvid2);
                    ImageView img_xxxxtisvid_3 = group6.findViewById(R.id.img_isvid3);
                    ImageView img_xxxxtisvid_4 = group6.findViewById(R.id.img_isvid4);
                    ImageView img_xxxxtisvid_5 = group6.findViewById(R.id.img_isvid5);

                    MediaInfo.FileListBean xxxxitema = itemList.get(0);
                    TmdImageView img_xxxxa = group6.findViewById(R.id.imgId0);
                    UploadStatusLayout xxxxprogress_a = group6.findViewById(R.id.progress);
                    initItem(viewHolder, isLeftItem, xxxxitema, img_xxxxa, img_xxxxtisvid_0, xxxxprogress_a);

                    MediaInfo.FileListBean xxxxitemb = itemList.get(1);
                    TmdImageView img_xxxxb = group6.findViewById(R.id.imgId1);
                    UploadStatusLayout xxxxprogress_b = group6.findViewById(R.id.progress1);
                    initItem(viewHolder, isLeftItem, xxxxitemb, img_xxxxb, img_xxxxtisvid_1, xxxxprogress_b);

                    MediaInfo.FileListBean xxxxitemc = itemList.get(2);
                    TmdImageView img_xxxxc = group6.findViewById(R.id.imgId2);
                    UploadStatusLayout xxxxprogress_c = group6.findViewById(R.id.progress2);
                    initItem(viewHolder, isLeftItem, xxxxitemc, img_xxxxc, img_xxxxtisvid_2, xxxxprogress_c);

                    MediaInfo.FileListBean xxxxitemd = itemList.get(3);
                    TmdImageView img_xxxxd = group6.findViewById(R.id.imgId3);
                    UploadStatusLayout xxxxprogress_d = group6.findViewById(R.id.progress3);
                    initItem(viewHolder, isLeftItem, xxxxitemd, img_xxxxd, img_xxxxtisvid_3, xxxxprogress_d);

                    MediaInfo.FileListBean xxxxiteme = itemList.get(4);
                    TmdImageView img_xxxxe = group6.findViewById(R.id.imgId4);
                    UploadStatusLayout xxxxprogress_e = group6.findViewById(R.id.progress4);
                    initItem(viewHolder, isLeftItem, xxxxiteme, img_xxxxe, img_xxxxtisvid_4, xxxxprogress_e);

                    MediaInfo.FileListBean xxxxitemf = itemList.get(5);
                    TmdImageView img_xxxxf = group6.findViewById(R.id.imgId5);
                    UploadStatusLayout xxxxprogress_f = group6.findViewById(R.id.progress5);
                    initItem(viewHolder, isLeftItem, xxxxitemf, img_xxxxf, img_xxxxtisvid_5, xxxxprogress_f);
                    break;
                case 7:
                    if (group7 == null)
                        group7 = findViewById(R.id.group7);
                    setItemVisible(group7);
                    ImageView img_xxxxxtisvid_0 = group7.findViewById(R.id.img_isvid0);
                    ImageView img_xxxxxtisvid_1 = group7.findViewById(R.id.img_isvid1);
                    ImageView img_xxxxxtisvid_2 = group7.findViewById(R.id.img_isvid2);
                    ImageView img_xxxxxtisvid_3 = group7.findViewById(R.id.img_isvid3);
                    ImageView img_xxxxxtisvid_4 = group7.findViewById(R.id.img_isvid4);
                    ImageView img_xxxxxtisvid_5 = group7.findViewById(R.id.img_isvid5);
                    ImageView img_xxxxxtisvid_6 = group7.findViewById(R.id.img_isvid6);

                    MediaInfo.FileListBean xxxxxitema = itemList.get(0);
                    TmdImageView img_xxxxxa = group7.findViewById(R.id.imgId0);
                    UploadStatusLayout xxxxxprogress_a = group7.findViewById(R.id.progress);
                    initItem(viewHolder, isLeftItem, xxxxxitema, img_xxxxxa, img_xxxxxtisvid_0, xxxxxprogress_a);

                    MediaInfo.FileListBean xxxxxitemb = itemList.get(1);
                    TmdImageView img_xxxxxb = group7.findViewById(R.id.imgId1);
                    UploadStatusLayout xxxxxprogress_b = group7.findViewById(R.id.progress1);
                    initItem(viewHolder, isLeftItem, xxxxxitemb, img_xxxxxb, img_xxxxxtisvid_1, xxxxxprogress_b);

                    MediaInfo.FileListBean xxxxxitemc = itemList.get(2);
                    TmdImageView img_xxxxxc = group7.findViewById(R.id.imgId2);
                    UploadStatusLayout xxxxxprogress_c = group7.findViewById(R.id.progress2);
                    initItem(viewHolder, isLeftItem, xxxxxitemc, img_xxxxxc, img_xxxxxtisvid_2, xxxxxprogress_c);

                    MediaInfo.FileListBean xxxxxitemd = itemList.get(3);
                    TmdImageView img_xxxxxd = group7.findViewById(R.id.imgId3);
                    UploadStatusLayout xxxxxprogress_d = group7.findViewById(R.id.progress3);
                    initItem(viewHolder, isLeftItem, xxxxxitemd, img_xxxxxd, img_xxxxxtisvid_3, xxxxxprogress_d);

                    MediaInfo.FileListBean xxxxxiteme = itemList.get(4);
                    TmdImageView img_xxxxxe = group7.findViewById(R.id.imgId4);
                    UploadStatusLayout xxxxxprogress_e = group7.findViewById(R.id.progress4);
                    initItem(viewHolder, isLeftItem, xxxxxiteme, img_xxxxxe, img_xxxxxtisvid_4, xxxxxprogress_e);

                    MediaInfo.FileListBean xxxxxitemf = itemList.get(5);
                    TmdImageView img_xxxxxf = group7.findViewById(R.id.imgId5);
                    UploadStatusLayout xxxxxprogress_f = group7.findViewById(R.id.progress5);
                    initItem(viewHolder, isLeftItem, xxxxxitemf, img_xxxxxf, img_xxxxxtisvid_5, xxxxxprogress_f);

                    MediaInfo.FileListBean xxxxxitemg = itemList.get(6);
                    TmdImageView img_xxxxxg = group7.findViewById(R.id.imgId6);
                    UploadStatusLayout xxxxxprogress_g = group7.findViewById(R.id.progress6);
                    initItem(viewHolder, isLeftItem, xxxxxitemg, img_xxxxxg, img_xxxxxtisvid_6, xxxxxprogress_g);
                    break;
                case 8:
                    if (group8 == null)
                        group8 = findViewById(R.id.group8);
                    setItemVisible(group8);
                    ImageView img_xxxxxxtisvid_0 = group8.findViewById(R.id.img_isvid0);
                    ImageView img_xxxxxxtisvid_1 = group8.findViewById(R.id.img_isvid1);
                    ImageView img_xxxxxxtisvid_2 = group8.findViewById(R.id.img_isvid2);
                    ImageView img_xxxxxxtisvid_3 = group8.findViewById(R.id.img_isvid3);
                    ImageView img_xxxxxxtisvid_4 = group8.findViewById(R.id.img_isvid4);
                    ImageView img_xxxxxxtisvid_5 = group8.findViewById(R.id.img_isvid5);
                    ImageView img_xxxxxxtisvid_6 = group8.findViewById(R.id.img_isvid6);
                    ImageView img_xxxxxxtisvid_7 = group8.findViewById(R.id.img_isvid7);

                    MediaInfo.FileListBean xxxxxxitema = itemList.get(0);
                    TmdImageView img_xxxxxxa = group8.findViewById(R.id.imgId0);
                    UploadStatusLayout xxxxxxprogress_a = group8.findViewById(R.id.progress);
                    initItem(viewHolder, isLeftItem, xxxxxxitema, img_xxxxxxa, img_xxxxxxtisvid_0, xxxxxxprogress_a);

                    MediaInfo.FileListBean xxxxxxitemb = itemList.get(1);
                    TmdImageView img_xxxxxxb = group8.findViewById(R.id.imgId1);
                    UploadStatusLayout xxxxxxprogress_b = group8.findViewById(R.id.progress1);
                    initItem(viewHolder, isLeftItem, xxxxxxitemb, img_xxxxxxb, img_xxxxxxtisvid_1, xxxxxxprogress_b);

                    MediaInfo.FileListBean xxxxxxitemc = itemList.get(2);
                    TmdImageView img_xxxxxxc = group8.findViewById(R.id.imgId2);
                    UploadStatusLayout xxxxxxprogress_c = group8.findViewById(R.id.progress2);
                    initItem(viewHolder, isLeftItem, xxxxxxitemc, img_xxxxxxc, img_xxxxxxtisvid_2, xxxxxxprogress_c);

                    MediaInfo.FileListBean xxxxxxitemd = itemList.get(3);
                    TmdImageView img_xxxxxxd = group8.findViewById(R.id.imgId3);
                    UploadStatusLayout xxxxxxprogress_d = group8.findViewById(R.id.progress3);
                    initItem(viewHolder, isLeftItem, xxxxxxitemd, img_xxxxxxd, img_xxxxxxtisvid_3, xxxxxxprogress_d);

                    MediaInfo.FileListBean xxxxxxiteme = itemList.get(4);
                    TmdImageView img_xxxxxxe = group8.findViewById(R.id.imgId4);
                    UploadStatusLayout xxxxxxprogress_e = group8.findViewById(R.id.progress4);
                    initItem(viewHolder, isLeftItem, xxxxxxiteme, img_xxxxxxe, img_xxxxxxtisvid_4, xxxxxxprogress_e);

                    MediaInfo.FileListBean xxxxxxitemf = itemList.get(5);
                    TmdImageView img_xxxxxxf = group8.findViewById(R.id.imgId5);
                    UploadStatusLayout xxxxxxprogress_f = group8.findViewById(R.id.progress5);
                    initItem(viewHolder, isLeftItem, xxxxxxitemf, img_xxxxxxf, img_xxxxxxtisvid_5, xxxxxxprogress_f);

                    MediaInfo.FileListBean xxxxxxitemg = itemList.get(6);
                    TmdImageView img_xxxxxxg = group8.findViewById(R.id.imgId6);
                    UploadStatusLayout xxxxxxprogress_g = group8.findViewById(R.id.progress6);
                    initItem(viewHolder, isLeftItem, xxxxxxitemg, img_xxxxxxg, img_xxxxxxtisvid_6, xxxxxxprogress_g);

                    MediaInfo.FileListBean xxxxxxitemh = itemList.get(7);
                    TmdImageView img_xxxxxxh = group8.findViewById(R.id.imgId7);
                    UploadStatusLayout xxxxxxprogress_h = group8.findViewById(R.id.progress7);
                    initItem(viewHolder, isLeftItem, xxxxxxitemh, img_xxxxxxh, img_xxxxxxtisvid_7, xxxxxxprogress_h);
                    break;
                // Nine is the largest count with its own group. It fills slots 0 to 8 by the same
                // indexed ids as the smaller groups.
                case 9:
                    if (group9 == null)
                        group9 = findViewById(R.id.group9);
                    setItemVisible(group9);
                    ImageView img_xxxxxxxtisvid_0 = group9.findViewById(R.id.img_isvid0);
                    ImageView img_xxxxxxxtisvid_1 = group9.findViewById(R.id.img_isvid1);
                    ImageView img_xxxxxxxtisvid_2 = group9.findViewById(R.id.img_isvid2);
                    ImageView img_xxxxxxxtisvid_3 = group9.findViewById(R.id.img_isvid3);
                    ImageView img_xxxxxxxtisvid_4 = group9.findViewById(R.id.img_isvid4);
                    ImageView img_xxxxxxxtisvid_5 = group9.findViewById(R.id.img_isvid5);
                    ImageView img_xxxxxxxtisvid_6 = group9.findViewById(R.id.img_isvid6);
                    ImageView img_xxxxxxxtisvid_7 = group9.findViewById(R.id.img_isvid7);
                    ImageView img_xxxxxxxtisvid_8 = group9.findViewById(R.id.img_isvid8);

                    MediaInfo.FileListBean xxxxxxxitema = itemList.get(0);
                    TmdImageView img_xxxxxxxa = group9.findViewById(R.id.imgId0);
                    UploadStatusLayout xxxxxxxprogress_a = group9.findViewById(R.id.progress);
                    initItem(viewHolder, isLeftItem, xxxxxxxitema, img_xxxxxxxa, img_xxxxxxxtisvid_0, xxxxxxxprogress_a);

                    MediaInfo.FileListBean xxxxxxxitemb = itemList.get(1);
                    TmdImageView img_xxxxxxxb = group9.findViewById(R.id.imgId1);
                    UploadStatusLayout xxxxxxxprogress_b = group9.findViewById(R.id.progress1);
                    initItem(viewHolder, isLeftItem, xxxxxxxitemb, img_xxxxxxxb, img_xxxxxxxtisvid_1, xxxxxxxprogress_b);

                    MediaInfo.FileListBean xxxxxxxitemc = itemList.get(2);
                    TmdImageView img_xxxxxxxc = group9.findViewById(R.id.imgId2);
                    UploadStatusLayout xxxxxxxprogress_c = group9.findViewById(R.id.progress2);
                    initItem(viewHolder, isLeftItem, xxxxxxxitemc, img_xxxxxxxc, img_xxxxxxxtisvid_2, xxxxxxxprogress_c);

                    MediaInfo.FileListBean xxxxxxxitemd = itemList.get(3);
                    TmdImageView img_xxxxxxxd = group9.findViewById(R.id.imgId3);
                    UploadStatusLayout xxxxxxxprogress_d = group9.findViewById(R.id.progress3);
                    initItem(viewHolder, isLeftItem, xxxxxxxitemd, img_xxxxxxxd, img_xxxxxxxtisvid_3, xxxxxxxprogress_d);

                    MediaInfo.FileListBean xxxxxxxiteme = itemList.get(4);
                    TmdImageView img_xxxxxxxe = group9.findViewById(R.id.imgId4);
                    UploadStatusLayout xxxxxxxprogress_e = group9.findViewById(R.id.progress4);
                    initItem(viewHolder, isLeftItem, xxxxxxxiteme, img_xxxxxxxe, img_xxxxxxxtisvid_4, xxxxxxxprogress_e);

                    MediaInfo.FileListBean xxxxxxxitemf = itemList.get(5);
                    TmdImageView img_xxxxxxxf = group9.findViewById(R.id.imgId5);
                    UploadStatusLayout xxxxxxxprogress_f = group9.findViewById(R.id.progress5);
                    initItem(viewHolder, isLeftItem, xxxxxxxitemf, img_xxxxxxxf, img_xxxxxxxtisvid_5, xxxxxxxprogress_f);

                    MediaInfo.FileListBean xxxxxxxitemg = itemList.get(6);
                    TmdImageView img_xxxxxxxg = group9.findViewById(R.id.imgId6);
                    UploadStatusLayout xxxxxxxprogress_g = group9.findViewById(R.id.progress6);
                    initItem(viewHolder, isLeftItem, xxxxxxxitemg, img_xxxxxxxg, img_xxxxxxxtisvid_6, xxxxxxxprogress_g);

                    MediaInfo.FileListBean xxxxxxxitemh = itemList.get(7);
                    TmdImageView img_xxxxxxxh = group9.findViewById(R.id.imgId7);
                    UploadStatusLayout xxxxxxxprogress_h = group9.findViewById(R.id.progress7);
                    initItem(viewHolder, isLeftItem, xxxxxxxitemh, img_xxxxxxxh, img_xxxxxxxtisvid_7, xxxxxxxprogress_h);

                    MediaInfo.FileListBean xxxxxxxitemi = itemList.get(8);
                    TmdImageView img_xxxxxxxi = group9.findViewById(R.id.imgId8);
                    UploadStatusLayout xxxxxxxprogress_i = group9.findViewById(R.id.progress8);
                    initItem(viewHolder, isLeftItem, xxxxxxxitemi, img_xxxxxxxi, img_xxxxxxxtisvid_8, xxxxxxxprogress_i);
                    break;

            }
        } catch (Exception e) {
            // The error is only printed. The caller gets no signal, and views bound before the
            // failure keep what was set on them.
            e.printStackTrace();
        }
    }

    /**
     * Binds one slot of a multi-item group in a fixed order: image, play marker, progress overlay,
     * then listeners. The progress overlay is bound against the message held by the view holder,
     * not the message passed to setData.
     */
    private void initItem(MsgImageMixVideoTxtViewHolder viewHolder,
                          boolean isLeftItem,
                          MediaInfo.FileListBean item,
                          TmdImageView img,
                          ImageView img_isvid,
                          UploadStatusLayout progress) {
        // item is dereferenced here, before displayImage's own null check. A null entry in the
        // list therefore throws, and the bind ends in setData's catch.
        displayImage(img, item, item.isUploading);
        showIsVideo(img_isvid, item);
        initProgressBar(progress, viewHolder.getMessage(), item);
        setItemOnClick(viewHolder, isLeftItem, img, item);
    }

    /**
     * Only groups that are already cached can be hidden. This is enough because setData caches
     * every group before it shows it.
     */
    private void setAllGone() {
        if (group1 != null)
            group1.setVisibility(View.GONE);
        if (group2 != null)
            group2.setVisibility(View.GONE);
        if (group3 != null)
            group3.setVisibility(View.GONE);
        if (group4 != null)
            group4.setVisibility(View.GONE);
        if (group5 != null)
            group5.setVisibility(View.GONE);
        if (group6 != null)
            group6.setVisibility(View.GONE);
        if (group7 != null)
            group7.setVisibility(View.GONE);
        if (group8 != null)
            group8.setVisibility(View.GONE);
        if (group9 != null)
            group9.setVisibility(View.GONE);
    }

    /**
     * Both listeners come from the view holder. The click listener is built for this item and
     * side; the long-click listener takes no item.
     */
    static void setItemOnClick(MsgImageMixVideoTxtViewHolder viewHolder,
                                boolean isLeftItem,
                                View v,
                                MediaInfo.FileListBean item) {
        v.setOnClickListener(viewHolder.onChildItemClick(isLeftItem, item));
        v.setOnLongClickListener(viewHolder.onChildItemLongClick());
    }

    /**
     * 初始化进度条
     *
     * @param uploadStatusLayout 更新进度条的布局
     * @param message
     * @param item               数据源实体类
     */
    static void initProgressBar(UploadStatusLayout uploadStatusLayout,
                                 ChatMessage message,
                                 MediaInfo.FileListBean item) {
        // If any argument is null nothing changes, so the overlay keeps the shown or hidden state
        // from its previous bind.
        if (uploadStatusLayout == null || item == null || message == null)
            return;
        // The overlay receives the item and the message-wide upload state before the show or hide
        // decision is made.
        uploadStatusLayout.bindData(item, message.getUploadState());
        LogUtil.d("initProgressBar", " item.isUploading " + item.isUploading
                + " !message.isFromLocalDb() " + !message.isFromLocalDb());
        // upload status 2: upload failed
        boolean showProgress = (item.isUploading && !message.isFromLocalDb())
                || item.uploadStatus == 2
                || (message.isSending() && !message.isFromLocalDb());

        // The overlay is shown in three cases: the item is uploading and the message was not
        // loaded from the local database; the item's uploadStatus is 2, whatever the source; or
        // message.isSending() is true and the message is not from the local database. Example: an
        // item read back from the local database with isUploading true and uploadStatus 0 stays
        // hidden, while the same item with uploadStatus 2 shows the overlay.
        toggleProgressBar(uploadStatusLayout, showProgress);
    }

    /**
     * 切换进度条显示
     *
     * @param uploadStatusLayout 更新进度条的布局
     * @param show               是否显示
     */
    private static void toggleProgressBar(UploadStatusLayout uploadStatusLayout, boolean show) {
        // A null layout is ignored instead of throwing.
        if (uploadStatusLayout != null) {
            if (show)
                uploadStatusLayout.showProgress();
            else
                uploadStatusLayout.hideProgress();
        }
    }

    /**
     * Null is ignored, so a group id missing from the layout fails later, at the first child
     * lookup on the group.
     */
    private void setItemVisible(View view) {
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示视频
     */
    static void showIsVideo(ImageView img_isvid, MediaInfo.FileListBean item) {
        // With a null marker or item the marker keeps the visibility it had from any earlier bind.
        if (img_isvid == null || item == null)
            return;
        toggleVideoFlag(item, img_isvid);
    }

    /**
     * 切换视频播放触发键
     *
     * @param item     当前消息实体
     * @param playFlag 播放标志图片
     */
    private static void toggleVideoFlag(MediaInfo.FileListBean item, ImageView playFlag) {
        // contenttype 6 hides the marker, and any other value shows it.
        if (item.contenttype == 6) {
            playFlag.setVisibility(GONE);
        } else {
            playFlag.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike case 1 in setData, which works out a target size itself, this leaves sizing to
     * loadCover and passes the upload flag through.
     */
    static void displayImage(TmdImageView imageView, MediaInfo.FileListBean item, boolean isUploading) {
        if (imageView == null || item == null)
            return;
        imageView.loadCover(item.coverurl, isUploading);
    }

    /**
     * Cached group containers for one to nine items. Each stays null until setData first needs
     * that count, and it is reused from then on.
     */
    View group1, group2, group3, group4, group5, group6, group7, group8, group9;
}
