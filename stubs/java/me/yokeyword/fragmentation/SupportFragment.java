// Stand-in for Fragmentation's SupportFragment: a fragment living in a stack inside its container.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {
    private final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    protected FragmentActivity _mActivity;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(mDelegate);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.setResumed(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.setResumed(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDelegate.updateVisible();
    }

    @Override
    public void onDestroyView() {
        mDelegate.onDestroyView();
        super.onDestroyView();
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment, SupportFragmentDelegate.NO_REQUEST, true, false);
    }

    /**
     * Ignores launchMode, unlike Fragmentation, where SINGLETOP or SINGLETASK can reuse an
     * existing instance instead of adding a new one.
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        start(toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.start(toFragment, requestCode, true, false);
    }

    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.start(toFragment, SupportFragmentDelegate.NO_REQUEST, false, true);
    }

    public void pop() {
        mDelegate.pop();
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mDelegate.setFragmentResult(resultCode, bundle);
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Returns a blank animator, unlike Fragmentation, which defaults to the host activity's
        // animator.
        return new FragmentAnimator();
    }
}
