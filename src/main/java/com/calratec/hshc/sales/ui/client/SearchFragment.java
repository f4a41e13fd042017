/*
 * Fragment form of the search input screen. It keeps the clear icon in step with the field's text
 * and focuses the field and requests the keyboard on every resume. On submit it posts a
 * MessageItem to the default EventBus, carrying the cleaned query plus the from and currentIndex
 * arguments, and then pops itself. Back also pops, but posts nothing. Unlike SearchActivity, it
 * applies no length cap and requests the keyboard immediately rather than after a delay.
 */
package com.calratec.hshc.sales.ui.client;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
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
import com.selvenor.baseui.BaseFragment;
import com.selvenor.event.MessageItem;
import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.R;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/hswk/search_fragment")
public class SearchFragment extends BaseFragment {

    @BindView(R.id.iv_search_back)
    ImageView mBackIV;
    @BindView(R.id.et_search)
    EditText mSearchET;
    @BindView(R.id.tv_search)
    TextView mSearchTV;
    @BindView(R.id.iv_text_clear)
    ImageView mClearIV;
    /**
     * Comes from arguments key "from"; here it is only echoed into the posted MessageItem.
     */
    @Autowired
    int from;

    /**
     * Comes from arguments key "currentIndex"; it is passed through unchanged to subscribers.
     */
    @Autowired
    int currentIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState, View view) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The icon appears only when text arrives while it is INVISIBLE, and becomes
                // INVISIBLE again once the text is empty.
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
            // Runs straight after requestFocus on the calling thread. getActivity() must be
            // non-null, so this needs the fragment to be attached.
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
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
                // Popping here closes the fragment without posting, so subscribers see no search.
                pop();
                break;
            case R.id.tv_search:
                submitSearch();
                break;
        }
    }

    /**
     * Example: " x y " trims to "x y", loses its inner space to become "xy", and is posted. Input
     * made only of spaces shows the toast, and the fragment stays open.
     */
    private void submitSearch() {
        String trim = mSearchET.getText().toString().trim();

        if (!TextUtils.isEmpty(trim)) {
            String replace = trim.replaceAll(" ", "");
            String search = replace.trim();
            MessageItem item = new MessageItem(search, from, currentIndex);

            EventBus.getDefault().post(item);
            pop();
        } else {
            ToastUtils2.showShortToast("查询条件不能为空");
        }
    }

}
