package com.bus.androidutils.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * An ImageView that loads its picture through Picasso: from a local file path (a cover that is
 * still uploading) or from a URL.
 */
public class TmdImageView extends ImageView {

    public TmdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url) {
        request(url, url.startsWith("/")).into(this);
    }

    /** Loads the picture scaled to width by height pixels. */
    public void loadImageWithSize(String url, int width, int height) {
        request(url, url.startsWith("/")).resize(width, height).into(this);
    }

    /** Loads the picture cropped to this view's size, from the local file while it uploads. */
    public void loadCover(String url, boolean isUploading) {
        request(url, isUploading).fit().centerCrop().into(this);
    }

    private RequestCreator request(String url, boolean isLocalFile) {
        Picasso picasso = Picasso.with(getContext());
        return isLocalFile ? picasso.load(new File(url)) : picasso.load(url);
    }
}
