/*
 * Lists store write-off records for an order; each row shows the store name, the time and the
 * write-off count. setStoreInfoList keeps the full list in allData. When it has more than three
 * entries, it shows only the first three plus a footer that says how many are hidden. Clicking the
 * footer toggles between the full list and the first three, and it compares the shown row count
 * with allData's size to tell which state is on screen.
 */
package app.zalletix.zpage.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class DiffIndustryStoreInfoAdapter extends BaseQuickAdapter<OrderDetailsBeanRequest.ReceiveInfo, BaseViewHolder> {
    /**
     * Full list from the last setStoreInfoList call; the footer text and the toggle both measure
     * against it.
     */
    private List<OrderDetailsBeanRequest.ReceiveInfo> allData;
    /**
     * Used to inflate the footer and to load its arrow drawables.
     */
    private final Context context;

    public DiffIndustryStoreInfoAdapter(@NotNull final Context context) {
        super(R.layout.item_diff_industry_store_info);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBeanRequest.ReceiveInfo item) {
        bindStoreInfo(helper, item);
    }

    protected void bindStoreInfo(@Nullable final BaseViewHolder helper, @Nullable final OrderDetailsBeanRequest.ReceiveInfo item) {
        // A null holder or item leaves the row unbound.
        if (helper != null && item != null) {
            helper.setText(R.id.tvStoreName, item.getStoreName());
            helper.setText(R.id.tvTime, item.getReveiveTime());
            helper.setText(R.id.tvWriteOffCount, "核销：" + item.getNum() + "次");
        }
    }

    /**
     * 超过3条时只显示前3条，并在底部加上展开/收起的footer
     */
    public final void setStoreInfoList(@NotNull final List<OrderDetailsBeanRequest.ReceiveInfo> allData) {
        this.allData = allData;
        if (allData.size() > 3) {
            // The first three entries are copied, so the shown list is a separate object from
            // allData. Example: five records show three rows, and the footer reports 2 more. The
            // footer check below adds the footer only once, and later calls reuse it.
            super.setNewData(new ArrayList<>(allData.subList(0, 3)));
            if (getFooterLayoutCount() == 0) {
                quickViewData();
            }
        } else {
            super.setNewData(allData);
        }
    }

    /**
     * 显示全部数据
     */
    private final void normalData() {
        // Shows allData itself, so getData().size() then equals allData.size() and the next footer
        // click collapses the list.
        super.setNewData(allData);
        if (getFooterLayoutCount() == 0) {
            quickViewData();
        }
    }

    @SuppressLint("SetTextI18n")
    private final void quickViewData() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_write_off_footer, null);
        final TextView tvMore = (TextView) view.findViewById(R.id.tvMore);
        final ImageView imgArrow = (ImageView) view.findViewById(R.id.imgArrow);
        // The text is set once at inflation for the collapsed state; the click handler rewrites it
        // on each toggle.
        tvMore.setText("还有" + (allData.size() - 3) + "条核销信息");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Unequal sizes mean the list is collapsed, so this click expands it.
                if (getData().size() != allData.size()) {
                    //展开
                    normalData();
                    tvMore.setText("收起列表");
                    imgArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_up_main));
                } else {
                    //收起
                    setStoreInfoList(allData);
                    tvMore.setText("还有" + (allData.size() - 3) + "条核销信息");
                    imgArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_down_main));
                }
            }
        });
        addFooterView(view);
    }
}
