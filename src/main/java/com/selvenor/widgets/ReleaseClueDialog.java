/*
 * Bottom-anchored dialog that collects a reason of at most 60 characters and reports which of two
 * controls was tapped. The constructor builds the views at once, so the title and listener must be
 * passed in; the dismiss and confirm listeners call back into onDismissClick and onConfirmClick,
 * which report index 0 or 1 to the ItemClickListener. Nothing here closes the dialog, so the
 * caller does that and reads the typed reason through getEditText.
 */
package com.selvenor.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.R;

public class ReleaseClueDialog extends Dialog {
    /**
     * Indices reported to ItemClickListener: 0 for the dismiss icon, 1 for the confirm view.
     */
    private final int firstItemIndex = 0;
    private final int secondItemIndex = 1;
    Context context;
    private ItemClickListener itemListener;
    private EditText reasonEditText;
    private TextView textNumView;
    private String title;
    private int normalColor;
    private int errorColor;

    public ReleaseClueDialog(Context context, String title, ItemClickListener itemClickListener) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.itemListener = itemClickListener;
        this.title = title;
        setupViews();
    }

    private void setupViews() {
        this.setContentView(R.layout.dialog_release_clue);
        ImageView dismissView = (ImageView) findViewById(R.id.iv_dismiss);
        reasonEditText = (EditText) findViewById(R.id.et_reason);
        textNumView = (TextView) findViewById(R.id.tv_text_num);
        TextView dialogNameView = (TextView) findViewById(R.id.release_dialog_name);
        TextView confirmView = (TextView) findViewById(R.id.tv_confirm);
        dialogNameView.setText(title);
        dismissView.setOnClickListener(new ReleaseDismissClickListener(this));
        confirmView.setOnClickListener(new ReleaseConfirmClickListener(this));

        // Full width, content height, pinned to the bottom edge of the screen.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        this.setCanceledOnTouchOutside(false);
        setupEditText();
    }

    final void onDismissClick(View view) {
        itemListener.onClickItem(firstItemIndex);
    }

    final void onConfirmClick(View view) {
        itemListener.onClickItem(secondItemIndex);
    }

    private void setupEditText() {
        // Initial counter text; the watcher below rewrites it on every edit.
        textNumView.setText("0" + "/" + "60");
        normalColor = Color.parseColor("#C0C0C0");
        errorColor = Color.parseColor("#ff0000");
        // The hint depends on whether the title equals this exact literal; any other title,
        // including null, gets the second hint.
        if ("重新分配".equals(title)) {
            reasonEditText.setHint("请输入重新分配原因");
        } else {
            reasonEditText.setHint("请输入释放客户经理线索原因");
        }
        reasonEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cap the reason at 60 characters and highlight the counter at the limit
                if (s.length() >= 60) {
                    // Deleting re-enters afterTextChanged with length 60, which deletes nothing
                    // and sets the error colour again; for example, pasting 75 characters trims to
                    // 60 and shows 60/60 in the error colour.
                    s.delete(60, s.length());
                    textNumView.setTextColor(errorColor);
                } else {
                    // Below the limit, for example at 59 characters, the counter returns to the
                    // normal colour and reads 59/60.
                    textNumView.setTextColor(normalColor);
                }
                int length = s.length();
                textNumView.setText(length + "/" + "60");
            }
        });
    }

    /**
     * Returns the current text, which the watcher has already capped at 60 characters.
     */
    public String getEditText() {
        return reasonEditText.getText().toString();
    }

    public interface ItemClickListener {
        void onClickItem(int itemIndex);
    }
}
