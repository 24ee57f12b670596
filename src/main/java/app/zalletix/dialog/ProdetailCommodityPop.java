/*
 * Shows a popup that lists products from a product detail page and lets the user add every
 * cartable one to the cart in a single batch order. The caller builds it with an Activity, fills
 * it through setCommodities and shows it with showAtLocation. showAtLocation calls beforeShow with
 * that Activity and then plays the pop-in animation on the content root; dismiss clears that
 * animation. The add-all button sends the adapter's cartable products to
 * DecorationDataRepository.createBatchOrder and reports the outcome through DecorationJumper or a
 * toast. The close button only dismisses.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.util.ToastUtils2;
import app.zalletix.dialog.adapter.ProDetailCommodityPopAdapter;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.base.BasePopupWindow;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;

import java.util.List;

/**
 * 商详的组件商品一键加货
 */
public class ProdetailCommodityPop extends BasePopupWindow {
    @BindView(R.id.dialogParent)
    ConstraintLayout dialogParent;
    @BindView(R.id.disBt)
    ImageView disBt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.allAddToCart)
    Button allAddToCart;

    /**
     * Created in initView; setCommodities and the add-all button do nothing while it is still
     * null.
     */
    private ProDetailCommodityPopAdapter adapter;
    private Animation animation;
    private Activity activity;
    /**
     * Replaced by a new repository on each add-all click that has cartable products.
     */
    private DecorationDataRepository cartController;

    public ProdetailCommodityPop(Activity mContext) {
        super(mContext, R.layout.dialog_prodetail_commodity, 0);
        activity = mContext;
        initActivity(mContext);

        // Loaded once here and replayed on dialogParent each time the popup is shown.
        animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_in);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getContentView());
        // Sets the content height to three quarters of the screen height; for a 1920 px screen
        // that is 1920 * 3 / 4 = 1440 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DecorationPageHelper.getScreenHeight() * 3 / 4);
        dialogParent.setLayoutParams(layoutParams);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ProDetailCommodityPopAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // beforeShow runs before the window is shown, and the animation starts only after
        // super.showAtLocation has put the content on screen.
        beforeShow(activity);
        super.showAtLocation(parent, gravity, x, y);

        if(animation!=null && dialogParent!=null) dialogParent.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the animation stops a pop-in that is still running when the popup closes early.
        if(dialogParent!=null) dialogParent.clearAnimation();
    }

    public void setCommodities(List<CategoryCommoditiesResult.ListBean> commodities) {
        if (adapter != null) {
            adapter.setCommodities(commodities);
        }
    }

    @OnClick({R.id.allAddToCart, R.id.disBt})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.allAddToCart:
                // The event is logged on every add-all click, even when no order request is sent.
                BuriedPointManager.getInstance().onEvent(context, "recipe_add_all");
                // 全部加入购物车
                if (adapter != null && activity != null) {
                    // getCartableCommodities is read twice, once for this check and once for the
                    // request. A null or empty list shows a toast instead of creating an order.
                    if (!ListUtils.isEmpty(adapter.getCartableCommodities())) {
                        cartController = new DecorationDataRepository();
                        cartController.createBatchOrder(adapter.getCartableCommodities(), null, new ResultCallback<List<OrderComeBatchResult>>() {
                            @Override
                            public void onNext(List<OrderComeBatchResult> orderComeBatchResults) {
                                super.onNext(orderComeBatchResults);
                                // The popup stays open after a successful batch; only the success
                                // notice from DecorationJumper is shown.
                                DecorationJumper.getInstance().showAddCartSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtils2.getInstance().showToastDelayed("加入购物车失败，请重新尝试");
                            }
                        });
                    } else {
                        ToastUtils2.getInstance().showToastDelayed("抱歉，没有可加入购物车的商品数据");
                    }
                }
                break;
            // This case uses the id from app.eldatix.wanjiahui.R, while the @OnClick annotation
            // names app.zalletix.R.
            case app.eldatix.wanjiahui.R.id.disBt:
                dismiss();
                break;
            default:
                break;
        }
    }
}
