/*
 * Declares navigation calls that take the current Activity and either a prepared Intent or a
 * target class, optionally with a request code or a Bundle, in show and skip variants.
 */
package com.selvenor.baseui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface ActivityNavigator {

    void showActivity(Activity activity, Intent intent);

    void showActivity(Activity activity, Class<?> cls);

    void showActivity(Activity activity, Class<?> cls, int requestCode);

    void showActivity(Activity activity, Class<?> cls, Bundle bundle);

    void skipActivity(Activity activity, Intent intent);

    void skipActivity(Activity activity, Class<?> cls);

    void skipActivity(Activity activity, Class<?> cls, Bundle bundle);
}
