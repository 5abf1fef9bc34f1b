/*
 * The adapter of a layout's recycler: one thumbnail slot per media item, bound as
 * ImageVideoTxtLayout binds the slots of its groups.
 */
package com.base.chat.widget.msg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.session.common.adapter.viewholder.MsgImageMixVideoTxtViewHolder;
import com.base.chat.widget.UploadStatusLayout;
import com.bus.androidutils.widget.imageview.TmdImageView;
import com.bus.httpclient.model.response.MediaInfo;

import message.ChatMessage;

import java.util.List;

import org.tm4d1e5v.ucn3xhf7f.R;

public class ImgVidAdapter extends RecyclerView.Adapter<ImgVidAdapter.ItemHolder> {
    private List<MediaInfo.FileListBean> mData;
    private ChatMessage mMsgData;
    /**
     * This is the message's holder. onBindViewHolder passes it to setItemOnClick for every slot.
     */
    private MsgImageMixVideoTxtViewHolder mPviewHolder;
    private boolean mIsLeftItem;

    /**
     * The value set here and by the two setters below is read only in onBindViewHolder. Only
     * setNewData triggers a rebind, so these setters must be called before setNewData for their
     * values to reach the slots.
     */
    public void setMsgData(ChatMessage msgData) {
        mMsgData = msgData;
    }

    public void setPviewHolder(MsgImageMixVideoTxtViewHolder pviewHolder) {
        mPviewHolder = pviewHolder;
    }

    public void setLeftItem(boolean isLeftItem) {
        mIsLeftItem = isLeftItem;
    }

    public void setNewData(List<MediaInfo.FileListBean> data) {
        // The list is kept as given, not copied. Later changes to it appear only at the next
        // rebind.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the recycler shows nothing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // position stays within 0..size-1, as bounded by getItemCount.
        MediaInfo.FileListBean item = mData.get(position);
        ImageVideoTxtLayout.displayImage(holder.img, item, item.isUploading);
        ImageVideoTxtLayout.showIsVideo(holder.imgIsvid, item);
        // mMsgData is still null here if setMsgData was never called.
        ImageVideoTxtLayout.initProgressBar(holder.progress, mMsgData, item);
        ImageVideoTxtLayout.setItemOnClick(mPviewHolder, mIsLeftItem, holder.img, item);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TmdImageView img;
        final ImageView imgIsvid;
        final UploadStatusLayout progress;

        ItemHolder(View itemView) {
            super(itemView);
            // item_image_video must hold these ids with these view types, or the fields end up
            // null or the assignments fail their casts.
            img = itemView.findViewById(R.id.imgId);
            imgIsvid = itemView.findViewById(R.id.img_isvid);
            progress = itemView.findViewById(R.id.progress);
        }
    }
}
