/*
 * Fragment base that exits on a second back press: the first press records the time and shows a
 * toast, and a press within BACK_PRESS_INTERVAL of it finishes the host activity.
 */
package com.selvenor.baseui;

import com.selvenor.R;
import com.selvenor.utils.ToastUtils2;

/**
 * @Description: 连按两次返回键退出的Fragment基类
 */

public abstract class BaseMainFragment extends BaseFragment {

    private long lastBackPressTime = 0;
    //定义退出的触发间隔时间
    private static final long BACK_PRESS_INTERVAL = 2000;

    @Override
    public boolean onBackPressedSupport() {
        //点击间隔小于一定时间执行Finish操作
        if (System.currentTimeMillis() - lastBackPressTime < BACK_PRESS_INTERVAL) {
            _mActivity.finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils2.showShortToast(R.string.press_again_exit);

        }
        return true;
    }
}
