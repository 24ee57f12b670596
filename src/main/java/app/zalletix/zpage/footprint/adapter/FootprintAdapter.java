/*
 * Binds each footprint group row of an outer list: a checkbox for the group and a nested
 * SwipeRecyclerView that lists the group's shops through FootprintShopAdapter. The static
 * FootprintActivity.isNormalMode flag is read on every bind and picks the mode. In edit mode the
 * group checkbox is shown with the bean's select state. Otherwise the checkbox is hidden and the
 * nested list gets a right-side swipe delete menu. Because the flag is read only at bind time,
 * rows switch modes only after the outer list is bound again.
 */
package app.zalletix.zpage.footprint.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.zalletix.R;
import app.zalletix.entity.resulte.FootprintBean;
import app.zalletix.zpage.footprint.FootprintActivity;
import app.draleria.bussinessutils.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class FootprintAdapter extends BaseQuickAdapter<FootprintBean, BaseViewHolder> {
    public FootprintAdapter(int layoutResId, @Nullable List<FootprintBean> data) {
        super(layoutResId, data);
    }

    /**
     * Holds the adapter built by the most recent bindItem call; each bind replaces it, so it
     * refers only to the last bound row's shops.
     */
    private FootprintShopAdapter shopAdapter;

    @Override
    protected void convert(BaseViewHolder helper, FootprintBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, FootprintBean footprintBean) {
        TextView tvFootprintActivityTime = helper.getView(R.id.tv_item_footprint_activity_time);
        SwipeRecyclerView mShopSrv = helper.getView(R.id.srv_item_footprint_activity_shop);
        CheckBox mCkActive = helper.getView(R.id.ck_item_footprint_activity_time);

        List<FootprintBean.FootShopBean> shopBeans = footprintBean.getList();
        // A new child adapter is built on every bind, so a recycled row never keeps showing the
        // shops of the item it held before.
        shopAdapter = new FootprintShopAdapter(R.layout.item_footprint_activity_item_shop, shopBeans);

        //编辑模式显示勾选框，否则开启侧滑菜单
        if (!FootprintActivity.isNormalMode) {
            mCkActive.setVisibility(View.VISIBLE);
            mCkActive.setChecked(footprintBean.isSelect());
        } else {
            mCkActive.setVisibility(View.GONE);
            // The adapter is detached first because SwipeRecyclerView rejects setting a menu
            // creator or menu listener while an adapter is attached, and a recycled row already
            // has one from an earlier bind.
            mShopSrv.setAdapter(null);
            initSwipeMenu(mShopSrv);
        }


        // A fresh vertical LinearLayoutManager is set on each bind, replacing any manager left
        // from the row's previous use.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        //设置View上下方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mShopSrv.setLayoutManager(linearLayoutManager);
        mShopSrv.setHasFixedSize(true);
        // The adapter is set last, so in normal mode the swipe creator installed above applies to
        // shopAdapter's rows.
        mShopSrv.setAdapter(shopAdapter);

    }

    private void initSwipeMenu(SwipeRecyclerView mSrvShop) {
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Each delete button is 80dp wide, converted to pixels; a height of -1 makes it
                // match the row's height.
                int deleteWidth = mContext.getResources().getDimensionPixelSize(R.dimen.dp_80);
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext).setBackground(R.color.main_color)
                        .setImage(R.drawable.icon_msg_dele)
                        .setWidth(deleteWidth)
                        .setHeight(-1);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        OnItemMenuClickListener mOnItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // Closes the swiped-open menu first so the row slides back before the toast
                // appears.
                menuBridge.closeMenu();
                menuBridge.getDirection();
                ToastUtils.init().show("删除记录");

            }
        };

        mSrvShop.setSwipeMenuCreator(mSwipeMenuCreator);
        mSrvShop.setOnItemMenuClickListener(mOnItemMenuClickListener);
    }
}
