// Stand-in for Fragmentation's ISupportFragment: the callbacks the fragment stack calls.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Omits methods Fragmentation's interface has, such as isSupportVisible.
 */
public interface ISupportFragment {

    SupportFragmentDelegate getSupportDelegate();

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    boolean onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();
}
