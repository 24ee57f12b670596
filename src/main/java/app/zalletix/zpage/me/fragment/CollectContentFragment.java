/*
 * Lists content rows in a vertical SwipeRecyclerView in one of two modes fixed when the fragment
 * is created. newInstance stores the mode in the arguments; initData reads it, fills mList through
 * getData, wraps mList in a CollectContentAdapter and either shows the bottom bar or installs a
 * swipe delete menu and hides the bar. Clicks on the select-all checkbox reach onClick, which sets
 * every item's selection to the box's state and redraws. onClick reads mList, so it depends on
 * initData having run.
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
import app.zalletix.model.javabean.me.CollectContentBean;
import app.zalletix.zpage.me.adapter.CollectContentAdapter;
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

public class CollectContentFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rv_fragment_collect_content_list)
    SwipeRecyclerView rv_fragment_collect_content_list;

    @BindView(R.id.ll_fragment_collect_content_bottom)
    LinearLayout ll_fragment_collect_content_bottom;

    @BindView(R.id.ck_item_fragment_collect_content_all)
    CheckBox ck_item_fragment_collect_content_all;

    private List<CollectContentBean> mList;
    private CollectContentAdapter mCollectContentAdapter;

    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_collect_content, false, true);
    }

    /**
     * With true the rows get the swipe delete menu and the bottom bar is hidden; with false the
     * bar shows and no menu is installed.
     */
    public static CollectContentFragment newInstance(boolean isEdit) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isManage", isEdit);
        CollectContentFragment fragmentShop = new CollectContentFragment();
        fragmentShop.setArguments(bundle);
        return fragmentShop;
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments() is null unless arguments were set, so this fragment must be built through
        // newInstance.
        boolean isManage = getArguments().getBoolean("isManage");
        // A view holds a single click listener, so this replaces whatever listener the checkbox
        // had before.
        ck_item_fragment_collect_content_all.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_fragment_collect_content_list.setLayoutManager(linearLayoutManager);
        getData();
        // The adapter is built from the list getData just assigned.
        mCollectContentAdapter = new CollectContentAdapter(R.layout.item_collect_content, mList);
        mCollectContentAdapter.setEditMode(isManage);
        if (!isManage) {
            ll_fragment_collect_content_bottom.setVisibility(View.VISIBLE);
        } else {
            initDeleteMenu(rv_fragment_collect_content_list);
            ll_fragment_collect_content_bottom.setVisibility(View.GONE);
        }
        rv_fragment_collect_content_list.setAdapter(mCollectContentAdapter);
        rv_fragment_collect_content_list.setHasFixedSize(true);
    }

    private void initDeleteMenu(SwipeRecyclerView swipeRecyclerView) {
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // getDimensionPixelSize turns dp_80 into whole pixels for the width; one item goes
                // into the right menu and the left menu stays empty.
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
                // The swiped row's menu is closed before the toast appears.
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
        switch (view.getId()) {
            case R.id.ck_item_fragment_collect_content_all:
                // A CheckBox toggles its checked state before click listeners run, so isChecked is
                // already the new value; ticking the box marks all six items selected.
                if (ck_item_fragment_collect_content_all.isChecked()) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(true);
                    }
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(false);
                    }
                }
                // One notifyDataSetChanged after the loop redraws every row's selection at once.
                mCollectContentAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Assigns a new list of six default-constructed CollectContentBean items to mList.
     */
    public void getData(){
        mList = new ArrayList<>();
        mList.add(new CollectContentBean());
        mList.add(new CollectContentBean());
        mList.add(new CollectContentBean());
        mList.add(new CollectContentBean());
        mList.add(new CollectContentBean());
        mList.add(new CollectContentBean());
    }
}
