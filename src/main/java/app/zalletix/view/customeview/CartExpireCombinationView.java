/*
 * Renders a vertical list of invalid combination-purchase items, one inflated row per item with a
 * rounded, centre-cropped picture and a name. Callers hand over the list with setItems and
 * optionally a row limit with setVisibleCount. They then call populateAll or populateLimited,
 * which clear the current rows and rebuild them through createItemView. The row treated as last
 * gets a separate bottom background.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.util.ImageOptions;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public final class CartExpireCombinationView extends LinearLayout {

    /**
     * Built once per view and reused by every row's image load, so each picture gets the same
     * centre crop and 6dp corner rounding.
     */
    private final RequestOptions requestOptions = ImageOptions.transformOptions(new CenterCrop(), new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
    private List<ShoppingCartBean.InvalidPartitionBean> items = new ArrayList<>();
    private int visibleCount = 1;


    public CartExpireCombinationView(Context context) {
        this(context, null, 0);
    }

    public CartExpireCombinationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartExpireCombinationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 设置可显示商品个数
     */
    public final void setVisibleCount(int count) {
        this.visibleCount = count;
    }

    /**
     * 设置组合购失效商品
     */
    public final void setItems(List<ShoppingCartBean.InvalidPartitionBean> items) {
        // Stores the reference only, and nothing is rebuilt until a populate method runs; a null
        // or empty list makes both populate methods return before clearing, so the old rows stay.
        this.items = items;
    }

    /**
     * 填充所有商品
     */
    public final void populateAll() {
        if (items == null || items.isEmpty()) return;
        removeAllViews();
        int index = 0;
        for (Object item : items) {
            // The flag is true only for the final element; with three items, indices 0 and 1 get
            // the commodity background and index 2 the bottom one.
            addView(createItemView((ShoppingCartBean.InvalidPartitionBean) item, index == items.size() - 1));
            ++index;
        }
    }

    /**
     * 展示部分商品
     */
    public final void populateLimited() {
        if (items == null || items.isEmpty()) return;
        removeAllViews();
        if (items.size() <= visibleCount) {
            return;
        }
        int index = 0;
        for (Object item : items) {
            ShoppingCartBean.InvalidPartitionBean bean = (ShoppingCartBean.InvalidPartitionBean) item;
            // Only the first visibleCount entries become rows, and index visibleCount - 1 counts
            // as last; with five items and a count of 2, rows 0 and 1 are added and row 1 gets the
            // bottom background.
            if (index < visibleCount) {
                addView(createItemView(bean, index == visibleCount - 1));
            }
            ++index;
        }
    }

    /**
     * 创建每个商品的view
     */
    private View createItemView(ShoppingCartBean.InvalidPartitionBean bean, boolean isLast) {
        // Inflated with attachToRoot false so the caller adds the row itself; the picture is
        // requested at 160 by 160 with the shared options.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_expire_combination_view, this, false);
        ImageView picView = itemView.findViewById(app.eldatix.wanjiahui.R.id.commodityPic);
        TextView nameView = itemView.findViewById(app.eldatix.wanjiahui.R.id.commodityName);
        DecorationPageHelper.loadImage(getContext(), bean.getPicUrl(), picView, 160, 160, requestOptions, null);
        nameView.setText(bean.getCommodityName());
        if (isLast) {
            itemView.setBackgroundResource(R.drawable.bg_cart_combination_bottom);
        } else {
            itemView.setBackgroundResource(R.drawable.bg_cart_combination_commodity);
        }
        return itemView;
    }

}
