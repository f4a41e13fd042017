/*
 * Shows a single-choice list in a dialog: the list constructor picks the starting row, inflates
 * the layout and binds a RecyclerView whose adapter draws each ChooseItem from its own selected
 * flag. Tapping a row runs selectItem, which moves the flag, records selectedIndex and rebinds
 * every row. Tapping confirm reports the recorded row's name and index to the
 * OnConfirmClickListener, and the close button dismisses the dialog. The caller's list is stored
 * as given, so its flags are changed in place.
 */
package com.calratec.hshc.sales.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calratec.hshc.sales.R;

import java.util.List;

public class ChooseItemDialog extends Dialog{
    private List<ChooseItem> items;
    private OnConfirmClickListener confirmListener;
    private TextView titleView, contentView;
    private ImageButton closeButton;
    private Button confirmButton;
    /**
     * Starts at the first row flagged selected, or 0 when none is, so confirming without a tap
     * reports that row.
     */
    private int selectedIndex = 0;
    private OnDismissDialogClickListener dismissListener;
    private ChooseItemAdapter adapter;

    /**
     * These three constructors never call initViews, so items, the views and the adapter stay
     * null; only the list constructor builds the content.
     */
    public ChooseItemDialog(@NonNull Context context) {
        super(context);
    }

    public ChooseItemDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChooseItemDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ChooseItemDialog(@NonNull List<ChooseItem> items, @NonNull Context context) {
        // The theme is fixed to R.style.Dialog_Loading; the scan below then takes the first
        // flagged row, so flags false,true,true start at index 1.
        super(context, R.style.Dialog_Loading);
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                selectedIndex = i;
                break;
            }
        }
        initViews();
    }

    private void initViews() {
        // The content view must be set before the findViewById calls below, which search it.
        setContentView(R.layout.layout_dialog_choose_item);
        RecyclerView rvDialogItems = findViewById(R.id.rv_dialog);
        titleView = (TextView) findViewById(R.id.tv_choose_item_title);
        // The title is a fixed string; contentView is filled later through setDialogTextBelow,
        // which needs this method to have run.
        titleView.setText("选择进件方式");
        contentView = (TextView) findViewById(R.id.tv_choose_item_content);
        closeButton = (ImageButton) findViewById(R.id.btn_dismiss_dialog);
        closeButton.setOnClickListener(new DialogDismissClickListener(this));
        confirmButton = (Button) findViewById(R.id.btn_confirm_single_btn);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new ChooseItemAdapter();
        rvDialogItems.setLayoutManager(linearLayoutManager);
        rvDialogItems.setAdapter(adapter);
    }

    final void onCloseClick(View v) {
        dismiss();
    }

    final void onConfirmClick(View v) {
        // Guards a list shorter than the index: with three items and selectedIndex 2 it reports
        // the third name and 2, and with zero items nothing is reported. A confirm listener must
        // be set before this runs, and the dialog is not dismissed here.
        if (items.size() > selectedIndex) {
            confirmListener.onItemClick(items.get(selectedIndex).getName(), selectedIndex);
        }

    }

    /**
     * Reads rows straight from the outer items list, so changes to that list show only after
     * notifyAdapter.
     */
    class ChooseItemAdapter extends RecyclerView.Adapter<ChooseItemAdapter.ChooseItemViewHolder> {

        @Override
        public ChooseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.item_dialog_choose_item, parent, false);
            return new ChooseItemAdapter.ChooseItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ChooseItemViewHolder holder, int position) {
            holder.titleText.setText(items.get(position).getName());

            // The highlight comes from each item's flag, not from selectedIndex, so the two must
            // be kept in step as selectItem does.
            if (items.get(position).isSelected()) {
                holder.titleText.setBackgroundResource(R.drawable.border_10_radius_1_yellow_storke);
                holder.titleText.setTextColor(getContext().getResources().getColor(R.color.textcolor_f1c534));
            } else {
                holder.titleText.setBackgroundResource(R.drawable.border_10_radius_1_storke);
                holder.titleText.setTextColor(getContext().getResources().getColor(R.color.textcolor_333333));
            }

            // A new listener is made on each bind so it carries the row's current position.
            holder.titleText.setOnClickListener(new ChooseItemClickListener(this, position));
        }

        final void selectItem(int index, View view) {
            // Clears every other flag so at most one row is highlighted; tapping row 1 of three
            // leaves flags false,true,false.
            for (int i = 0; i < items.size(); i++) {
                if (index == i) {
                    items.get(i).setSelected(true);
                } else {
                    items.get(i).setSelected(false);
                }
            }
            selectedIndex = index;
            // Rebinds all rows because the previous highlight may be anywhere in the list.
            notifyAdapter();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ChooseItemViewHolder extends RecyclerView.ViewHolder{
            TextView titleText;

            public ChooseItemViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.tv_dialog_choose_item);
            }
        }
    }

    public void notifyAdapter() {
        // Before initViews has run there is no adapter, so the call is skipped.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void setDialogTextBelow(Spanned text) {
        // Takes Spanned so styled text can be shown under the list; it needs the views built by
        // the list constructor.
        contentView.setText(text);
    }

    public static class ChooseItem {
        private String name;
        private boolean selected;

        public String getName() {
            // A null name becomes an empty string, so rows and the confirm callback never receive
            // null.
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }


    }

    public interface OnConfirmClickListener{
        void onItemClick (String name, int position);
    }

    public void setOnComfirmClickListener(OnConfirmClickListener listener) {
        confirmListener = listener;
    }

    public interface OnDismissDialogClickListener{
        void dismissDialog();
    }

    public void setOnDismissDialogClickListener(OnDismissDialogClickListener listener) {
        dismissListener = listener;
    }
}
