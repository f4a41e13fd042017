/*
 * Binds ChooseManagerBean rows for picking a manager. bindManager writes the name and the count of
 * leads in follow-up, registers the row click, and shows either the selected or the unselected
 * icon according to the bean's checked flag. Two constructor flags apply to every row:
 * showFollowNum 1 shows the count, and multiSelect decides whether the icon images are assigned
 * explicitly.
 */
package com.calratec.hshc.sales.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.ChooseManagerBean;

/**
 * 选择经理
 */
public class ChooseManagerAdapter extends BaseQuickAdapter {
    private boolean multiSelect;//是否多选

    private int showFollowNum;//是否显示线索跟进数:1-显示，其他-隐藏

    public ChooseManagerAdapter(boolean multiSelect, int showFollowNum) {
        super(R.layout.item_choose_manager);
        this.multiSelect = multiSelect;
        this.showFollowNum = showFollowNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ChooseManagerBean chooseManagerBean = (ChooseManagerBean) item;
        bindManager(helper,chooseManagerBean);
    }

    protected void bindManager(BaseViewHolder helper, ChooseManagerBean chooseManagerBean){
        // Row clicks on rl_manager go to the adapter's child-click listener. The icon is read from
        // isChecked only at bind time, so the bean's flag has to change and the row be rebound
        // before the selection shows.
        helper.setText(R.id.tv, chooseManagerBean.getName())
                .setText(R.id.tv_num, "跟进中线索数: "+chooseManagerBean.getNumber())

                .addOnClickListener(R.id.rl_manager);


        //设置是否显示跟进线索数量
        if (showFollowNum==1){
            helper.setVisible(R.id.tv_num,true);
        }else {
            helper.setVisible(R.id.tv_num,false);
        }

        //设置选中效果
        if (multiSelect == true){
            // Exactly one of iv_select and iv_unselect is visible after either branch. The
            // multi-select branch also assigns the icon_single_select and icon_single_unselect
            // drawables, while the single-select branch only flips visibility and keeps whatever
            // images the layout defines.
            if (chooseManagerBean.isChecked()){
                helper.setImageResource(R.id.iv_select,R.drawable.icon_single_select);
                helper.setVisible(R.id.iv_select,true);
                helper.setVisible(R.id.iv_unselect,false);
            }else {
                helper.setImageResource(R.id.iv_unselect,R.drawable.icon_single_unselect);
                helper.setVisible(R.id.iv_unselect,true);
                helper.setVisible(R.id.iv_select,false);
            }
        }else {
            if (chooseManagerBean.isChecked()){
                helper.setVisible(R.id.iv_select,true);
                helper.setVisible(R.id.iv_unselect,false);
            }else {
                helper.setVisible(R.id.iv_unselect,true);
                helper.setVisible(R.id.iv_select,false);
            }
        }
    }
}
