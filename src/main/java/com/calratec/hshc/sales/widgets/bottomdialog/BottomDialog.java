/*
 * A dialog docked at the bottom of the screen that hosts one selector view, chosen once by the
 * type value when the dialog is built. initContent builds either an address selector, a
 * client-source (province, city, county) selector or a colour selector, and makes the dialog full
 * width and docked at the bottom. The dialog registers itself as the selector's dismiss listener,
 * so the selector's close button closes it. Selection listeners are passed on only to the selector
 * that matches the type; a listener of any other kind is ignored.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.calratec.hshc.sales.R;

import java.util.List;

/**
 * describe: 底部弹窗
 */
public class BottomDialog extends Dialog implements OnDismissClickListener {
    //选择地址
    public static final int TYPE_ADDRESS = 0;
    //选择颜色
    public static final int TYPE_COLOR = 1;
    //省市县
    public static final int TYPE_CLIENT_SOURCE = 2;

    //选择地址
    public static final int TYPE_ADDRESS_ALT = 3;

    /**
     * Constructors that take no type argument keep this default, so they always build an address
     * selector.
     */
    private int type = TYPE_ADDRESS;

    //地址选择器
    private AddressSelectorView addressSelector;
    //颜色选择器
    private ColorSelector colorSelector;
    //客户来源选择器（省、市、县）
    private ClientSourceSelector clientSourceSelector;

    /**
     * 选项列表(类型为颜色选择时传入)
     */
    private List<ColorOption> items;
    /**
     * Stays false unless the five-argument constructor is used. Only the address selector types
     * read it.
     */
    private boolean enableAll;

    /**
     * 传入的标题(类型为颜色选择时传入)
     */
    private String title;

    /**
     * Uses the bottom_dialog style and the default address type.
     */
    public BottomDialog(Context context) {
        super(context, R.style.bottom_dialog);
        initContent(context);
    }

    /**
     * Only the style changes here; the type is still TYPE_ADDRESS.
     */
    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        initContent(context);
    }

    public BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initContent(context);
    }

    /**
     * @param type 弹窗类型
     * @param items 颜色选择时传入
     */
    public BottomDialog(Context context, int type, @Nullable List<ColorOption> items, String title) {
        super(context, R.style.bottom_dialog);
        // The fields must be assigned before initContent runs, because it reads type, items, title
        // and enableAll to pick and build the selector.
        this.type = type;
        this.items = items;
        this.title = title;
        initContent(context);
    }

    public BottomDialog(Context context, int type, boolean enableAll, @Nullable List<ColorOption> items, String title) {
        // The same as the four-argument constructor, except that it also sets enableAll for the
        // address selectors.
        super(context, R.style.bottom_dialog);
        this.enableAll = enableAll;
        this.type = type;
        this.items = items;
        this.title = title;
        initContent(context);
    }

    /**
     * Exactly one selector field is set, matching the type; the other two stay null, which is why
     * the listener setters below check the type first.
     */
    private void initContent(Context context) {
        if (this.type == TYPE_ADDRESS) {
            this.addressSelector = new AddressSelectorView(context, 0, enableAll);
            this.addressSelector.setDismissNotificationListener(this);
            setContentView(this.addressSelector.getView());
        } else if(this.type == TYPE_CLIENT_SOURCE){
            this.clientSourceSelector = new ClientSourceSelector(context);
            this.clientSourceSelector.setDismissNotificationListener(this);
            setContentView(this.clientSourceSelector.getView());
        }else if(this.type == TYPE_ADDRESS_ALT){
            // The second argument is 3 here and 0 above, equal to TYPE_ADDRESS_ALT and
            // TYPE_ADDRESS. This is the only difference between the two address variants.
            this.addressSelector = new AddressSelectorView(context, 3, enableAll);
            this.addressSelector.setDismissNotificationListener(this);
            setContentView(this.addressSelector.getView());
        } else {
            colorSelector = new ColorSelector(context, items, title);
            colorSelector.setDismissNotificationListener(this);
            setContentView(colorSelector.getView());
        }

        // Sizing is applied after setContentView: the width fills the screen, the height is
        // DensityUtils.dp2px(context, 400.0F), and the gravity pins the window to the bottom.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(context, 400.0F);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setOnAddressSelectedListener(OnChannelSelectedListener listener) {
        // Guarded because addressSelector is null for the other types. Calling this on a colour or
        // client-source dialog does nothing.
        if (this.type == TYPE_ADDRESS || type == TYPE_ADDRESS_ALT) {
            addressSelector.setOnAddressSelectedListener(listener);
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        // colorSelector is only built in the fallback branch of initContent, so this guard checks
        // for TYPE_COLOR alone.
        if (type == TYPE_COLOR) {
            this.colorSelector.setOnColorSelectedListener(listener);
        }
    }

    public void setOnClientSourceSelectedListener(OnClientProvinceSelectedListener listener) {
        // clientSourceSelector exists only for TYPE_CLIENT_SOURCE; otherwise the listener is
        // dropped.
        if(this.type == TYPE_CLIENT_SOURCE){
            clientSourceSelector.setOnClientSourceSelectedListener(listener);
        }
    }

    public static BottomDialog showAddressDialog(Context context, OnChannelSelectedListener listener) {
        // The themeResId constructor leaves the type as TYPE_ADDRESS, so addressSelector is
        // non-null on the next line. The dialog is returned already shown so the caller can
        // dismiss it.
        BottomDialog bottomDialog = new BottomDialog(context, R.style.bottom_dialog);
        bottomDialog.addressSelector.setOnAddressSelectedListener(listener);
        bottomDialog.show();
        return bottomDialog;
    }

    public static BottomDialog showColorDialog(Context context, OnColorSelectedListener listener) {
        // Passes null for both items and title, so ColorSelector receives no options list or title
        // from here.
        BottomDialog bottomDialog = new BottomDialog(context, TYPE_COLOR, null, null);
        bottomDialog.colorSelector.setOnColorSelectedListener(listener);
        bottomDialog.show();
        return bottomDialog;
    }

    @Override
    public void onDismissClick() {
        dismiss();
    }
}
