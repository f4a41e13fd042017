/*
 * Activity base that runs its fragment stack through the fragmentation library's
 * SupportFragmentDelegate, and every method hands the delegate this activity's own support
 * FragmentManager. Back presses go through two fallbacks: first the fragments, then
 * onBackPressedSupport.
 */
package com.selvenor.baseui;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

/**
 * 承载Fragment栈的Activity基类，返回键先交给栈顶Fragment处理
 */
public class SupportActivity extends RxAppCompatActivity {

    @Override
    public void onBackPressed() {
        // When no fragment consumes the press, onBackPressedSupport decides what happens, and a
        // subclass can override it to change that fallback.
        if (!SupportFragmentDelegate.dispatchBackPressed(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    public void onBackPressedSupport() {
        // When popIfDeeper reports that nothing was popped, the activity finishes instead.
        if (!SupportFragmentDelegate.popIfDeeper(getSupportFragmentManager())) {
            finish();
        }
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragmentDelegate.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportFragmentDelegate.loadRootFragment(getSupportFragmentManager(), containerId, 0, toFragment);
    }

    /**
     * showPosition picks which of the given root fragments starts visible; loadRootFragment passes
     * 0 for its single fragment.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportFragmentDelegate.loadRootFragment(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportFragmentDelegate.showHideFragment(getSupportFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        SupportFragmentDelegate.start(getSupportFragmentManager(), toFragment);
    }
}
