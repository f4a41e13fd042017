/*
 * Edits one text value and hands it back to the screen that opened it. initWidget reads its
 * options from the nested Bundle in arguments, which must be injected first. It prefills the text
 * and title and picks input rules from isPhoneText, isChangeIdNum and requestCode. The delete icon
 * clears the text, while confirm checks phone or ID input, puts the text under changeName in a
 * result Bundle and pops. isPhoneInput and isIdCardInput carry the mode from setup to that check.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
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
import com.selvenor.utils.ValidationUtils;
import com.calratec.hshc.sales.R;

@Route(path = "/hswk/change_name_base_fragment")
public class ChangeNameBaseFragment extends BaseNaviFragment {
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_change_name)
    EditText etChangeName;
    @Autowired
    String changeName;
    @Autowired
    String titleName;
    @Autowired
    Bundle arguments;

    private boolean isIdCardInput;
    private boolean isPhoneInput;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_change_name;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View viewGroup) {
        // These locals come from the nested bundle and hide the injected fields of the same names,
        // which initWidget does not read.
        String titleName = arguments.getString("titleName");
        String changeName = arguments.getString("changeName");
        isIdCardInput = arguments.getBoolean("isChangeIdNum", false);
        isPhoneInput = arguments.getBoolean("isPhoneText", false);
        // Defaults to -1 when absent, which falls to the default case and adds no restriction.
        int requestCode = arguments.getInt("requestCode", -1);

        // The text and title are set only when a starting value was passed; otherwise the field
        // starts empty and no title is set here.
        if (changeName != null) {
            etChangeName.setText(changeName);
            setTitleText2(titleName);
        }

        if (isPhoneInput) {
            setupPhoneInput();
        }

        // setFilters replaces the whole filter array. So cases 1, 2 and 4 drop the 11-character
        // cap set above for isPhoneText but keep its digit key listener.
        switch (requestCode) {

            case 1:
                etChangeName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            case 2:
                etChangeName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                break;
            case 3:
                // Setting the flag here makes confirm apply the phone check even when isPhoneText
                // was false.
                isPhoneInput = true;
                setupPhoneInput();
                break;
            case 4:
                etChangeName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
                break;
            // In ID mode both watchers run, the 20-character one first, so pasting 25 characters
            // leaves 18. Otherwise a second 20-character watcher is added on top of the first.
            case 5:
                setupTextLengthLimit();
                if (isIdCardInput) {
                    setupIdCardInput();
                } else {
                    setupTextLengthLimit();
                }
                break;
            default:
                break;

        }
    }

    private void setupPhoneInput() {
        etChangeName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // DigitsKeyListener(false, true) accepts digits and a decimal point but no sign. The
        // filter bounds the length, and confirm does the phone check.
        etChangeName.setKeyListener(new DigitsKeyListener(false, true));
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
    }

    private void setupIdCardInput() {
        etChangeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At exactly 18 the delete range is empty, so nothing changes; pasting 20
                // characters removes the last 2. Deleting inside afterTextChanged fires the
                // watcher again, which then sees 18 and stops.
                if (s.length() >= 18) {
                    s.delete(18, s.length());
                }
            }
        });
        /**此处限制输入内容*/
        etChangeName.setKeyListener(new NumberKeyListener() {

            @Override
            public int getInputType() {
                // Text input type, so the keyboard offers X. The accepted characters below
                // decide what is kept, allowing X and x at any position.
                return InputType.TYPE_CLASS_TEXT;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] chars = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X', 'x'};
                return chars;
            }
        });
    }

    private void setupTextLengthLimit() {
        etChangeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same trimming as the ID watcher but at 20 characters: typing a 21st character
                // deletes it.
                if (s.length() >= 20) {
                    s.delete(20, s.length());
                }

            }
        });
    }

    @OnClick({R.id.iv_delete, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing runs any added watchers with empty text, which they leave unchanged.
                etChangeName.setText("");
                break;
            case R.id.tv_confirm:
                if (isPhoneInput) {
                    // Phone mode checks the number and ID mode the length; other text is returned as
                    // typed. The check uses the trimmed text, but the untrimmed text is returned.
                    if (!ValidationUtils.isMobileExact(etChangeName.getText().toString().trim())) {
                        ToastUtils2.showShortToast("请输入正确的手机号");
                        return;
                    }
                }
                // Counts the untrimmed text, so only exactly 18 characters pass; a 17-character
                // entry shows the toast and the screen stays open.
                if (isIdCardInput && etChangeName.getText().toString().length() != 18) {
                    ToastUtils2.showShortToast("请输入正确的身份证号码");
                    return;
                }
                // The caller reads result code 0 and the key changeName. The result is set before
                // pop, so it is in place when this fragment leaves.
                Bundle bundle = new Bundle();
                bundle.putString("changeName", etChangeName.getText().toString());
                setFragmentResult(0, bundle);
                pop();
                break;
            default:
                break;

        }
    }
}
