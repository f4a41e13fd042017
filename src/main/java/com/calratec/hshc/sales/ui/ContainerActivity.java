/*
 * Hosts one fragment chosen at run time: the ARouter path passed as routerPath, with an optional
 * bundle, is resolved to a SupportFragment and loaded as the root of the container layout. The
 * activity closes when the path is empty, when it is recreated from saved state, or when its last
 * fragment is destroyed. It forwards activity results to the hosted fragment.
 */
package com.calratec.hshc.sales.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseActivity;
import com.calratec.hshc.sales.R;

import me.yokeyword.fragmentation.SupportFragment;

@Route(path = "/hswk/container_activity")
public class ContainerActivity extends BaseActivity {
    /**
     * Extra key under which callers pass the fragment's ARouter path; routerPath below is injected
     * from it.
     */
    public static final String KEY_ROUTER_PATH = "routerPath";
    private SupportFragment childFragment;


    @Autowired(name = KEY_ROUTER_PATH)
    public String routerPath;

    /**
     * Container类型界面携带的数据
     */
    @Autowired(name = "bundle")
    Bundle routerBundle;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A restored instance takes the else branch and finishes, so a recreated container never
        // rebuilds its fragment.
        if (!TextUtils.isEmpty(routerPath) && null == savedInstanceState) {
            if (null == routerBundle) {
                childFragment = (SupportFragment) ARouter.getInstance().build
                        (routerPath).navigation();
                loadRootFragment(R.id.fl_container_activity, childFragment);
            } else {
                childFragment = (SupportFragment) ARouter.getInstance().build
                        (routerPath).withBundle("bundle", routerBundle).navigation();

                loadRootFragment(R.id.fl_container_activity, childFragment);
            }
            //Fragment全部销毁时finish掉Activity
            getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager
                    .FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                    // Closes the activity once this fragment manager has no fragments left; false
                    // means fragments nested in child managers are not watched.
                    if (fm.getFragments().size() == 0) {
                        ContainerActivity.this.finish();
                    }
                    super.onFragmentDestroyed(fm, f);
                }
            }, false);
        } else {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // childFragment is set only on a fresh launch, so results are passed on only after that
        // fragment was built.
        if (childFragment != null) {
            childFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
