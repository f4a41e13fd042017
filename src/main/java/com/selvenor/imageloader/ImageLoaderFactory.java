/*
 * Returns one lazily created, shared PicassoImageLoader for every request; each loaderType, GLIDE
 * included, ends at that same instance. A null loaderType throws NullPointerException from the
 * String switch.
 */
package com.selvenor.imageloader;

public class ImageLoaderFactory {
    public static final String DEFAULT_LOADER = "Picasso";
    public static final String GLIDE = "Glide";
    public static final String PICASSO = "Picasso";
    private static Object lock = new Object();
    private static volatile PicassoImageLoader instance;

    private ImageLoaderFactory() {
    }

    public static ImageLoader getRequest() {
        return getRequest(DEFAULT_LOADER);
    }

    public static ImageLoader getRequest(String loaderType) {
        PicassoImageLoader value;
        switch (loaderType) {
            case PICASSO:
                value = getPicassoLoader();
                break;
            default:
                value = getPicassoLoader();
        }
        return value;
    }

    private static PicassoImageLoader getPicassoLoader() {
        // Double-checked locking. The volatile field lets other threads see a fully built
        // instance, and the check inside the lock stops two threads that both saw null from each
        // creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PicassoImageLoader();
                }
            }
        }
        return instance;
    }
}
