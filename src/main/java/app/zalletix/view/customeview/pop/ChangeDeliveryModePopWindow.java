/*
 * A popup for switching the delivery mode. The base class inflates the layout and calls initViews,
 * which binds the views and sets up a vertical shop list. initViews also dims the host activity,
 * and initEvents restores that dimming when the popup is dismissed. The close label dismisses the
 * popup.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.confirmorder.adapter.ChangeDeliveryPopupAdapter;
import app.draleria.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @Description :切换配送方式
 */
public class ChangeDeliveryModePopWindow extends BasePopupWindow {
    @BindView(R.id.tv_popup_change_delivery_mode_window_close)
    TextView close;
    @BindView(R.id.rv_popup_change_delivery_mode_window_shop)
    RecyclerView shopList;
    @BindView(R.id.ll_popup_change_delivery_mode_window_change)
    LinearLayout reChange;
    @BindView(R.id.ck_popup_change_delivery_mode_window_check)
    CheckBox ckAll;
    @BindView(R.id.tv_popup_change_delivery_mode_window_sure)
    TextView yes;
    /**
     * Built in initViews with a null list, so the shop list shows nothing until data reaches the
     * adapter.
     */
    private ChangeDeliveryPopupAdapter adapter;

    /**
     * The layout is fixed; only the animation resource comes from the caller.
     */
    public ChangeDeliveryModePopWindow(android.content.Context context, int animRes) {
        super(context, R.layout.pop_change_delivery_mode, animRes);
    }

    protected ChangeDeliveryModePopWindow() {
        super(null, 0, 0);
    }

    @Override
    public void initViews() {
        // the base constructor calls this before a subclass could bind, so the views are bound here
        butterknife.ButterKnife.bind(this, contentView);

        adapter = new ChangeDeliveryPopupAdapter(R.layout.item_popup_change_delivery_mode,null);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayout.VERTICAL);
        shopList.setLayoutManager(manager);
        shopList.setAdapter(adapter);

        // The context must be an Activity: any other Context throws ClassCastException on this
        // cast and on the one in initEvents.
        dimBackground((Activity) context);
    }

    @Override
    public void initEvents() {
        // This pairs with the dimBackground call in initViews, so the activity's alpha returns to
        // normal whenever the popup closes.
        restoreAlphaOnDismiss((Activity) context);
    }

    @OnClick(R.id.tv_popup_change_delivery_mode_window_close)
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.tv_popup_change_delivery_mode_window_close:
                dismiss();
                break;
        }
    }
}
