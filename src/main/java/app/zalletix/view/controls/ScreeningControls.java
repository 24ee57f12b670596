/*
 * Draws a three-tab sort and filter bar (sales, price and filter) and reports each tap to one
 * ScreeningListener. Each tap restyles all three tabs in onClick: the tapped tab turns color_222
 * at 16sp with the filter_red_rect drawable below its text, and the others turn tv_color_666 at
 * 14sp. The price tab also flips priceSortAscending on every tap and keeps that state across taps
 * on other tabs. The OnFilterListener overload adapts a filter-only listener into a
 * ScreeningListener whose sort callbacks do nothing.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;

public class ScreeningControls extends LinearLayout implements View.OnClickListener {

    private RadioButton priceRadio;
    private RadioButton salesRadio;
    private TextView filterText;
    /**
     * Kept from the constructor because initView reads it to get the inflater; each constructor
     * sets it before calling initView, or initView would throw NullPointerException.
     */
    private Context context;
    /**
     * Direction the next price tap flips from; starts true and is never reset by the sales or
     * filter tab.
     */
    private boolean priceSortAscending = true;
    /**
     * Single listener; either setListener overload replaces it, and while it is null taps only
     * restyle the tabs and, for the filter tab, log the event.
     */
    private ScreeningListener listener;

    public ScreeningControls(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ScreeningControls(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ScreeningControls(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setListener(ScreeningListener listener) {
        this.listener = listener;
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_screening_contral, this);
        LinearLayout salesLayout = (LinearLayout) this.findViewById(R.id.ll_sales);
        LinearLayout priceLayout = (LinearLayout) this.findViewById(R.id.ll_price);
        salesRadio = (RadioButton) this.findViewById(R.id.rb_sales);
        priceRadio = (RadioButton) this.findViewById(R.id.rb_price);
        RelativeLayout selectLayout = (RelativeLayout) this.findViewById(R.id.rl_select);
        filterText = (TextView) this.findViewById(R.id.tv_filter);
        salesRadio.setTag(0);
        priceRadio.setTag(0);
        // Each tab's container and its inner view both get this listener, and onClick treats the
        // two ids of a tab alike, so a tap anywhere on a tab has the same effect.
        salesLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        salesRadio.setOnClickListener(this);
        priceRadio.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        filterText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Fresh drawables are loaded on every tap; ascDrawable is the one placed below the chosen
        // tab's text.
        Drawable ascDrawable = getResources().getDrawable(R.drawable.filter_red_rect);
        Drawable drawablePrice = getResources().getDrawable(R.drawable.iv_screening_check_no);
        Drawable drawableSelect = getResources().getDrawable(R.drawable.filter_grey);

        ascDrawable.setBounds(0, 0, ascDrawable.getMinimumWidth(), ascDrawable.getMinimumHeight());
        drawablePrice.setBounds(0, 0, ascDrawable.getMinimumWidth(), ascDrawable.getMinimumHeight());
        drawableSelect.setBounds(0, 0, ascDrawable.getMinimumWidth(), ascDrawable.getMinimumHeight());

        switch (view.getId()) {
            case R.id.ll_sales:
            case R.id.rb_sales:
                salesRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ascDrawable);
                salesRadio.setTextColor(getResources().getColor(R.color.color_222));
                salesRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                priceRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablePrice, null);
                priceRadio.setTextColor(getResources().getColor(R.color.tv_color_666));
                priceRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSelect, null);
                filterText.setTextColor(getResources().getColor(R.color.tv_color_666));
                filterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                //观察者
                if (null != listener) {
                    listener.onSalesSortSelected();
                }

                break;
            case R.id.ll_price:
            case R.id.rb_price:
                // Trace from the start: priceSortAscending is true, so the first tap shows
                // iv_screening_check_top, sets the flag false and reports
                // onPriceSortChanged(false); the second tap shows iv_screening_check_bottom and
                // reports true, and so on alternately.
                if (priceSortAscending) {
                    Drawable drawableAsc = getResources().getDrawable(R.drawable.iv_screening_check_top);
                    drawableAsc.setBounds(0, 0, ascDrawable.getMinimumWidth(), ascDrawable.getMinimumHeight());
                    priceRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableAsc, ascDrawable);
                    priceSortAscending = false;
                } else {
                    Drawable drawableDesc = getResources().getDrawable(R.drawable.iv_screening_check_bottom);
                    drawableDesc.setBounds(0, 0, ascDrawable.getMinimumWidth(), ascDrawable.getMinimumHeight());
                    priceRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDesc, ascDrawable);
                    priceSortAscending = true;
                }
                salesRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                salesRadio.setTextColor(getResources().getColor(R.color.tv_color_666));
                salesRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                priceRadio.setTextColor(getResources().getColor(R.color.color_222));
                priceRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSelect, null);
                filterText.setTextColor(getResources().getColor(R.color.tv_color_666));
                filterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                if (null != listener) {
                    listener.onPriceSortChanged(priceSortAscending);
                }

                break;
            case R.id.rl_select:
            case R.id.tv_filter:
                // Logs the searchResult_cat_click event through BuriedPointManager, then calls the
                // listener before the tabs are restyled, unlike the other two tabs.
                com.belrotia.point.BuriedPointManager.getInstance().onEvent(getContext(), "searchResult_cat_click");
                if (null != listener) {
                    listener.onFilterClicked();
                }
                salesRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                salesRadio.setTextColor(getResources().getColor(R.color.tv_color_666));
                salesRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                priceRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablePrice, null);
                priceRadio.setTextColor(getResources().getColor(R.color.tv_color_666));
                priceRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                filterText.setTextColor(getResources().getColor(R.color.color_222));
                filterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                // The filter tab keeps its right-hand drawable and gains the one below it; the
                // price tab shows its unchecked icon, but priceSortAscending is left as it is, so
                // a later price tap continues the alternation.
                filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSelect, ascDrawable);
                break;
        }
    }

    /**
     * Applies one color to the sales and price tabs only; the next tap's restyling replaces it.
     */
    public void setTextColor(int color) {
        salesRadio.setTextColor(color);
        priceRadio.setTextColor(color);
    }

    public interface ScreeningListener {
        void onSalesSortSelected();

        void onPriceSortChanged(boolean sortAscending);

        void onFilterClicked();
    }

    /** The filter tab alone, as the older store search screen (StoreSearchGoodsActivity) listens. */
    public interface OnFilterListener {
        void onFilterClicked();
    }

    /**
     * Both overloads share one field, so this replaces any ScreeningListener set earlier; a null
     * onFilterListener makes a filter tap throw NullPointerException.
     */
    public void setListener(final OnFilterListener onFilterListener) {
        setListener(new ScreeningListener() {
            @Override
            public void onSalesSortSelected() {
            }

            @Override
            public void onPriceSortChanged(boolean sortAscending) {
            }

            @Override
            public void onFilterClicked() {
                onFilterListener.onFilterClicked();
            }
        });
    }
}
