/*
 * Lets the user edit one value, either a name or an ID number, and hands it back to the fragment
 * that opened it. The router fills initialText, titleText and idCardMode before initWidget runs. A
 * title containing 证件 switches the screen to the ID field, and idCardMode then adds length and
 * character limits. On confirm the value is checked, put in a Bundle under changeName and returned
 * with setFragmentResult just before the fragment pops itself.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.R;

/**
 * 修改名字
 */
@Route(path = "/hswk/change_name_fragment")
public class ChangeNameFragment extends BaseNaviFragment {

    /**
     * Fixed at 10 and sent with every result from onViewClicked.
     */
    private final int requestCode = 10;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_change_name)
    EditText etChangeName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_change_id)
    EditText etChangeId;

    @Autowired
    String initialText;
    @Autowired
    String titleText;
    /**
     * Only read when the title contains 证件; for a name title it has no effect.
     */
    @Autowired
    boolean idCardMode;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_name;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {
        // The title, not idCardMode, picks which field is shown, and onViewClicked repeats the
        // same test so validation and the returned value always use the visible field.
        if (titleText.contains("证件")) {
            etChangeId.setVisibility(View.VISIBLE);
            etChangeName.setVisibility(View.GONE);
            // A non-empty value prefills the field; an empty string leaves it blank and shows a
            // hint instead.
            if (!"".equals(initialText)) {
                etChangeId.setText(initialText);
            } else {
                etChangeId.setHint("请输入");
            }
            // The limits are attached once here, so they last for the life of this view.
            if(idCardMode){
                restrictIdCardInput();
            }
        } else {
            etChangeId.setVisibility(View.GONE);
            etChangeName.setVisibility(View.VISIBLE);
            if (!"".equals(initialText)) {
                etChangeName.setText(initialText);
            } else {
                etChangeName.setHint("请输入");
            }
        }
        // The title runs last so it shows whichever field was chosen above.
        setTitleText2(titleText);
    }

    @OnClick({R.id.iv_delete, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Clearing both fields is harmless because confirm reads only the field picked by the
        // title.
        switch (view.getId()) {
            case R.id.iv_delete:
                etChangeName.setText("");
                etChangeId.setText("");
                break;
            case R.id.tv_confirm:
                // An empty ID field is rejected in both modes; only idCardMode adds the length
                // check below.
                if (titleText.contains("证件")) {
                    if (TextUtils.isEmpty(etChangeId.getText())) {
                        ToastUtils2.showShortToast("请输入身份证号码");
                        return;
                    }
                    // A 17-character entry fails here, shows a toast and leaves the fragment open;
                    // with the 18-character cap from restrictIdCardInput, 18 is the only length
                    // that passes.
                    if (idCardMode && etChangeId.getText().toString().length() != 18) {
                        ToastUtils2.showShortToast("请输入正确的身份证号码");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(etChangeName.getText())) {
                        ToastUtils2.showShortToast("请输入姓名");
                        return;
                    }
                }
                // Both branches store under the same key changeName, so the caller reads one key
                // whether a name or an ID was edited.
                Bundle b = new Bundle();
                if (titleText.contains("证件")) {
                    b.putString("changeName", etChangeId.getText().toString());
                } else {
                    b.putString("changeName", etChangeName.getText().toString());
                }
                // The result is set before pop() removes this fragment.
                setFragmentResult(requestCode, b);
                pop();

                break;
        }
    }

    // 身份证号输入限制：最多18位，只接受数字和X/x
    private void restrictIdCardInput(){
        // Trims anything past 18 characters after each edit. For example, pasting 20 characters
        // keeps the first 18; at exactly 18 the delete range is empty and nothing changes.
        etChangeId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>=18){
                    s.delete(18,s.length());
                }
            }
        });

        // Replacing the key listener limits typed characters to digits and X/x, while
        // TYPE_CLASS_TEXT asks for a text keyboard so that X can be typed.
        etChangeId.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'1','2','3','4','5','6','7','8','9','0','X','x'};
                return numberChars;
            }
        });
    }
}
