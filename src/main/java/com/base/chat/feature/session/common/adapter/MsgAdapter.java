package com.base.chat.feature.session.common.adapter;

import com.bus.httpclient.model.response.MediaInfo;

import message.ChatMessage;

/**
 * The chat list's adapter, as far as a message's thumbnails use it: it hands their clicks and
 * long clicks to the listener that the chat screen sets.
 */
public class MsgAdapter {
    private OnChildItemListener mListener;

    public interface OnChildItemListener {
        void onChildItemClick(ChatMessage message, MediaInfo.FileListBean item, boolean isLeftItem);

        boolean onChildItemLongClick(ChatMessage message);
    }

    public void setOnChildItemListener(OnChildItemListener listener) {
        mListener = listener;
    }

    public void onChildItemClick(ChatMessage message, MediaInfo.FileListBean item, boolean isLeftItem) {
        if (mListener != null)
            mListener.onChildItemClick(message, item, isLeftItem);
    }

    public boolean onChildItemLongClick(ChatMessage message) {
        return mListener != null && mListener.onChildItemLongClick(message);
    }
}
