/*
 * Shows third-level category names as checkable tags in a RecyclerView, with a single item type.
 * onCreateViewHolder captures the parent RecyclerView, so each bind can check its layout manager.
 * A grid gets fixed-size cells. Other managers let a name wider than the fixed width grow to fit
 * its text, with a background and side padding. The width is estimated by measuring the text with
 * a Paint at the sp_12 dimension.
 */
package app.zalletix.zpage.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.StoreThirdClassificationBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreThirdClassifyAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Set in onCreateViewHolder. setupItemLayout casts it to RecyclerView, so a bind needs a
     * holder created by this adapter first.
     */
    private ViewGroup parentView;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (StoreThirdClassificationBean) item);
    }

    /**
     * Every item is registered as type 0. The elements must be StoreThirdClassificationBean,
     * because convert casts each one.
     */
    public StoreThirdClassifyAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_store_classify_fragment_third);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<StoreThirdClassificationBean> getData() {
        return super.getData();
    }

    /**
     * The checked state comes from the item on every bind, so recycled rows never keep a stale
     * check.
     */
    protected void convertItem(BaseViewHolder helper, StoreThirdClassificationBean item) {
        CheckedTextView mCheckedTextView = helper.getView(R.id.ct_item_store_classify_fragment_third_name);
        mCheckedTextView.setText(item.getName());
        mCheckedTextView.setChecked(item.isChecked());
        setupItemLayout(helper.itemView.getContext(), mCheckedTextView);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parentView = parent;
        return super.onCreateViewHolder(parent, viewType);
    }

    private void setupItemLayout(Context mContext, CheckedTextView mCheckedTextView) {
        int textWdith = measureTextWidth(mContext, mCheckedTextView.getText().toString());
        int MaxEms = 0;
        LinearLayout.LayoutParams layoutParams_r;
        RecyclerView.LayoutManager mRecylerViewLayoutManager = ((RecyclerView) parentView).getLayoutManager();
        int static_w = mContext.getResources().getDimensionPixelSize(R.dimen.public_space_value_68);
        int static_h = mContext.getResources().getDimensionPixelSize(R.dimen.dp_30);
        int static_max_w = mContext.getResources().getDimensionPixelSize(R.dimen.public_space_value_68);
        int static_padding = mContext.getResources().getDimensionPixelSize(R.dimen.dp_5);
        // Grid: fixed width and height, with at most five ems of text.
        if (mRecylerViewLayoutManager instanceof GridLayoutManager) {
            MaxEms = 5;
            layoutParams_r = new LinearLayout.LayoutParams(static_max_w, static_h);

        } else {
            // For a name whose measured width exceeds public_space_value_68, the cell wraps its
            // content and maxEms becomes the character count, for example 7 for a seven-character
            // name, so the text is not held to five ems.
            if (measureTextWidth(mContext, mCheckedTextView.getText().toString()) > static_w) {
                layoutParams_r = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, static_h);
                mCheckedTextView.setBackgroundResource(R.drawable.bg_classify_top);
                mCheckedTextView.setPadding(static_padding, 0, static_padding, 0);
                MaxEms = mCheckedTextView.getText().toString().length();
            } else {
                MaxEms = 5;
                layoutParams_r = new LinearLayout.LayoutParams(static_max_w, static_h);
            }
        }
        mCheckedTextView.setMaxEms(MaxEms);
        mCheckedTextView.setLayoutParams(layoutParams_r);
    }

    /**
     * Builds a new Paint on each call. Its size is the sp_12 dimension in pixels, so the result is
     * in pixels and can be compared with static_w.
     */
    private int measureTextWidth(Context mContext, String method) {
        Paint paint = new Paint();
        paint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_12)); //这里设置字体大小，要注意sp到px的像素转换
        return (int) paint.measureText(method);

    }


}
