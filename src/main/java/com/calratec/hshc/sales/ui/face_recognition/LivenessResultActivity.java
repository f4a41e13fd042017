/*
 * Shows the outcome of a liveness check together with the interview held in InterviewRepository.
 * isSuccess, an @Autowired field read from the "isSuccessed" extra, chooses the icon and the
 * button label in initWidget. The button then either posts a join-queue request built from the
 * stored interview, or navigates to the liveness route and finishes once it arrives. A successful
 * join posts SwitchToQueueEvent on EventBus and closes the page.
 */
package com.calratec.hshc.sales.ui.face_recognition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviActivity;
import com.selvenor.entity.InterviewInfo;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.data.InterviewRepository;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.LoadingDialog;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.client.contractinterview.InterviewListActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 活体检测结果页面
 */
@Route(path = "/hswk/liveness_result_activity")
public class LivenessResultActivity extends BaseNaviActivity {

	@BindView(R.id.iv_result)
	ImageView ivResult;//结果提示图标
	@BindView(R.id.btn_result)
	Button btnResult;//结果按钮

	@BindView(R.id.tv_sign_name)
	TextView tvSignName;//面签对象
	@BindView(R.id.tv_result_amount)
	TextView tvResultAmount;//金额
	@BindView(R.id.tv_result_period)
	TextView tvResultPeriod;//期限
	@BindView(R.id.tv_contract_number)
	TextView tvContractNumber;//合同编号
	@BindView(R.id.tv_product_name)
	TextView tvProductName;//产品名称
	@BindView(R.id.tv_contract_sales_man)
	TextView tvContractSalesMan;//跟进营业员

	@BindView(R.id.view_result_1)
	View viewResult1;//上方说明布局
	@BindView(R.id.view_result_2)
	View viewResult2;//下方说明布局

	@Autowired
	boolean isSuccess ;

	/**
	 * Launch helper used by LivenessLoadingActivity; the extras need "isSuccessed" set to true for
	 * the success view.
	 */
	public static void startActivity(Context context, Bundle extras) {
		Intent intent = new Intent(context, LivenessResultActivity.class);
		intent.putExtras(extras);
		context.startActivity(intent);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initWidget() {
		super.initWidget();
		// Created before any request so that joinQueue's callbacks can show and dismiss it.
		loadingDialog = new LoadingDialog(this);
		setToolBarTitle("Face身份验证");
		showInterviewInfo();
		btnResult.setOnClickListener(this);
		// isSuccess is read once here for the display and read again on each click in
		// handleResultClick.
		if (isSuccess) {
			ivResult.setImageResource(R.drawable.succeed);
			btnResult.setText("排队面签");
		} else {
			ivResult.setImageResource(R.drawable.failed);
			btnResult.setText("重新验证");
		}
	}

	@Override
	public void widgetClick(View view) {
		super.widgetClick(view);
		// Only btn_result is handled; any other id goes to super only.
		switch (view.getId()) {
			case R.id.btn_result:
				handleResultClick();
				break;
		}
	}

	private void handleResultClick() {
		if (isSuccess) {
			joinQueue();
		} else {
			reVerify();
		}
	}

	/**
	 * 排队面签
	 */
	private void joinQueue() {
		InterviewInfo currentSign = InterviewRepository.getInterviewInfo();
		// Without a stored interview, no request is sent and the user is asked to restart.
		if (currentSign == null) {
			ToastUtils2.showShortToast("请求失败，请重新开始认证流程");
			return;
		}

		// The keys are the request fields for ApiConfig.JOIN_QUEUE, taken from the stored
		// interview.
		Map<String, Object> paramsMap = new HashMap<>();

		paramsMap.put("clickStatus", 0);
		paramsMap.put("leaseCode", currentSign.getLeaseCode());
		paramsMap.put("viewIdCard", currentSign.getViewIdCard());
		paramsMap.put("roomNum", currentSign.getRoomNum());

		//身份证正反面
		paramsMap.put("idCardFrontImageURL", currentSign.getIdCardFrontImageURL());
		paramsMap.put("idCardReverseImageURL", currentSign.getIdCardReverseImageURL());

		HttpRequests.startPost(this, paramsMap, ApiConfig.JOIN_QUEUE, new RequestCallback() {

			@Override
			public void success(BaseOutput data) {
				// Only code "1" counts as success. Another code with a message shows that message;
				// otherwise failure(null) runs.
				if (data != null && data.getCode().equals("1")) {
					ToastUtils2.showShortToast("您已经进入等待队列");
					notifyInterviewListRefresh();
					finish();
				} else if (data != null && !TextUtils.isEmpty(data.getMsg())) {
					ToastUtils2.showShortToast(data.getMsg());
				} else {
					// With a null error, failure shows no toast and only dismisses the dialog.
					failure(null);
				}
			}

			@Override
			public void failure(HttpExceptionHandler.RespondThrowable error) {
				if (error != null) {
					ToastUtils2.showShortToast(error.getMessage());
				}
				// The dialog is also dismissed here, in case onCompleteRequest is not reached
				// after a failure.
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}

			@Override
			public void onStart() {
				if (loadingDialog != null) {
					loadingDialog.show();
				}
			}

			@Override
			public void onCompleteRequest() {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}
		});
	}

	/**
	 * 重新验证
	 */
	private void reVerify() {

		// Opens the liveness route with no animation; finish runs only in onArrival, so this page
		// stays open if navigation does not arrive.
		ARouter.getInstance()
				.build("/hswk/liveness_activity")
				.withTransition(R.anim.no_anim, R.anim.no_anim)
				.navigation(this, new NavCallback() {
					@Override
					public void onArrival(Postcard postcard) {
						finish();
					}
				});
	}

	/**
	 * 通知面签列表页面
	 */
	private void notifyInterviewListRefresh() {
		// Posted before finish so the interview list can switch to its queue view.
		EventBus.getDefault().post(new InterviewListActivity.SwitchToQueueEvent());
	}

	@Override
	public void onBackPressedSupport() {
		super.onBackPressedSupport();
	}

	@SuppressLint("SetTextI18n")
	private void showInterviewInfo() {
		InterviewInfo interviewInfo = InterviewRepository.getInterviewInfo();
		// INVISIBLE keeps the space of both description blocks, and the text fields stay unset.
		if (interviewInfo == null) {
			viewResult1.setVisibility(View.INVISIBLE);
			viewResult2.setVisibility(View.INVISIBLE);
			return;
		}
		tvSignName.setText("面签对象" + interviewInfo.getViewName());
		tvResultAmount.setText("￥" + interviewInfo.getFinanceTopric());
		// Values are joined as they are, so a term of 12 shows as "12期".
		tvResultPeriod.setText(interviewInfo.getLeaseTerm() + "期");
		tvContractNumber.setText(interviewInfo.getLeaseCode());
		tvProductName.setText(interviewInfo.getSchemeName());
		tvContractSalesMan.setText(interviewInfo.getSaleName());
	}

	@Override
	protected int getLayoutId() {
		// The layout that holds every id used by the @BindView fields.
		return R.layout.activity_liveness_result;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
