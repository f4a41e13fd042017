/*
 * Shows a static page whose title asks the user to scan a code to download the app, with all
 * content from the fragment_download_qr layout. AboutFragment opens it by its route path.
 */
package com.calratec.hshc.sales.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.calratec.hshc.sales.R;

/**
 * 扫码下载
 */
@Route(path = "/hswk/downloadqr_fragment")
public class DownloadQrFragment extends BaseNaviFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download_qr;
    }


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        setTitleText2("扫描下载APP");
    }


    @Override
    protected void initWidget(Bundle savedInstanceState, View itemView) {


    }



}
