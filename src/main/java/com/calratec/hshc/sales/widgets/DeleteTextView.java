/*
 * Shows a label with an image beside it. A tap on the image is reported to the analytics agent and
 * then passed to the listener given through setOnDeleteImageViewClickListener. The listener is
 * read only when a tap happens, so it must be set before the first tap. setTextview writes the
 * label.
 */
package com.calratec.hshc.sales.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.view.ImageClickView;

/**
 * 删除布局
 */

public class DeleteTextView extends RelativeLayout {

    private TextView textView;
    private ImageView imageView;

    /**
     * Read at tap time, not during construction; it starts out null.
     */
    private ImageClickView clickListener;

    public DeleteTextView(Context context) {
        this(context, null);
    }

    public DeleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.delete_textview, this, true);
        textView = view.findViewById(R.id.tv);
        imageView = view.findViewById(R.id.iv);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Records the click with the analytics agent before the listener runs.
                VdsAgent.onClick(this, view);
                clickListener.clickImageView();
            }
        });
    }

    public void setTextview(String name) {
        textView.setText(name);
    }

    /**
     * Replaces any earlier listener; the view holds only one.
     */
    public void setOnDeleteImageViewClickListener(ImageClickView clickListener) {
        this.clickListener = clickListener;
    }
}
