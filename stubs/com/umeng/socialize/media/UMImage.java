// Stand-in for UMeng share's UMImage: an image from a resource, used as a share thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A share image made from a drawable or mipmap resource, with a title and a compress style.
 */
public class UMImage {
    /** How the image would be shrunk; kept only, nothing compresses here. */
    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private int resId;
    private String title;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
