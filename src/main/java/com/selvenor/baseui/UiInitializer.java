/*
 * Declares the setup steps a screen implements: data work before its root view is set, setting the
 * root view, widget setup, data loading in plain, Bundle and thread variants, and click handling.
 * It also defines four integer flags from 0 to 3.
 */
package com.selvenor.baseui;

import android.os.Bundle;
import android.view.View;

/**
 * View UI 初始化接口
 */

public interface UiInitializer {

    int FLAG_NONE = 0;

    int FLAG_FIRST = 1;

    int FLAG_SECOND = 2;

    int FLAG_THIRD = 3;

    /**
     * activity布局setContentView之前的数据初始化
     */
    void initDataBeforeSetRoot();

    /**
     * setContentView
     */
    void setRootView();

    /**
     * 控件初始化
     */
    void initWidget();

    /**
     * 初始化数据
     */
    void initData();

    void initData(Bundle bundle);

    void initDataFromThread();

    /**
     * 控件点击
     */
    void widgetClick(View v);
}
