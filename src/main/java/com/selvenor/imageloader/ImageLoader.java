/*
 * Interface for putting an image into an ImageView, either by URL with optional placeholder and
 * error resource ids, or from a resource id.
 */
package com.selvenor.imageloader;

import android.content.Context;
import android.widget.ImageView;

//图片加载框架规则
public interface ImageLoader {
    void display(Context context, ImageView imageView, String url);

    void display(Context context, ImageView imageView, String url, int error);

    void display(Context context, ImageView imageView, String url, int placeholder, int error);

    void display(Context context, ImageView imageView, int resourceId);
}
