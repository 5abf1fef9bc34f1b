package com.base.chat.feature.session.common.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.bus.httpclient.model.response.MediaInfo;

import message.ChatMessage;

/**
 * The chat list's holder of a message with images and videos. It keeps the message it shows and
 * gives its thumbnails listeners that hand their clicks to the MsgAdapter.
 */
public class MsgImageMixVideoTxtViewHolder extends RecyclerView.ViewHolder {
    private final MsgAdapter mAdapter;
    private ChatMessage mMessage;

    public MsgImageMixVideoTxtViewHolder(View itemView, MsgAdapter adapter) {
        super(itemView);
        mAdapter = adapter;
    }

    public void setMessage(ChatMessage message) {
        mMessage = message;
    }

    public ChatMessage getMessage() {
        return mMessage;
    }

    public View.OnClickListener onChildItemClick(boolean isLeftItem, MediaInfo.FileListBean item) {
        return v -> mAdapter.onChildItemClick(getMessage(), item, isLeftItem);
    }

    public View.OnLongClickListener onChildItemLongClick() {
        return v -> mAdapter.onChildItemLongClick(getMessage());
    }
}
