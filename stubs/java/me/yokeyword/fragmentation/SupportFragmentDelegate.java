// Stand-in for Fragmentation's SupportFragmentDelegate: visibility/lazy-init state of one fragment and the stack operations.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    static final int NO_REQUEST = Integer.MIN_VALUE;
    private static final String ARG_CONTAINER = "fragmentation_arg_container";
    private static final String ARG_ROOT = "fragmentation_arg_root";

    private final Fragment fragment;
    private final ISupportFragment support;
    private FragmentAnimator animator;
    private Bundle savedState;
    private boolean resumed;
    private boolean visible;
    private boolean lazyDone;
    private ISupportFragment resultTarget;
    private int requestCode;
    private int resultCode;
    private Bundle resultData;
    private List<Fragment> covered;

    SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    /**
     * Only stores the animator: no transaction here plays enter or exit animations, unlike
     * Fragmentation, which animates starts and pops.
     */
    public void setFragmentAnimator(FragmentAnimator animator) {
        this.animator = animator;
    }

    void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        if (animator == null) {
            animator = support.onCreateFragmentAnimator();
        }
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
        updateVisible();
    }

    void onDestroyView() {
        lazyDone = false;
    }

    void updateVisible() {
        Fragment parent = fragment.getParentFragment();
        boolean now = resumed && !fragment.isHidden() && fragment.getUserVisibleHint()
                && (!(parent instanceof ISupportFragment) || ((ISupportFragment) parent).getSupportDelegate().visible);
        if (now == visible) {
            return;
        }
        visible = now;
        if (now) {
            if (!lazyDone) {
                lazyDone = true;
                support.onLazyInitView(savedState);
                if (!visible) {
                    return;
                }
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        if (fragment.getHost() != null) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment) {
                    ((ISupportFragment) child).getSupportDelegate().updateVisible();
                }
            }
        }
    }

    void setFragmentResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    void start(ISupportFragment to, int requestCode, boolean hideSelf, boolean popSelf) {
        SupportFragmentDelegate host = stackHost();
        if (host == null) {
            throw new IllegalStateException(fragment + " is not in a fragment stack");
        }
        SupportFragmentDelegate next = to.getSupportDelegate();
        if (requestCode != NO_REQUEST) {
            next.resultTarget = support;
            next.requestCode = requestCode;
        }
        Fragment from = host.fragment;
        FragmentTransaction ft = from.getFragmentManager().beginTransaction();
        add(ft, from.getId(), (Fragment) to, false);
        if (popSelf) {
            next.covered = host.covered;
            ft.remove(from);
        } else if (hideSelf) {
            next.covered = Collections.singletonList(from);
            ft.hide(from);
        } else {
            next.covered = Collections.emptyList();
        }
        commit(ft);
        if (popSelf) {
            host.deliverResult();
        }
    }

    void pop() {
        SupportFragmentDelegate host = stackHost();
        if (host != null) {
            popTop(host.fragment.getFragmentManager(), host.fragment.getId());
        }
    }

    private SupportFragmentDelegate stackHost() {
        if (inStack(fragment)) {
            return this;
        }
        Fragment parent = fragment.getParentFragment();
        return parent instanceof ISupportFragment ? ((ISupportFragment) parent).getSupportDelegate().stackHost() : null;
    }

    private void deliverResult() {
        ISupportFragment target = resultTarget;
        resultTarget = null;
        if (target != null && ((Fragment) target).isAdded()) {
            target.onFragmentResult(requestCode, resultCode, resultData);
        }
    }

    public static void loadRootFragment(FragmentManager fm, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            add(ft, containerId, (Fragment) fragments[i], true);
            if (i != showPosition) {
                ft.hide((Fragment) fragments[i]);
            }
        }
        commit(ft);
    }

    public static void showHideFragment(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null && hide != show) {
            ft.hide((Fragment) hide);
        }
        commit(ft);
    }

    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.getClass() == fragmentClass) {
                return fragmentClass.cast(f);
            }
        }
        return null;
    }

    public static void start(FragmentManager fm, ISupportFragment to) {
        Fragment top = topOf(fm);
        if (top == null) {
            throw new IllegalStateException("no fragment stack to start in");
        }
        FragmentTransaction ft = fm.beginTransaction();
        add(ft, top.getId(), (Fragment) to, false);
        List<Fragment> covered = new ArrayList<>();
        for (Fragment f : stackOf(fm, top.getId())) {
            if (!f.isHidden()) {
                ft.hide(f);
                covered.add(f);
            }
        }
        to.getSupportDelegate().covered = covered;
        commit(ft);
    }

    public static boolean dispatchBackPressed(FragmentManager fm) {
        List<Fragment> all = fm.getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                return dispatchBackPressed(f.getChildFragmentManager()) || ((ISupportFragment) f).onBackPressedSupport();
            }
        }
        return false;
    }

    public static boolean popIfDeeper(FragmentManager fm) {
        Fragment top = topOf(fm);
        if (top == null || top.getArguments().getBoolean(ARG_ROOT) || stackOf(fm, top.getId()).size() < 2) {
            return false;
        }
        popTop(fm, top.getId());
        return true;
    }

    private static void popTop(FragmentManager fm, int containerId) {
        List<Fragment> stack = stackOf(fm, containerId);
        if (stack.isEmpty()) {
            return;
        }
        Fragment top = stack.remove(stack.size() - 1);
        SupportFragmentDelegate popped = ((ISupportFragment) top).getSupportDelegate();
        FragmentTransaction ft = fm.beginTransaction().remove(top);
        boolean anyShown = false;
        for (Fragment f : stack) {
            boolean show = popped.covered != null && popped.covered.contains(f);
            if (show) {
                ft.show(f);
            }
            anyShown |= show || !f.isHidden();
        }
        if (!anyShown && !stack.isEmpty()) {
            ft.show(stack.get(stack.size() - 1));
        }
        commit(ft);
        popped.deliverResult();
    }

    private static boolean inStack(Fragment f) {
        Bundle args = f.getArguments();
        return f instanceof ISupportFragment && args != null && args.containsKey(ARG_CONTAINER)
                && f.isAdded() && !f.isRemoving();
    }

    private static List<Fragment> stackOf(FragmentManager fm, int containerId) {
        List<Fragment> stack = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.getId() == containerId && inStack(f)) {
                stack.add(f);
            }
        }
        return stack;
    }

    private static Fragment topOf(FragmentManager fm) {
        List<Fragment> all = fm.getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i) != null && inStack(all.get(i))) {
                return all.get(i);
            }
        }
        return null;
    }

    private static void add(FragmentTransaction ft, int containerId, Fragment f, boolean root) {
        Bundle args = f.getArguments();
        if (args == null) {
            args = new Bundle();
            f.setArguments(args);
        }
        args.putInt(ARG_CONTAINER, containerId);
        args.putBoolean(ARG_ROOT, root);
        ft.add(containerId, f, f.getClass().getName());
    }

    private static void commit(FragmentTransaction ft) {
        try {
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (e.getMessage() == null || !e.getMessage().contains("already executing")) {
                throw e;
            }
            ft.commitAllowingStateLoss();
        }
    }
}
