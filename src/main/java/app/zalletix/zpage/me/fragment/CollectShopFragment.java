/*
 * Lists shop rows in a vertical SwipeRecyclerView with a select-all checkbox. initData registers
 * the fragment as the checkbox's click listener, fills mList through getData and wraps mList in a
 * CollectShopAdapter; onClick then sets each item's selection to the box's state and redraws. It
 * inflates fragment_collect_shop but binds the same view ids as CollectContentFragment, so that
 * layout must define all three ids.
 */
package app.zalletix.zpage.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.model.javabean.me.CollectShopBean;
import app.zalletix.zpage.me.adapter.CollectShopAdapter;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so initData can register this fragment on the checkbox.
 */
public class CollectShopFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rv_fragment_collect_content_list)
    SwipeRecyclerView rv_fragment_collect_content_list;

    @BindView(R.id.ll_fragment_collect_content_bottom)
    LinearLayout ll_fragment_collect_content_bottom;

    @BindView(R.id.ck_item_fragment_collect_content_all)
    CheckBox ck_item_fragment_collect_content_all;
    private List<CollectShopBean> mList;
    private CollectShopAdapter mCollectShopAdapter;

    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_collect_shop, false, true);
    }

    @Override
    public void initData() {
        super.initData();
        // Replaces any click listener the checkbox already had; a view keeps only one.
        ck_item_fragment_collect_content_all.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_fragment_collect_content_list.setLayoutManager(linearLayoutManager);
        // getData has to run before the adapter line, which reads mList.
        getData();
        mCollectShopAdapter = new CollectShopAdapter(R.layout.item_collect_shop, mList);
        rv_fragment_collect_content_list.setAdapter(mCollectShopAdapter);
        // The list's own size does not follow its contents, so RecyclerView may skip re-measuring
        // it on changes.
        rv_fragment_collect_content_list.setHasFixedSize(true);
    }

    private void initDeleteMenu(SwipeRecyclerView swipeRecyclerView) {
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                int width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_80);
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setBackground(R.color.main_color);
                deleteItem.setImage(R.drawable.icon_msg_dele);
                deleteItem.setWidth(width);
                deleteItem.setHeight(-1);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge closeable, int position) {
                closeable.closeMenu();
                closeable.getDirection();
                ToastUtils.init().show("删除商品");
            }
        };
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        swipeRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
    }

    @OnClick(R.id.ck_item_fragment_collect_content_all)
    @Override
    public void onClick(View view) {
        // Only the checkbox id is handled; a click from any other view does nothing.
        switch (view.getId()) {
            case R.id.ck_item_fragment_collect_content_all:
                // By the time this runs the CheckBox has already flipped its state, so isChecked
                // gives the state just chosen; unticking clears the flag on all six items.
                if (ck_item_fragment_collect_content_all.isChecked()) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(true);
                    }
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(false);
                    }
                }
                // Redraws all rows after the loop rather than one per item.
                mCollectShopAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Sets mList to a new list of six default-constructed CollectShopBean items.
     */
    public void getData(){
        mList = new ArrayList<>();
        mList.add(new CollectShopBean());
        mList.add(new CollectShopBean());
        mList.add(new CollectShopBean());
        mList.add(new CollectShopBean());
        mList.add(new CollectShopBean());
        mList.add(new CollectShopBean());
    }
}
