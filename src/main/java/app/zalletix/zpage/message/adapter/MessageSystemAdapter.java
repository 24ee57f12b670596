/*
 * Binds system message rows, each of which holds its own nested SwipeRecyclerView. On every bind,
 * convert resets data1 to one entry, gives the nested list a fresh vertical layout manager,
 * reattaches the swipe menu and delete listener through initSwipe, and sets a new CommonAdapter
 * over data1. The delete item closes the menu and shows a toast.
 */
package app.zalletix.zpage.message.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.base.CommonAdapter;
import app.zalletix.model.javabean.message.MessageSystemBean;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageSystemAdapter extends BaseMultiItemQuickAdapter<MessageSystemBean, BaseViewHolder> {
    private List<String> data1 = new ArrayList<>();

    public MessageSystemAdapter(List<MessageSystemBean> data) {
        super(data);
        addItemType(0, R.layout.item_msg_system_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSystemBean activeBean) {
        // data1 is a single list for the whole adapter. It is cleared and refilled with one entry
        // on each bind, so every nested list gets one child row.
        data1.clear();
        data1.add("2");

        SwipeRecyclerView swipeRecyclerView = (SwipeRecyclerView) helper.getView(R.id.swipeRecyclerView);
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        // Detaching the old adapter first lets initSwipe set the menu creator and listener while
        // no adapter is attached, as the swipe library requires. The new adapter is attached
        // afterwards, below.
        swipeRecyclerView.setAdapter(null);
        initSwipe(swipeRecyclerView);

        swipeRecyclerView.setAdapter(new CommonAdapter<String>(R.layout.item_msg_system_child_list, data1, mContext) {

            // The child convert does nothing, so child rows show item_msg_system_child_list
            // exactly as inflated.
            @Override
            protected void convert(app.zalletix.common.base.BaseViewHolder helper, int pos) {

            }

        });

    }

    private void initSwipe(SwipeRecyclerView swipeRecyclerView) {
        // This is the same menu as the order screen: one 100dp delete item filling the row height
        // on the right, none on the left, for every view type. Resources come from mContext
        // because the adapter holds no Activity reference of its own.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                int width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_100);
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackground(R.color.background_color)
                        .setImage(R.drawable.icon_msg_dele)
                        .setWidth(width)
                        .setHeight(height);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            /**
             * Item的Menu被点击的时候
             *
             * @param menuBridge 用来关闭/打开侧滑菜单。
             * @param position   这个侧滑菜单所在的Item的position。
             */
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Closes the swiped child row before the toast. The position argument is not read.
                menuBridge.closeMenu();
                FToastUtils.init().show("删除");

            }
        };
        swipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
    }
}
