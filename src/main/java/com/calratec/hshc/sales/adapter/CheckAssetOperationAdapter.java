/*
 * Renders inventory-check operation records. convert casts each item to TaskPage.TaskRecord, and
 * bindItem fills the vehicle number, operator, time and type, then refills a WrapLayout of item
 * tags. Mode 1 reads the record-level registration user and time, and every other mode reads the
 * item-level ones. The delete icon is visible only when editMode is 0, and its click is registered
 * so the adapter's child-click listener receives it.
 */
package com.calratec.hshc.sales.adapter;

import com.selvenor.widgets.WrapLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.TaskPage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CheckAssetOperationAdapter extends BaseQuickAdapter {
    /**
     * Nothing in this class adds to this list, so rows that take the default branch get an empty
     * tag layout.
     */
    private ArrayList<String> defaultItemList=new ArrayList<>();//项目默认显示
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd HH:mm");
    private int editMode;// 为0时显示删除按钮icon

    public CheckAssetOperationAdapter(int editMode) {
        super(R.layout.item_check_asset_operation);
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TaskPage.TaskRecord taskRecord = (TaskPage.TaskRecord) item;
        bindItem(helper,taskRecord);
    }

    protected void bindItem(BaseViewHolder helper, TaskPage.TaskRecord taskRecord){
        helper.setVisible(R.id.iv_delete_asset_op,editMode==0)
              .setText(R.id.tv_car_num, "车架号:"+taskRecord.getVin()) //车架号
              .setText(R.id.tv_operator,taskRecord.getMode()==1?taskRecord.getRegUserName():taskRecord.getItemRegUserName()) //操作人
              .setText(R.id.tv_operate_time,formatOperateTime(taskRecord)) //操作时间
              .setText(R.id.tv_operate_type,taskRecord.getModeName()) //操作类型
        ;
        List<String> itemStrList = taskRecord.getItemStrList();
        WrapLayout wrapLayout = helper.getView(R.id.flowlayout);

        // Tags appear only for mode 2 with a non-empty list. Both branches clear the layout first,
        // because a recycled row view may still hold the previous record's tags.
        if (itemStrList.size()>0&&taskRecord.getMode()==2) {
            wrapLayout.removeAllViews();
            wrapLayout.setSimpleData(itemStrList, mContext);
        }
        else{
            wrapLayout.removeAllViews();
            wrapLayout.setSimpleData(defaultItemList, mContext);
        }
        helper.addOnClickListener(R.id.iv_delete_asset_op);
    }

    /**
     * Mode 1 formats regTime and any other mode formats itemRegTime; a null time gives an empty
     * string instead of a formatted one.
     */
    private String formatOperateTime(TaskPage.TaskRecord taskRecord) {
        return taskRecord.getMode() == 1 ? (taskRecord.getRegTime() == null?"":dateFormat.format(taskRecord.getRegTime())) : (taskRecord.getItemRegTime() == null?"":dateFormat.format(taskRecord.getItemRegTime()));
    }
}
