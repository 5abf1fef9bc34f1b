package com.base.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bus.httpclient.model.response.MediaInfo;

import org.tm4d1e5v.ucn3xhf7f.R;

/**
 * The overlay over a thumbnail: a spinner while the item uploads, a failed mark when its upload
 * failed (upload status 2).
 */
public class UploadStatusLayout extends FrameLayout {
    private final ProgressBar mSpinner;
    private final ImageView mFailed;
    private boolean mUploadFailed;

    public UploadStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x66000000);
        mSpinner = new ProgressBar(context);
        mFailed = new ImageView(context);
        mFailed.setImageResource(R.drawable.ic_upload_failed);
        int size = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 2;
        addView(mSpinner, new LayoutParams(size, size, Gravity.CENTER));
        addView(mFailed, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** uploadState is the message's own upload state, in the same codes as the item's. */
    public void bindData(MediaInfo.FileListBean item, int uploadState) {
        mUploadFailed = item.uploadStatus == 2 || uploadState == 2;
    }

    public void showProgress() {
        mSpinner.setVisibility(mUploadFailed ? GONE : VISIBLE);
        mFailed.setVisibility(mUploadFailed ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    public void hideProgress() {
        setVisibility(GONE);
    }
}
