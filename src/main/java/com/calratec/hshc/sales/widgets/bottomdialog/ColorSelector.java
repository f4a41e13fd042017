/*
 * Builds a bottom-dialog view that lists ColorOption entries, highlights the row whose name equals
 * currentColorName, and reports a tap to the color listener and then the dismiss listener. The
 * constructor inflates the views, creates the adapter and, for a non-empty list, posts the colors
 * to the handler, which stores them, attaches the adapter and refreshes the tab state, progress
 * bar and indicator. Only the province level is used; the city, county and street tabs just show
 * placeholder text. The dismiss listener is called without a null check, so it must be set before
 * the user can tap a row or the close button.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvenor.utils.ListUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calratec.hshc.sales.R;

import java.util.List;

public class ColorSelector implements AdapterView.OnItemClickListener{
    private final Context context;
    private View contentView;
    private ProgressBar progressBar;
    private ListView listView;
    private View indicatorView;
    private TextView provinceView,cityView,countyView,streetView;
    private ImageView closeView;
    private ColorAdapter adapter;
    private List<ColorOption> colors;
    private OnColorSelectedListener colorListener;
    private OnDismissClickListener dismissListener;
    private String currentColorName;
    /**
     * Handler(Callback) binds to the looper of the thread that builds the selector, so the colors
     * arrive in a later message and colors stays null until then; getCount returns 0 in the
     * meantime.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case STATE_PROVINCE:
                    // Unchecked cast; showColors is the only sender and always passes the
                    // List<ColorOption> it received.
                    colors = (List<ColorOption>) msg.obj;
                    adapter.notifyDataSetChanged();
                    // The adapter is attached only here, so updateProgressVisibility below can
                    // rely on listView.getAdapter() being non-null.
                    listView.setAdapter(adapter);
                    break;
                default:
                    break;
            }
            updateTabEnabled();
            updateProgressVisibility();
            startIndicatorAnimation();
            return true;
        }
    });


    private static final int NO_SELECTION = -1;

    /**
     * Position in colors of the last tapped row; read by notifyColorSelected and by the adapter to
     * disable that row's text.
     */
    private int selectedIndex = NO_SELECTION;
    private int selectedSubIndex = NO_SELECTION;

    private static final int STATE_PROVINCE = 0;
    private static final int STATE_CITY=0;
    private static final int STATE_COUNTY = 2;
    private static final int STATE_STREET = 3;
    /**
     * Only ever set to STATE_PROVINCE, so every switch below takes its STATE_PROVINCE branch.
     */
    private int currentLevel = STATE_PROVINCE;

    /**
     * Views must exist before showColors runs, since it touches progressBar and the handler later
     * uses listView; with a null or empty list nothing is posted and the list has no adapter.
     */
    public ColorSelector(Context context,List<ColorOption> colors,String currentColorName){
        this.context = context;
        this.currentColorName = currentColorName;
        initViews();
        initAdapter();
        if (ListUtils.notEmpty(colors)){
            showColors(colors);
        }
    }


    private void initAdapter() {
        adapter = new ColorAdapter();
    }

    private void initViews(){
        // Inflating with a null parent means the layout's root layout_ attributes are not applied;
        // the caller places contentView itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.address_selector,null);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        listView = (ListView) contentView.findViewById(R.id.listView);
        indicatorView = contentView.findViewById(R.id.indicator);
        indicatorView.setVisibility(View.INVISIBLE);
        // The layout is shared with an address picker, so its title is overwritten here.
        TextView addressTitle = contentView.findViewById(R.id.select_name_tv);//设置标题
        addressTitle.setText("选择颜色");
        provinceView = (TextView) contentView.findViewById(R.id.textViewProvince);
        cityView = contentView.findViewById(R.id.textViewCity);
        countyView = contentView.findViewById(R.id.textViewCounty);
        streetView = contentView.findViewById(R.id.textViewStreet);
        closeView = contentView.findViewById(R.id.x_iv);
        closeView.setOnClickListener(new DismissClickListener());
        provinceView.setOnClickListener(new ResetClickListener());
        listView.setOnItemClickListener(this);
        startIndicatorAnimation();
    }

    public View getView(){
        return contentView;
    }

    /**
     * Posting defers the work until after layout, when getX and getMeasuredWidth of the tab hold
     * real values.
     */
    private void startIndicatorAnimation() {
        contentView.post(new Runnable() {
            @Override
            public void run() {
                switch (currentLevel) {
                    case STATE_PROVINCE:
                        createIndicatorAnimator(provinceView).start();
                        break;
                }
            }
        });
    }

    /**
     * Slides the indicator's X from its current position to the target tab's X while growing or
     * shrinking its width to the tab's measured width, both with one interpolator; for example a
     * width of 0 and a tab measuring 120px animates 0 to 120.
     */
    private AnimatorSet createIndicatorAnimator(TextView toView) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(indicatorView,
                "X", new float[]{indicatorView.getX(), toView.getX()});

        final ViewGroup.LayoutParams layoutParams = indicatorView.getLayoutParams();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(layoutParams.width, toView.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Width changes only take effect through setLayoutParams, which requests a new
                // layout on each frame.
                layoutParams.width = (Integer) valueAnimator.getAnimatedValue();
                indicatorView.setLayoutParams(layoutParams);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(translation, widthAnimator);
        return animatorSet;
    }


    private void updateTabEnabled() {
        // The province tab is disabled while its own level is showing.
        provinceView.setEnabled(currentLevel != STATE_PROVINCE);
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Analytics hook that runs before the selection logic.
        VdsAgent.onItemClick(this, parent, view, position, id);
        switch (currentLevel){

            case STATE_PROVINCE :
                ColorOption color = adapter.getItem(position);
                provinceView.setText(color.getColor());
                cityView.setText("请选择");
                countyView.setText("请选择");
                streetView.setText("请选择");
                selectedIndex = position;
                selectedSubIndex = NO_SELECTION;
                adapter.notifyDataSetChanged();
                // The color listener is called before dismissal, so it sees the selection while
                // the dialog is still open.
                notifyColorSelected();
                dismissListener.onDismissClick();
                break;

            default:
                break;
        }
        updateTabEnabled();
        startIndicatorAnimation();
    }

    private void notifyColorSelected() {
        if(colorListener != null){
            // Passes null when the colors have not arrived yet or nothing has been picked.
            ColorOption selectedProvince = colors != null && selectedIndex != NO_SELECTION ? colors.get(selectedIndex) : null;
            colorListener.onColorSelected(selectedProvince);
        }
    }

    /**
     * 颜色列表适配器
     */
    private class ColorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            switch (currentLevel) {
                case STATE_PROVINCE:
                    return colors == null ? 0 : colors.size();
            }
            return 0;
        }

        @Override
        public ColorOption getItem(int position) {
            switch (currentLevel) {
                case STATE_PROVINCE:
                    return colors.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            switch (currentLevel) {
                case STATE_PROVINCE:
                    return colors.get(position).id;
            }
            return 0;
        }


        /**
         * Reuses row views through the ViewHolder stored in the view's tag, so only newly inflated
         * rows do findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ColorAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
                holder = new ColorAdapter.ViewHolder();
                holder.colorText = (TextView) convertView.findViewById(R.id.textView);
                holder.searchLayout = (RelativeLayout) convertView.findViewById(R.id.color_search_rl);
                convertView.setTag(holder);
            } else {
                holder = (ColorAdapter.ViewHolder) convertView.getTag();
            }
            ColorOption item = getItem(position);
            holder.colorText.setText(item.getColor());
            // Selection is matched by id, not position: if the tapped row has id 7, every row with
            // id 7 gets disabled text.
            boolean selected = selectedIndex != NO_SELECTION && colors.get(selectedIndex).id == item.id;
            holder.colorText.setEnabled(!selected);

            // Highlighting follows the name passed to the constructor, not the tapped row, so the
            // highlight stays on the original color after a new tap.
            if (colors.get(position).getColor().equals(currentColorName)){
                holder.colorText.setTextColor(context.getResources().getColor(R.color.white));
                holder.searchLayout.setBackgroundColor(context.getResources().getColor(R.color.text_color_83bfff));
            } else {
                holder.colorText.setTextColor(context.getResources().getColor(R.color.textcolor_333333));
                holder.searchLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            return convertView;
        }

        class ViewHolder {
            TextView colorText;
            RelativeLayout searchLayout;
        }
    }

    private class ResetClickListener implements View.OnClickListener {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Returns to the province level, re-attaches the adapter and scrolls to the last
            // picked row if there is one.
            currentLevel = STATE_PROVINCE;
            listView.setAdapter(adapter);
            if (selectedIndex != NO_SELECTION) {
                listView.setSelection(selectedIndex);
            }
            updateTabEnabled();
            startIndicatorAnimation();
        }
    }

    private class DismissClickListener implements View.OnClickListener {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            dismissListener.onDismissClick();
        }
    }

    private void updateProgressVisibility() {
        // hide the progress bar if the list view is not empty
        final int count = listView.getAdapter().getCount();
        // A count of 0 shows the spinner, so an empty list leaves it visible.
        progressBar.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

    private void showColors(List<ColorOption> colors) {
        // The spinner shows until the handler message attaches the list and
        // updateProgressVisibility hides it.
        progressBar.setVisibility(View.VISIBLE);
         handler.sendMessage(Message.obtain(handler,STATE_PROVINCE, colors));

    }

    /**
     * get the current on selected listener.
     */
    public OnColorSelectedListener getOnColorSelectedListener() {
        return colorListener;
    }

    /**
     * get the dismiss listener.
     */
    public OnDismissClickListener getDismissNotificationListener() {
        return dismissListener;
    }

    /**
     * set the color selected listener.
     */
    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.colorListener = listener;
    }

    /**
     * set the dismiss listener.
     */
    public void setDismissNotificationListener(OnDismissClickListener listener) {
        this.dismissListener = listener;
    }
}
