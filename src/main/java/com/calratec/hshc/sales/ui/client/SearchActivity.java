/*
 * Search input screen. The user types a query, and submitting it posts a MessageItem to the
 * default EventBus and then closes the activity. The item carries the cleaned text along with the
 * injected from and currentIndex values. initWidget caps input at six characters when from is 33
 * and keeps the clear icon in step with whether the field has text. onResume focuses the field and
 * requests the soft keyboard after a short delay.
 */
package com.calratec.hshc.sales.ui.client;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.event.MessageItem;
import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.R;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/hswk/search_activity")
public class SearchActivity extends BaseActivity {

    @BindView(R.id.iv_search_back)
    ImageView mBackIV;
    @BindView(R.id.et_search)
    EditText mSearchET;
    @BindView(R.id.tv_search)
    TextView mSearchTV;
    @BindView(R.id.iv_text_clear)
    ImageView mClearIV;
    /**
     * Injected from intent extra "from"; it sets the length cap and is echoed back in the posted
     * MessageItem.
     */
    @Autowired
    int from;
    /**
     * Not used on this screen except to be echoed back in the posted MessageItem.
     */
    @Autowired
    int currentIndex;

    @Override
    public void setRootView() {
        setContentView(R.layout.fragment_search);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Any other from value leaves input length unrestricted here.
        if (from == 33) {//该来源下输入最多6个字符
            mSearchET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The icon is made visible only from INVISIBLE, so a GONE icon stays gone. Empty
                // text hides it whatever its state.
                if (!TextUtils.isEmpty(editable) && mClearIV.getVisibility() == View.INVISIBLE) {
                    mClearIV.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(editable)) {
                    mClearIV.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        focusAndShowKeyboard(mSearchET);
    }

    /**
     * 弹软键盘
     */
    private void focusAndShowKeyboard(final EditText inputView) {

        if (((inputView) != null)) {
            inputView.setFocusable(true);
            inputView.setFocusableInTouchMode(true);
            inputView.requestFocus();
            // The keyboard request waits 100 ms on a Timer so the focus change can take effect
            // first. The task runs on the Timer's own thread and cancels the timer, so that thread
            // ends after this single run.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips keyboard visibility rather than forcing it open.
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    timer.cancel();
                }
            }, 100);
        }
    }

    @OnClick({R.id.tv_search, R.id.iv_search_back, R.id.iv_text_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_text_clear:
                mSearchET.setText("");
                mClearIV.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.tv_search:
                submitSearch();
                break;
        }
    }

    /**
     * Input that is blank after trimming, such as "   ", shows the empty-query toast and keeps the
     * screen open. Otherwise all spaces are removed, so "  ab c " becomes "abc". The item is
     * posted before finish, so subscribers receive it as the screen closes.
     */
    private void submitSearch() {
        String trim = mSearchET.getText().toString().trim();

        if (!TextUtils.isEmpty(trim)) {
            String replace = trim.replaceAll(" ", "");
            String search = replace.trim();
            MessageItem item = new MessageItem(search, from, currentIndex);

            EventBus.getDefault().post(item);
            finish();
        } else {
            ToastUtils2.showShortToast("查询条件不能为空");
        }
    }
}
