/*
 * Lifecycle hooks a presenter receives, of which BasePresenter implements only onDestory.
 */
package com.selvenor.mvp;

public interface PresenterLifecycle {
    void onCreate();
    void onResume();
    void onPause();
    void onDestory();
}
