/*
 * Implements ImageLoader on the Picasso.get() singleton rather than the passed Context. Each
 * method builds one request and starts it with into(imageView).
 */
package com.selvenor.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

//图片加载框架
public class PicassoImageLoader implements ImageLoader {


    @Override
    public void display(Context context, ImageView imageView, String url) {
        Picasso.get().load(url).into(imageView);
    }

    @Override
    public void display(Context context, ImageView imageView, String url, int placeholder, int error) {
        // The placeholder drawable shows while the load runs, and the error drawable replaces it
        // if the load fails; both are resource ids.
        Picasso.get().load(url).placeholder(placeholder).error(error).into(imageView);
    }

    @Override
    public void display(Context context, ImageView imageView, String url, int error) {
        Picasso.get().load(url).error(error).into(imageView);
    }

    @Override
    public void display(Context context, ImageView imageView, int resourceId) {
        Picasso.get().load(resourceId).into(imageView);
    }
}
