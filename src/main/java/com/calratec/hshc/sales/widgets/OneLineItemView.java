/*
 * A labelled row whose select text works as a tap target. The constructor sets the label, hint and
 * required marker from XML attributes and attaches a click listener object to that text, and
 * onSelectClick passes each tap to the ItemClickListener set through setItemClickListener. The
 * chosen result is written with setTvSelect and read back with getOneLineText. The view also
 * stores three name/code pairs and one code for callers; their getters turn null into an empty
 * string, except getOneLineCode.
 */
package com.calratec.hshc.sales.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calratec.hshc.sales.R;

/**
 * 展示信息的item布局
 *
 */
public class OneLineItemView extends RelativeLayout {
    /**
     * Plain storage for callers; within this view only the getters read these fields.
     */
    private String firstName, secondName, thirdName, firstCode, secondCode, thirdCode, oneLineCode;
    private ItemClickListener itemClickListener;

    public String getFirstName() {
        // null becomes "", so callers receive a string even when the setter was never called.
        return firstName == null ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSecondName() {
        return secondName == null ? "" : secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getThirdName() {
        return thirdName == null ? "" : thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public String getFirstCode() {
        return firstCode == null ? "" : firstCode;
    }

    public void setFirstCode(String firstCode) {
        this.firstCode = firstCode;
    }

    public String getSecondCode() {
        return secondCode == null ? "" : secondCode;
    }

    public void setSecondCode(String secondCode) {
        this.secondCode = secondCode;
    }

    public String getThirdCode() {
        return thirdCode == null ? "" : thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public String getOneLineCode() {
        // Unlike the other getters, returns null when the code was never set.
        return oneLineCode;
    }

    public void setOneLineCode(String oneLineCode) {
        this.oneLineCode = oneLineCode;
    }

    private TextView selectView;

    /**
     * Called on a tap of the select text; it carries no data.
     */
    public interface ItemClickListener {
        void clickItem();
    }

    public OneLineItemView(Context context) {
        this(context, null);
    }

    public OneLineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneLineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_one_line_item, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OneLineItemView);
        String name, hint;
        boolean important;

        // Indices as used here: 1 important, 2 name, 4 hint.
        name = typedArray.getString(2);
        hint = typedArray.getString(4);
        important = typedArray.getBoolean(1, false);
        typedArray.recycle();

        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(name);

        selectView = view.findViewById(R.id.tv_select);
        if (hint != null) {
            selectView.setHint(hint);
        }
        // The listener object is built around this view.
        OneLineItemClickListener listener = new OneLineItemClickListener(this);
        selectView.setOnClickListener(listener);


        TextView importantView = view.findViewById(R.id.tv_important);
        if (important) {
            importantView.setVisibility(VISIBLE);
        }
    }

    // Forwards clicks on the select view to the item click listener.
    final void onSelectClick(View v) {
        // itemClickListener is read here without a check, so it must be set before the first tap.
        itemClickListener.clickItem();
    }

    public void setTvSelect(String str) {
        selectView.setText(str);
    }

    public TextView getTvSelect() {
        // Returns the TextView itself, so callers can change more than its text.
        return selectView;
    }

    public String getOneLineText() {
        // The hint is not part of getText, so a row where nothing was chosen returns an empty
        // string.
        return getTvSelect().getText().toString();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
