/*
 * A full-width filter popup that shows one category group from a FilterBean as a grid. At first it
 * shows only the first 8 items, and an expand toggle appends the rest or cuts the list back to 8.
 * Tapping an item records its code and name. Confirm logs an analytics event and passes the code
 * to the OnFilterListener, and reset clears the selection. allItems, visibleItems and expanded
 * together track the grid's state, and selectedCode and selectedName carry the choice from item
 * taps to the buttons.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.zpage.search.adapter.ConstellationAdapter;
import app.draleria.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterPop extends PopupWindow {


    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_filtrate)
    TextView tvFiltrate;
    @BindView(R.id.view_dismiss)
    View view_dismiss;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.iv_extends)
    ImageView ivExtends;

    /**
     * Set only when the bean exists and has a non-empty list.
     */
    private FilterBean filterBean;

    private OnFilterListener filterListener;
    private View contentView;
    private Activity activity;
    private ConstellationAdapter adapter;

    private List<FilterBean.ListBean> allItems = new ArrayList<>();
    List<FilterBean.ListBean> visibleItems = new ArrayList<>();
    private boolean expanded = false;

    public FilterPop(Activity activity, FilterBean filterBean) {
        super(activity);
        this.activity = activity;
        contentView = View.inflate(activity, R.layout.pop_filter, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background lets the focusable popup close on outside touches and the back key
        // on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        adapter = new ConstellationAdapter(this.activity);
        gridView.setAdapter(adapter);
        // With no data the constructor stops here, so the grid stays empty and the toggle, item
        // and outside-area listeners are never attached.
        if (filterBean == null || filterBean.getList().size() == 0) return;
        this.filterBean = filterBean;
        allItems.clear();
        allItems.addAll(filterBean.getList());
        if (this.filterBean != null) {
            tv_name1.setText(this.filterBean.getName());
        }
        // With 8 items or fewer there is nothing more to show, so the toggle is hidden and
        // toggleExpand cannot be reached.
        if (allItems.size() <= 8) {
            ivExtends.setVisibility(View.GONE);
        }
        // The adapter starts with at most the first 8 items, so the first expand appends items 8
        // onward.
        visibleItems.clear();
        // Example: 12 items give indices 0 to 7 here, while 5 items give all 5.
        visibleItems.addAll(allItems.subList(0, Math.min(8, allItems.size())));
        adapter.setItems(visibleItems);
        ivExtends.setOnClickListener(this::toggleExpand);
        gridView.setOnItemClickListener(this::onItemSelected);
        view_dismiss.setOnClickListener(this::onDismissClick);
    }

    private void toggleExpand(View view) {
        if (!expanded) {
            // 展开：在原adapter中追加第8项之后的数据
            List<FilterBean.ListBean> items = new ArrayList<>();
            // Example: with 12 items this appends indices 8 to 11, so the adapter then holds all
            // 12 in their original order.
            for (int i = 8; i < allItems.size(); i++) {
                items.add(allItems.get(i));
            }
            adapter.addItems(items);
            expanded = true; // 更新展开状态标志
        } else {
            // 收起：重置adapter为初始状态并设置数据
            visibleItems.clear();
            // This is reached only after an expand, which needs the toggle to be visible and so
            // more than 8 items, so indices 0 to 7 always exist.
            for (int i = 0; i < 8; i++) {
                visibleItems.add(allItems.get(i));
            }
            adapter.setItems(visibleItems);
            expanded = false; // 更新展开状态标志
        }
    }

    /**
     * These start empty and reset sets them to null, so the listener may receive either value when
     * nothing is selected.
     */
    private String selectedCode = "";
    private String selectedName = "";

    private void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);

        // The position indexes the adapter's current list, collapsed or expanded, so the item is
        // read from the adapter and not from allItems.
        List<FilterBean.ListBean> items = adapter.getItems();

        selectedCode = items.get(position).getCode();
        selectedName = items.get(position).getName();
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    @OnClick({R.id.tv_reset, R.id.tv_filtrate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                selectedCode = null;
                selectedName= null;
                adapter.clearSelection();
                break;
            case R.id.tv_filtrate:
                // The analytics event is sent only when a name is selected; the listener below is
                // called regardless.
                if (activity != null && !TextUtils.isEmpty(selectedName)) {
                    HashMap<String, Object> properties = MapFactory.ofObjectMap();
                    properties.put("分类名称", selectedName);
                    BuriedPointManager.getInstance().onEvent(activity, "searchResult_cat_confirm_click", properties);
                }
                if (filterListener != null) {
                    // After a reset this passes null, and if nothing was ever tapped it passes an
                    // empty string.
                    filterListener.onPopFiltrate(selectedCode);
                }
                break;
        }
    }

    public void setOnPopFilterListener(OnFilterListener listener) {
        this.filterListener = listener;
    }

    //回调接口
    public interface OnFilterListener {
        void onPopFiltrate(String filtrate);
    }
}
