/*
 * Shows a vertical list of order messages in a SwipeRecyclerView, filled with nine empty
 * MessageOrderBean placeholders held in data and bound by MessageOrderAdapter. initView sets the
 * title and registers a right-side swipe menu with one delete item. initData attaches the layout
 * manager, fills the list and attaches the adapter. Tapping the delete item closes the menu and
 * shows a toast.
 */
package app.zalletix.zpage.message.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.message.MessageOrderBean;
import app.zalletix.zpage.message.adapter.MessageOrderAdapter;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_read)
    TextView tv_read;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    /**
     * The activity owns this list and hands it to the adapter in getData. Each getData call
     * appends to it rather than replacing it.
     */
    private List<MessageOrderBean> data = new ArrayList<>();
    private MessageOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the title_message layout to BaseActivity's two-layout
        // overload. The same title layout is used by all three message screens, which is why
        // tv_title and tv_read are bound in each.
        onCreate(savedInstanceState, R.layout.activity_message_order, R.layout.title_message);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("订单信息");

        initSwipe();
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeRecyclerView.setLayoutManager(recyclerViewLayoutManager);

        // getData must run before setAdapter because getData is what creates adapter. With the
        // order swapped, the list would be given a null adapter.
        getData();
        swipeRecyclerView.setAdapter(adapter);
    }

    private void getData() {

        data.add(new MessageOrderBean());
        data.add(new MessageOrderBean());
        data.add(new MessageOrderBean());
        data.add(new MessageOrderBean());
        data.add(new MessageOrderBean());
        data.add(new MessageOrderBean());
        data.add(new MessageOrderBean());
        data.add(new MessageOrderBean());
        data.add(new MessageOrderBean());

        adapter = new MessageOrderAdapter(data);


    }

    @Override
    public void onClick(View v) {


    }

    private void initSwipe() {
        // The library calls this when building a row's menus. viewType is ignored, so every row
        // gets the same single delete item on the right and nothing on the left.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // dp_100 is resolved to whole pixels for the current screen density. Height
                // MATCH_PARENT makes the item as tall as the row.
                int width = getResources().getDimensionPixelSize(R.dimen.dp_100);
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                SwipeMenuItem deleteItem = new SwipeMenuItem(MessageOrderActivity.this)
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
                // Closing first slides the row back before the toast appears. The position
                // argument is not read here.
                menuBridge.closeMenu();
                FToastUtils.init().show("删除");

            }
        };
        swipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);

    }
}
