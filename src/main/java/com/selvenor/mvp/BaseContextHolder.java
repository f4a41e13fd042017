/*
 * Holds a Context that can be attached and detached. isActive is true only while that context is
 * an Activity that is not finishing, so it is false after detach or for a non-Activity context.
 */
package com.selvenor.mvp;

import android.app.Activity;
import android.content.Context;

public class BaseContextHolder {
    protected Context context;

    public BaseContextHolder() {}

    public BaseContextHolder(Context context) {
        this.context = context;
    }

    public void attach(Context context) {
        this.context = context;
    }

    public void detach() {
        context = null;
    }

    protected boolean isActive() {
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        }
        return false;
    }
}
