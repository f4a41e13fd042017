/*
 * Binds inventory-check work orders to list rows. convert casts each item to
 * WorkOrderPage.WorkOrder and hands it to fillTaskItem, which writes the order number, base, check
 * type and planned time range, then sets the status label. The status text, its colour and the
 * time caption come from the taskStatus passed to the constructor, so all rows of one adapter show
 * the same status.
 */
package com.calratec.hshc.sales.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.WorkOrderPage;

import java.text.SimpleDateFormat;

public class CheckAssetAdapter extends BaseQuickAdapter {
    /**
     * Pattern is month.day followed by 24-hour time, with no year, so the range stays short on a
     * single row.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd HH:mm");
    private int taskStatus;

    public CheckAssetAdapter(int taskStatus) {
        super(R.layout.item_check_asset);
        this.taskStatus = taskStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        WorkOrderPage.WorkOrder taskItemInfo = (WorkOrderPage.WorkOrder) item;
        fillTaskItem(helper,taskItemInfo);
    }

    protected void fillTaskItem(BaseViewHolder helper, WorkOrderPage.WorkOrder taskItemInfo){

        // A missing start or end time stays an empty string, so a row with only an end time reads
        // " - " followed by that time, and one with neither reads just " - ".
        String startTime = "";String endTime = "";
        if (taskItemInfo.getPlanStartTime()!=null) {
            startTime = dateFormat.format(taskItemInfo.getPlanStartTime());
        }
        if (taskItemInfo.getPlanEndTime()!=null) {
            endTime = dateFormat.format(taskItemInfo.getPlanEndTime());
        }
        helper.setText(R.id.tv_task_id,"任务编号："+taskItemInfo.getNo()) //任务编号
                .setText(R.id.tv_check_base,taskItemInfo.getDeptName()) //盘点基地
                .setText(R.id.tv_check_type,taskItemInfo.getModeName()) //盘点类型
                .setText(R.id.tv_sction_time,startTime+" - "+endTime) //盘点时间
        ;

        // Status is chosen by the adapter-wide taskStatus, not by the work order: 1 gives the grey
        // 已完成 label with the 完成作业时间 caption, and any other value gives the green 盘点中 label with
        // the 计划作业时间 caption.
        TextView tvStatus = helper.getView(R.id.tv_status);
        //1-已完成，其他-盘点中
        if (taskStatus == 1){
            tvStatus.setText("已完成");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.textcolor_656565));
            helper.setText(R.id.textView12,"完成作业时间：");
        }else {
            tvStatus.setText("盘点中");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.textcolor_37d52e));
            helper.setText(R.id.textView12,"计划作业时间：");
        }

    }
}
