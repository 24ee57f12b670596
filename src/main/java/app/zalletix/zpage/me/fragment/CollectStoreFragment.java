/*
 * Shows store rows fetched through CollectStorePresenter in a vertical SwipeRecyclerView and acts
 * as that presenter's CollectStoreView. initData creates the presenter, asks it for the list and
 * builds an adapter with no data; the answer arrives in getSucceedList, which refills mList and
 * passes it to the adapter. In manage mode each row gets a swipe delete button that sends that
 * row's store id to the presenter, and a non-empty reply in getFollowSucceed starts another load.
 * mList is shared: the menu listener indexes it by row position and the select-all checkbox writes
 * selection flags into it.
 */
package app.zalletix.zpage.me.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.zalletix.presenter.collect.CollectStorePresenter;
import app.zalletix.presenter.collect.CollectStoreView;
import app.zalletix.zpage.me.adapter.CollectStoreAdapter;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 收藏 -> 店铺
 */
public class CollectStoreFragment extends BaseFragment implements View.OnClickListener, CollectStoreView {

    @BindView(R.id.rv_fragment_collect_content_list)
    SwipeRecyclerView rv_fragment_collect_content_list;

    @BindView(R.id.ll_fragment_collect_content_bottom)
    LinearLayout ll_fragment_collect_content_bottom;

    @BindView(R.id.ck_item_fragment_collect_content_all)
    CheckBox ck_item_fragment_collect_content_all;

    /**
     * Created with the fragment so the checkbox loops and menu listener never see null before the
     * first answer.
     */
    private List<CollectStoreResult.ListBean> mList = new ArrayList<>();
    private CollectStoreAdapter mCollectStoreAdapter;
    private CollectStorePresenter mCollectStorePresenter;

    @Override
    public void onRefresh() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_collect_store, false, true);
    }

    /**
     * The flag goes under the key initData reads: true installs the delete menu and hides the
     * bottom bar, false shows the bar.
     */
    public static CollectStoreFragment newInstance(boolean isEdit) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isManage", isEdit);
        CollectStoreFragment fragmentShop = new CollectStoreFragment();
        fragmentShop.setArguments(bundle);
        return fragmentShop;
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments() is null unless arguments were set, so the fragment must come from
        // newInstance.
        boolean isManage = getArguments().getBoolean("isManage");
        // The list is cleared with the view, whose new adapter starts with no rows; getSucceedList
        // replaces its contents with each answer.
        mList.clear();
        // The cast needs the hosting context to be an RxAppCompatActivity, or it throws
        // ClassCastException.
        mCollectStorePresenter = new CollectStorePresenter(this, (RxAppCompatActivity) getContext());
        // getSucceedList uses the adapter created below, so the answer must arrive after initData
        // returns.
        mCollectStorePresenter.loadCollectedStores();

        ck_item_fragment_collect_content_all.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_fragment_collect_content_list.setLayoutManager(linearLayoutManager);
        // Starts without rows; setNewData in getSucceedList supplies them.
        mCollectStoreAdapter = new CollectStoreAdapter(R.layout.item_collect_store, null);
        mCollectStoreAdapter.setEditMode(isManage);
        if (!isManage) {
            Log.e("111111111111", "-----ll_fragment_collect_content_bottom------" + isManage);
            ll_fragment_collect_content_bottom.setVisibility(View.VISIBLE);
        } else {
            initDeleteMenu(rv_fragment_collect_content_list);
            ll_fragment_collect_content_bottom.setVisibility(View.GONE);
            Log.e("111111111111", "-----ll_fragment_collect_content_bottom------" + isManage);
        }
        rv_fragment_collect_content_list.setAdapter(mCollectStoreAdapter);
        rv_fragment_collect_content_list.setHasFixedSize(true);
    }

    /**
     * Builds the same right-side delete button as the other collect lists, but a tap here acts on
     * the store in that row.
     */
    private void initDeleteMenu(SwipeRecyclerView swipeRecyclerView) {
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // dp_80 is resolved to whole pixels; one item goes into the right menu and the
                // left stays empty.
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
                Log.e("111111111111", "------getStoreId------" + mList.get(position).getStoreId());
                // position indexes mList directly, which matches the rows because setNewData last
                // received mList's contents in this order.
                mCollectStorePresenter.followStore(mList.get(position).getStoreId(), 2);
            }
        };
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        swipeRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
    }

    @OnClick(R.id.ck_item_fragment_collect_content_all)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ck_item_fragment_collect_content_all:
                // The CheckBox has already toggled when this runs. Before the first answer mList
                // is empty, so neither loop runs and only the redraw happens.
                if (ck_item_fragment_collect_content_all.isChecked()) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(true);
                    }
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(false);
                    }
                }
                // A single redraw shows every row's new selection.
                mCollectStoreAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * A non-empty message triggers a full reload. The rows stay until its answer replaces them.
     */
    @Override
    public void getFollowSucceed(String message) {
        if (!StringUtils.isEmpty(message)) {
            mCollectStorePresenter.loadCollectedStores();
        }

    }

    /**
     * Results replace the rows shown, so mList is cleared only once the answer is in.
     */
    @Override
    public void getSucceedList(CollectStoreResult collectStoreResult) {
        mList.clear();
        mList.addAll(collectStoreResult.getList());
        mCollectStoreAdapter.setNewData(mList);
    }
}
