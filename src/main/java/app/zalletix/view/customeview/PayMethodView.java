/*
 * Shows a vertical list of payment options, each a row with an icon, a label and a check box, and
 * keeps at most one row checked. Construction adds the WeChat row and, when AppConfig2 allows it,
 * the Alipay row, then attaches a check listener to each row. Checking a row unchecks the others
 * and notifies the PayMethodCheckListener. Callers read the choice with getCurrentChannel or
 * isSelected and change it with setSelected or clearSelection.
 */
package app.zalletix.view.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class PayMethodView extends LinearLayout {

    /**
     * Rows in display order; a row's position here is the index that setSelected takes and that
     * its check listener captures.
     */
    private List<Item> items = new ArrayList<>();

    private PayMethodCheckListener checkListener;

    public interface PayMethodCheckListener {
        void onCheckChanged();
    }

    public PayMethodView(Context context) {
        super(context);
        initView();
    }

    public PayMethodView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PayMethodView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        addItem(new Item(getContext(), R.drawable.wxpay, "微信支付", AppConfig2.payTypeWxpay));
        if (AppConfig2.isAlipayOpen()) {
            addItem(new Item(getContext(), R.drawable.alipay, "支付宝支付", AppConfig2.payTypeAlipay));
        }
        bindCheckListeners();
    }

    @SuppressLint("UseSparseArrays")
    public void addItem(Item item) {
        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(item);
        addView(item);
    }

    /**
     * Attaches listeners only to the rows present at call time, each capturing its own position; a
     * row added later through addItem gets no listener until this runs again.
     */
    public void bindCheckListeners() {
        if (items == null) {
            return;
        }
        for (int m = 0; m < items.size(); m++) {
            final int thisIndex = m;
            items.get(m).setOnCheckedChangeListener((buttonView, isChecked) -> {
                onItemChecked(thisIndex, buttonView, isChecked);
            });
        }
    }

    /**
     * Unchecks are ignored, so the setChecked(false) calls made by uncheckOthers fire this
     * listener without looping back or notifying checkListener a second time.
     */
    private void onItemChecked(int index, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            uncheckOthers(index);
            if (checkListener != null) {
                checkListener.onCheckChanged();
            }
        }
    }

    private void uncheckOthers(int index) {
        if (ListUtils.isEmpty(items)) {
            return;
        }
        for (int m = 0; m < items.size(); m++) {
            if (index != m) {
                items.get(m).setChecked(false);
            }
        }
    }

    /**
     * Returns the channel of the first checked row, or an empty string when the list is null or no
     * row is checked.
     */
    public String getCurrentChannel() {
        if (items == null) {
            return "";
        }
        int selectIndex = -1;
        for (int m = 0; m < items.size(); m++) {
            if (items.get(m).isChecked()) {
                selectIndex = m;
                break;
            }
        }
        if (selectIndex == -1) {
            return "";
        }
        String currentChannel = items.get(selectIndex).getPayChannel();
        return currentChannel;
    }

    /**
     * Checks the row at index, and its listener then unchecks the others and notifies
     * checkListener; with two rows, setSelected(1) picks the second row, while an index outside
     * 0..size-1 changes nothing.
     */
    public void setSelected(int index) {
        if (ListUtils.isEmpty(items)) {
            return;
        }
        for (int m = 0; m < items.size(); m++) {
            if (index == m) {
                items.get(index).setChecked(true);
            }
        }
    }

    /**
     * Each setChecked(false) fires a row listener that ignores unchecks, so checkListener is not
     * called here.
     */
    public void clearSelection() {
        if (ListUtils.isEmpty(items)) {
            return;
        }
        for (int m = 0; m < items.size(); m++) {
            if (items.get(m).isChecked()) {
                items.get(m).setChecked(false);
            }
        }
    }

    @Override
    public boolean isSelected() {
        return !TextUtils.isEmpty(getCurrentChannel());
    }

    public void setPayMethodCheckListener(PayMethodCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * One payment row: inflates item_pay_method into itself, binds its views, and holds the
     * channel string that getCurrentChannel returns when this row is checked.
     */
    public static class Item extends RelativeLayout {
        private int iconRes;
        private String payText;
        private String payChannel;
        @BindView(R.id.payTextView)
        TextView payTextView;
        @BindView(R.id.payCheckView)
        CheckBox payCheckView;

        public Item(Context context, int iconRes, String text, String payChannel) {
            super(context);
            this.iconRes = iconRes;
            payText = text;
            this.payChannel = payChannel;
            setupViews(context);
        }

        private void setupViews(Context context) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_pay_method, this);
            ButterKnife.bind(this, rootView);
            if (!TextUtils.isEmpty(payText)) {
                payTextView.setText(payText);
            }
            // setCompoundDrawables draws a drawable at its own bounds, which start empty, so the
            // bounds are set to the minimum size first; an iconRes of 0 or less leaves the row
            // without an icon.
            if (iconRes > 0) {
                Drawable drawable = getResources().getDrawable(iconRes);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                payTextView.setCompoundDrawables(drawable, null, null, null);
            }
        }

        public String getPayChannel() {
            return payChannel;
        }

        /**
         * If the check box is not bound, the row counts as unchecked and the setters below do
         * nothing.
         */
        public boolean isChecked() {
            if (payCheckView != null) {
                return payCheckView.isChecked();
            }
            return false;
        }

        public void setChecked(boolean isChecked) {
            if (payCheckView != null) {
                payCheckView.setChecked(isChecked);
            }
        }

        public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
            if (payCheckView != null) {
                payCheckView.setOnCheckedChangeListener(listener);
            }
        }

        @OnClick(value = {R.id.itemLayout})
        public void OnClick(View view) {
            switch (view.getId()) {
                case R.id.itemLayout: {
                    if (payCheckView != null && !payCheckView.isChecked()) {
                        payCheckView.setChecked(true);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }
}
