/*
 * Hosts a three-level LevelSelectView in a window anchored to the bottom of the screen and relays
 * what the user picks. Each level's selection is forwarded to one DataChangedListener, tagged 1, 2
 * or 3, with only that level's item non-null. The host can then load the next level's list and
 * push it back through setLevelData. The view's dismiss notification closes the dialog, and the
 * final-result listener is handed straight to the view.
 */
package com.calratec.hshc.sales.widgets.levelselect;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.widgets.bottomdialog.DensityUtils;

import java.util.List;

public class LevelSelectDialog extends Dialog implements DismissListener {
    private LevelSelectView levelView;
    private DataChangedListener dataChangedListener;
    /**
     * Same values as the type tags sent to onDataChanged and the levels accepted by setLevelData.
     */
    public final  int levelOne = 1;
    public final  int levelTwo = 2;
    public final  int levelThree = 3;
    public LevelSelectDialog(Context context) {
        super(context, R.style.bottom_dialog);
        initView(context, null);
    }

    public LevelSelectDialog(Context context, List<ConfigItem> firstLevelItems) {
        super(context, R.style.bottom_dialog);
        initView(context, firstLevelItems);
    }

    public void setDataSetChangedWatcher(DataChangedListener listener){
        this.dataChangedListener = listener;

    }

    /**
     * The lambdas read dataChangedListener when a selection happens, so the watcher can be set
     * after construction. Selections made while it is null are dropped.
     */
    private void initView(Context context, List<ConfigItem> firstLevelItems){
        levelView = new LevelSelectView(context, firstLevelItems);

        levelView.setDismissNotificationListener(this);

        levelView.setOnFirstLevelSelectedListener((view, item)->{
            if (dataChangedListener != null)
                dataChangedListener.onDataChanged(this, 1, item, null, null);
        });

        levelView.setOnSecondLevelSelectedListener((view, item)->{
            // For example, picking a second-level item calls onDataChanged(this, 2, null, item,
            // null).
            if (dataChangedListener != null)
                dataChangedListener.onDataChanged(this, 2, null, item, null);
        });

        levelView.setOnThirdLevelSelectedListener((view, item)->{
            if (dataChangedListener != null)
                dataChangedListener.onDataChanged(this, 3, null, null, item);
        });

        // The window is sized after the content is set: full width, 400 dp converted to pixels for
        // the current density, and gravity set to bottom.
        setContentView(levelView.getView());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(context, 400);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setOnResultConfirmedListener(OnResultSelectedListener listener){
        // levelView always exists here, because both constructors build it in initView.
        levelView.setOnResultSelectedListener(listener);
    }


    @Override
    public void show() {
        super.show();
        // VdsAgent is notified only after the dialog is actually shown.
        VdsAgent.showDialog(this);
    }

    @Override
    public void onDismissClick() {
        dismiss();
    }

    public interface DataChangedListener {
        void onDataChanged(LevelSelectDialog object, int type,
                           ConfigItem selectedItemOne, ConfigItem selectedItemTwo, ConfigItem selectedItemThree);
    }

    /**
     * The case labels compile because the level fields are final ints initialised with constants,
     * which makes them constant expressions. Any other level matches no case and is ignored.
     */
    public void setLevelData(int level, List<ConfigItem> data) {
        switch (level) {
            case levelOne:
                levelView.setFirstLevelData(data);
                break;
            case levelTwo:
                levelView.setSecondLevelData(data);
                break;
            case levelThree:
                levelView.setThirdLevelData(data);
                break;
        }
    }
}
