/*
 * Provides banner pages that each show one image from a string source: createView builds a
 * stretched ImageView, and UpdateUI loads the given string into it with Picasso.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.squareup.picasso.Picasso;

public class BannerImageHolder implements Holder<String> {
    /**
     * Set only by createView, so UpdateUI must run after createView on the same holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Picasso.get().load(data).into(imageView);
    }
}
