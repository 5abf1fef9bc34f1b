package com.bus.httpclient.model.response;

/**
 * The media part of a chat message as the server sends it.
 */
public class MediaInfo {

    /**
     * One image or video of a message.
     */
    public static class FileListBean {
        /** the cover's URL, or its local file path while the item is uploading */
        public String coverurl;
        public int coverwidth;
        public int coverheight;
        /** 2: the upload failed */
        public int uploadStatus;
        /** 6: an image, shown without the play marker */
        public int contenttype;
        public boolean isUploading;
    }
}
