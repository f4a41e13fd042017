/*
 * Declares callbacks for VIN image upload: VIN text, the uploaded Bitmap, progress, retry versus
 * content states, and submit success.
 */
package com.calratec.hshc.sales.view;

import android.graphics.Bitmap;

import com.selvenor.mvp.ErrorView;

public interface VinUploadView extends ErrorView {
    void updateVinText(String vinText);

    void showUploadedImage(Bitmap bitmap);

    void showProgress();

    void dismissProgress();

    void showRetry();

    void showContent();

    void submitTaskSuccess();
}
