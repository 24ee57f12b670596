/*
 * Shows a popup explaining why one settlement module cannot be submitted as it is: a QiSong or
 * QiShou amount threshold is not met, or the order is OverWeight. It then offers actions: switch
 * the delivery method, open a collect-order popup, or remove the order. bindModule scans the
 * module's delivery methods, fills the item list and texts through bindCatchState, and pushes
 * difference and promotion data into a lazily built SettlementCollectOrderDialog. It can also open
 * that popup at once. Button clicks are routed in onClick by view id and the stored catchType to
 * listener callbacks, the collect-order popup, or a lazily built HintDialog that confirms removal.
 */
package app.zalletix.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.dialog.adapter.SettlementInvalidAdapter;
import app.zalletix.entity.resulte.Item;
import app.zalletix.entity.resulte.SelectableDeliveryMethod;
import app.zalletix.entity.resulte.SettlementModuleCatch;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.listener.ConfirmOrderListener;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.settlement.SettlementActivity;
import app.zalletix.zpage.settlement.adapter.DeliveryType;
import app.zalletix.zpage.settlement.adapter.SettlementAdapter;
import app.draleria.bussinessutils.base.BasePopupWindow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@Metadata
public final class SettlementConditionDialog extends BasePopupWindow implements View.OnClickListener {

    /**
     * Parent view for showPopup. It is set by showAtLocation, or by bindModule when it auto-shows,
     * and showPopup throws while it is still null.
     */
    private View anchorView;
    private TextView selfPickView;
    private TextView collectOrderOneView;
    private TextView collectOrderTwoView;
    private TextView titleView;
    private TextView tipView;
    private TextView removeOrderView;
    private SettlementAdapter settlementAdapter;
    private app.zalletix.entity.resulte.Module module;
    /**
     * Reason copied from the module's catch details by bindCatchState. onClick reads it to decide
     * what each button does, and null means no reason was given.
     */
    private DeliveryType catchType;
    private ConfirmOrderListener listener;
    private SettlementInvalidAdapter invalidAdapter;
    /**
     * Removal prompt used by showRemoveDialog when there is at most one module and the activity is
     * not in buy-now mode.
     */
    private final String defaultRemoveMessage = "确定移除该订单吗？移除后商品可在购物车继续购买";
    /**
     * Removal prompt used when the settlement adapter holds more than one module; it is also the
     * initial content of the lazily built HintDialog.
     */
    private final String multiRemoveMessage = "确定移除该订单吗？移除后商品可在购物车继续查看～";
    /**
     * Removal prompt used for a single module while the activity is in buy-now mode.
     */
    private final String detailRemoveMessage = "确定移除该订单吗？移除后返回商品详情页～";
    private final SettlementActivity activity;
    /**
     * Neither child dialog is created until getPopup or getHintDialog first reads its Lazy, so
     * building this popup does not build them.
     */
    private final Lazy popupLazy;
    private final Lazy hintDialogLazy;

    public SettlementConditionDialog(SettlementActivity activity) {
        super(activity, app.zalletix.R.layout.dialog_settlement_condition, app.zalletix.R.anim.pop_in);
        this.activity = activity;
        @Metadata
        final class PopupFactory extends Lambda<SettlementCollectOrderDialog> implements Function0<SettlementCollectOrderDialog> {
            @Override
            public final SettlementCollectOrderDialog invoke() {
                return new SettlementCollectOrderDialog(activity);
            }

            PopupFactory() {
                super(0);
            }
        }

        popupLazy = LazyKt.lazy((Function0)(new PopupFactory()));
        @Metadata
        final class HintDialogFactory extends Lambda<HintDialog> implements Function0<HintDialog> {
            @Override
            public final HintDialog invoke() {
                // The content set here is only a starting value, because showRemoveDialog
                // overwrites the content and right-button text before every show.
                return new HintDialog(activity, "温馨提示", multiRemoveMessage, "取消", "继续移除", "");

            }

            HintDialogFactory() {
                super(0);
            }
        }

        hintDialogLazy = LazyKt.lazy((Function0) (new HintDialogFactory()));
        this.restoreAlphaOnDismiss(activity);
    }

    public final ConfirmOrderListener getListener() {
        return this.listener;
    }

    /**
     * Also forwards the listener to the collect-order popup, which forces that popup to be created
     * at this point.
     */
    public final void setListener(final ConfirmOrderListener listener) {
        this.listener = listener;
        this.getPopup().setSettlementListener(listener);
    }

    /**
     * showRemoveDialog reads the module count from this adapter, so it must be set before any
     * remove action reaches it.
     */
    public final void setSettlementAdapter(SettlementAdapter settlementAdapter) {
        Intrinsics.checkParameterIsNotNull(settlementAdapter, "settlementAdapter");
        this.settlementAdapter = settlementAdapter;
    }

    /**
     * Does nothing when module is null. It relies on invalidAdapter and the text views created in
     * initViews. With autoShow, the collect-order popup opens immediately unless the catch type is
     * OverWeight, and that includes when there are no catch details.
     */
    public final void bindModule(app.zalletix.entity.resulte.Module module, View view, boolean autoShow) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        if (module != null) {
            this.module = module;
            this.invalidAdapter.setItems(module.getItems());
            // These flags record whether an enabled method of type 3 or type 2 exists, the same
            // codes submitSelfPick and submitDelivery send back. A null method list leaves both
            // false.
            boolean selfPickEnabled = false;
            boolean deliveryEnabled = false;
            List<SelectableDeliveryMethod> methods = module.getModuleBaseInfo().getSelectableDeliveryMethods();

            Iterator<SelectableDeliveryMethod> methodIterator;
            if (methods != null) {
                methodIterator = methods.iterator();

                while(methodIterator.hasNext()) {
                    SelectableDeliveryMethod method = methodIterator.next();
                    if (method.getType() == 3 && method.isEnable()) {
                        selfPickEnabled = true;
                    }

                    if (method.getType() == 2 && method.isEnable()) {
                        deliveryEnabled = true;
                    }
                }
            }

            SettlementModuleCatch catchInfo = module.getMyCatchDetails();
            this.bindCatchState(catchInfo, selfPickEnabled, deliveryEnabled);
            Integer promotionId = null;
            // XOR with true negates isEmpty, so the lookup runs only when the module has items,
            // and only the first item's promotions are searched.
            if (((Collection)module.getItems()).isEmpty() ^ true) {
                Item item = (Item)module.getItems().get(0);
                List<ShoppingCartBean.ValidPartitionBean.PromotionBean> promotionInfos = item.getPromotionInfos();
                if (promotionInfos != null) {
                    Iterator<ShoppingCartBean.ValidPartitionBean.PromotionBean> promotionIterator = promotionInfos.iterator();
                    ShoppingCartBean.ValidPartitionBean.PromotionBean candidate;
                    // first promotion of type 4, if any
                    do {
                        // When the iterator runs out, candidate becomes null. So an item whose
                        // promotions include none of type 4 leaves promotionId null, the same as
                        // having no promotion list.
                        if (!promotionIterator.hasNext()) {
                            candidate = null;
                            break;
                        }

                        candidate = promotionIterator.next();
                    } while(candidate.getPromotionType() != 4);

                    ShoppingCartBean.ValidPartitionBean.PromotionBean promotion = candidate;
                    if (promotion != null) {
                        promotionId = promotion.getPromotionId();
                    } else {
                        promotionId = null;
                    }
                }
            }

            // opType 4 passes the found promotion id as a string, while every other opType passes
            // null. Both branches fall back to the difference "100" when the catch details or
            // their difference are missing.
            switch(module.getModuleBaseInfo().getModuleGroupType().getOpType()) {
                case 4:
                    SettlementCollectOrderDialog collectPopup = this.getPopup();
                    String collectDifference;
                    if ((catchInfo != null ? catchInfo.getDifference() : null) != null) {
                        collectDifference = catchInfo.getDifference();
                    } else {
                        collectDifference = "100";
                    }

                    collectPopup.updateSettlementData(4, collectDifference, catchInfo != null ? catchInfo.getType() : null, String.valueOf(promotionId), autoShow);
                    break;
                default:
                    SettlementCollectOrderDialog popup = this.getPopup();
                    String difference;
                    if ((catchInfo != null ? catchInfo.getDifference() : null) != null) {
                        difference = catchInfo.getDifference();
                    } else {
                        difference = "100";
                    }

                    popup.updateSettlementData(module.getModuleBaseInfo().getModuleGroupType().getOpType(), difference, catchInfo != null ? catchInfo.getType() : null, null, autoShow);
            }

            // Auto-show skips this popup and goes straight to the collect-order popup, dimming the
            // activity and anchoring at the given view. Example: a QiSong module with autoShow
            // true opens it; an OverWeight module opens nothing.
            if (autoShow) {
                DeliveryType type = catchInfo != null ? catchInfo.getType() : null;
                if (type != DeliveryType.OverWeight) {
                    this.anchorView = view;
                    this.dimBackground(this.activity);
                    this.showPopup();
                }
            }
        }
    }

    /**
     * true shows selfPick and collectOrderTwo and hides collectOrderOne; false does the reverse,
     * so only one button layout is on screen. collectOrderTwo copies selfPick's visibility, so
     * selfPick must be set first.
     */
    private final void updateSelfPickVisibility(boolean visible) {

        this.selfPickView.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.collectOrderTwoView.setVisibility(this.selfPickView.getVisibility());
        TextView orderOne = this.collectOrderOneView;
        int visibility;
        if (visible) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        orderOne.setVisibility(visibility);
    }

    @SuppressLint("SetTextI18n")
    private final void bindCatchState(SettlementModuleCatch catchInfo, final boolean selfPickEnabled, final boolean deliveryEnabled) {
        DeliveryType currentType;
        DeliveryType type;

        currentType = catchInfo != null ? catchInfo.getType() : null;
        this.catchType = currentType;
        type = catchInfo != null ? catchInfo.getType() : null;
        String text;
        if (type != null) {
            switch(type) {
                // QiSong keys on the type 3 flag. With it, the two-button layout shows selfPick
                // plus a two-line collect button; without it, collectOrderOne alone carries the
                // difference. Example: difference "12.5" gives collectOrderTwo a second line
                // starting with ¥12.5.
                case QiSong:
                    this.removeOrderView.setVisibility(View.VISIBLE);
                    this.titleView.setText("未满起送金额提示");
                    TextView orderOne;
                    if (selfPickEnabled) {
                        this.selfPickView.setText("门店自提");
                        this.tipView.setText(String.format("以下商品未满%s元起送金额，请您加购其他商品或更改配送方式", Arrays.copyOf(new Object[]{catchInfo.getRequiredAmount()}, 1)));
                        this.collectOrderTwoView.setText(("去凑单\n差¥" + catchInfo.getDifference() + "起送"));
                        // The 12sp size fits the two-line label; the OverWeight branch sets this
                        // view back to 16sp.
                        this.collectOrderTwoView.setTextSize(12.0F);
                    } else {
                        this.tipView.setText(String.format("以下商品未满%s元起送金额，请您加购其他商品", Arrays.copyOf(new Object[]{catchInfo.getRequiredAmount()}, 1)));
                        orderOne = this.collectOrderOneView;
                        text = "去凑单差¥" + catchInfo.getDifference() + "起送";
                        orderOne.setText(text);
                    }

                    this.updateSelfPickVisibility(selfPickEnabled);
                    break;
                // QiShou mirrors QiSong but keys on the type 2 flag. The relabelled selfPick
                // button makes onClick submit type 2 instead of type 3.
                case QiShou:
                    this.removeOrderView.setVisibility(View.VISIBLE);
                    TextView title = this.titleView;
                    String titleText = "未满起售金额提示";
                    title.setText(titleText);
                    if (deliveryEnabled) {
                        this.selfPickView.setText("门店配送");
                        this.tipView.setText(String.format("以下商品未满%s元起售金额，请您加购其他商品或更改配送方式", Arrays.copyOf(new Object[]{catchInfo.getRequiredAmount()}, 1)));
                        this.collectOrderTwoView.setText(("去凑单\n差¥" + catchInfo.getDifference() + "起售"));
                        this.collectOrderTwoView.setTextSize(12.0F);
                    } else {
                        this.tipView.setText(String.format("以下商品未满%s元起售金额，请您加购其他商品", Arrays.copyOf(new Object[]{catchInfo.getRequiredAmount()}, 1)));
                        orderOne = this.collectOrderOneView;
                        text = "去凑单差¥" + catchInfo.getDifference() + "起售";
                        orderOne.setText(text);
                    }

                    this.updateSelfPickVisibility(deliveryEnabled);
                    break;
                // OverWeight hides removeOrder because removal moves onto the buttons. With
                // self-pick enabled, selfPick becomes the remove button and collectOrderTwo the
                // self-pick choice; otherwise collectOrderOne alone removes.
                case OverWeight:
                    this.removeOrderView.setVisibility(View.GONE);
                    this.titleView.setText("商品超重提示");
                    TextView tip = this.tipView;
                    String format = "太重啦～超重%skg了，配送小哥只可配送%skg";
                    // The format takes the difference first and the required amount second, so
                    // their order here must match the two %s placeholders.
                    Object[] args = new Object[]{catchInfo.getDifference(), catchInfo.getRequiredAmount()};
                    text = String.format(format, Arrays.copyOf(args, args.length));
                    Intrinsics.checkNotNullExpressionValue(text,  "java.lang.String.format(format, *args)");
                    tip.setText(text);
                    if (selfPickEnabled) {
                        this.selfPickView.setText("移除并继续购买");
                        this.collectOrderTwoView.setText("门店自提");
                        this.collectOrderTwoView.setTextSize(16.0F);
                    } else {
                        this.collectOrderOneView.setText("移除并继续购买");
                    }

                    this.updateSelfPickVisibility(selfPickEnabled);
            }

        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        this.anchorView = parent;
        this.dimBackground(this.activity);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void initViews() {
        // Sets up the item list and its adapter. bindModule refills this adapter with the module's
        // items on each bind.
        RecyclerView recyclerView = (RecyclerView)this.getContentView().findViewById(com.luck.picture.lib.R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
        this.invalidAdapter = new SettlementInvalidAdapter();
        recyclerView.setAdapter((RecyclerView.Adapter)this.invalidAdapter);
        View found = this.getContentView().findViewById(app.zalletix.R.id.selfPick);
        Intrinsics.checkExpressionValueIsNotNull(found, "contentView.findViewById(R.id.selfPick)");
        this.selfPickView = (TextView)found;
        // This popup is the click listener for all five buttons, and onClick tells them apart by
        // id.
        this.selfPickView.setOnClickListener((View.OnClickListener)this);
        found = this.getContentView().findViewById(app.zalletix.R.id.collectOrderOne);
        Intrinsics.checkExpressionValueIsNotNull(found, "contentView.findViewById(R.id.collectOrderOne)");
        this.collectOrderOneView = (TextView)found;
        this.collectOrderOneView.setOnClickListener((View.OnClickListener)this);
        found = this.getContentView().findViewById(app.zalletix.R.id.collectOrderTwo);
        Intrinsics.checkExpressionValueIsNotNull(found, "contentView.findViewById(R.id.collectOrderTwo)");
        this.collectOrderTwoView = (TextView)found;
        this.collectOrderTwoView.setOnClickListener((View.OnClickListener)this);
        ((ImageView)this.getContentView().findViewById(app.eldatix.wanjiahui.R.id.disBt)).setOnClickListener((View.OnClickListener)this);
        found = this.getContentView().findViewById(app.zalletix.R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(found, "contentView.findViewById(R.id.title)");
        this.titleView = (TextView)found;
        found = this.getContentView().findViewById(app.eldatix.wanjiahui.R.id.tip);
        Intrinsics.checkExpressionValueIsNotNull(found, "contentView.findViewById(R.id.tip)");
        this.tipView = (TextView)found;
        found = this.getContentView().findViewById(app.zalletix.R.id.removeOrder);
        Intrinsics.checkExpressionValueIsNotNull(found, "contentView.findViewById(R.id.removeOrder)");
        this.removeOrderView = (TextView)found;
        this.removeOrderView.setOnClickListener((View.OnClickListener)this);
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer viewId;
        if (v != null) {
            viewId = v.getId();
        } else {
            viewId = null;
        }

        DeliveryType type;
        if (viewId != null && viewId == app.zalletix.R.id.selfPick) {
            type = this.catchType;
            // With no catch type, selfPick does nothing, while either collect button still opens
            // the collect-order popup.
            if (type == null) {
                return;
            }

            // Follows the labels set by bindCatchState: QiSong submits type 3, QiShou submits type
            // 2, and OverWeight asks to remove.
            switch(type) {
                case QiSong:
                    this.submitSelfPick();
                    break;
                case OverWeight:
                    this.showRemoveDialog();
                    break;
                case QiShou:
                    this.submitDelivery();
                    break;
            }
        } else if(viewId!=null&&viewId==app.zalletix.R.id.collectOrderOne){
            type = this.catchType;
            if (type == null) {
                this.showPopup();
                return;
            }
                // For collectOrderOne only OverWeight differs, asking to remove; every other type
                // falls through to the collect-order popup.
                switch(type) {
                case OverWeight:
                    this.showRemoveDialog();
                    return;
            }

            this.showPopup();
        }else if(viewId!=null&&viewId==app.zalletix.R.id.collectOrderTwo){
            type = this.catchType;
            if (type == null) {
                this.showPopup();
                return;
            }

            // For collectOrderTwo, OverWeight submits self-pick, matching the label bindCatchState
            // gave it; other types open the collect-order popup.
            switch(type) {
                case OverWeight:
                    this.submitSelfPick();
                    return;
            }

            this.showPopup();
        }else if(viewId!=null&&viewId==app.eldatix.wanjiahui.R.id.disBt){
            this.dismiss();
        }else if(viewId!=null&&viewId==app.zalletix.R.id.removeOrder){
            this.showRemoveDialog();
        }
    }


    /**
     * Picks the message and right-button text by precedence: more than one module, else buy-now
     * mode, else the default. A null module list counts as zero. Example: two modules show the
     * multi message and a right click calls onClearSelection; one module calls onRefresh.
     */
    private final void showRemoveDialog() {
        List<app.zalletix.entity.resulte.Module> modules = this.settlementAdapter.getModules();
        int size = modules != null ? modules.size() : 0;
        TextView textView;
        if (size > 1) {
            textView = this.getHintDialog().getContentView();
            Intrinsics.checkExpressionValueIsNotNull(textView, "hintDialog.tv_content");
            textView.setText(this.multiRemoveMessage);
            textView = this.getHintDialog().getRightView();
            Intrinsics.checkExpressionValueIsNotNull(textView, "hintDialog.tv_right");
            textView.setText("继续移除");
        } else if (this.activity.isBuyNowMode()) {
            textView = this.getHintDialog().getContentView();
            Intrinsics.checkExpressionValueIsNotNull(textView, "hintDialog.tv_content");
            textView.setText(this.detailRemoveMessage);
            textView = this.getHintDialog().getRightView();
            Intrinsics.checkExpressionValueIsNotNull(textView, "hintDialog.tv_right");
            textView.setText("返回商品详情页");
        } else {
            textView = this.getHintDialog().getContentView();
            Intrinsics.checkExpressionValueIsNotNull(textView, "hintDialog.tv_content");
            textView.setText(this.defaultRemoveMessage);
            textView = this.getHintDialog().getRightView();
            Intrinsics.checkExpressionValueIsNotNull(textView, "hintDialog.tv_right");
            textView.setText("返回购物车");
        }

        HintDialog dialog = this.getHintDialog();
        Context ctx = this.context;
        Intrinsics.checkExpressionValueIsNotNull(ctx, "mContext");
        // Colors come from the resources of this popup's context and are applied again on every
        // call, along with a new click listener.
        dialog.setLeftTextColor(ctx.getResources().getColor(app.zalletix.R.color.tv_color_222_two));
        dialog = this.getHintDialog();
        ctx = this.context;
        Intrinsics.checkExpressionValueIsNotNull(ctx, "mContext");
        dialog.setRightTextColor(ctx.getResources().getColor(app.zalletix.R.color.support_color));
        // The count is captured when the hint opens, so the right-button action matches the text
        // that was shown, even if the module list changes meanwhile.
        final int moduleCount = size;
        this.getHintDialog().setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                // Cancelling also closes this popup, and the overridden dismiss hides the hint too
                // if it is still showing.
                SettlementConditionDialog.this.dismiss();
            }

            @Override
            public void onCenterClick() {
            }

            @Override
            public void onRightClick() {
                if (moduleCount > 1) {
                    ConfirmOrderListener confirmListener = SettlementConditionDialog.this.getListener();
                    if (confirmListener != null) {
                        confirmListener.onClearSelection();
                    }
                } else {
                    ConfirmOrderListener confirmListener = SettlementConditionDialog.this.getListener();
                    if (confirmListener != null) {
                        confirmListener.onRefresh();
                    }
                }

                SettlementConditionDialog.this.dismiss();
            }
        });
        // Tapping remove while the hint is already up only refreshes its texts and listener; it
        // does not show the dialog again.
        if (!this.getHintDialog().isShowing()) {
            this.getHintDialog().show();
        }

    }


    /**
     * Builds a new enabled method of type 3 instead of reusing one from the module, passes it to
     * the listener if one is set, and closes this popup either way.
     */
    private final void submitSelfPick() {
        SelectableDeliveryMethod method = new SelectableDeliveryMethod("门店自提", true, 3);
        ConfirmOrderListener confirmListener = this.listener;
        if (confirmListener != null) {
            confirmListener.onMethodSelected(method);
        }

        this.dismiss();
    }

    /**
     * Same as submitSelfPick but with type 2, reached only from selfPick in the QiShou case.
     */
    private final void submitDelivery() {
        SelectableDeliveryMethod method = new SelectableDeliveryMethod("门店配送", true, 2);
        ConfirmOrderListener confirmListener = this.listener;
        if (confirmListener != null) {
            confirmListener.onMethodSelected(method);
        }

        this.dismiss();
    }

    /**
     * Throws NullPointerException when neither showAtLocation nor an auto-show bind has set
     * anchorView. Gravity 80 is bottom with zero offsets. The dismiss listener restores full
     * activity alpha when the collect-order popup closes.
     */
    private final void showPopup() {
        SettlementCollectOrderDialog popup = this.getPopup();
        View anchor = this.anchorView;
        if (this.anchorView == null) {
            Intrinsics.throwNpe();
        }

        popup.showAtLocation(anchor, 80, 0, 0);
        this.getPopup().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                SettlementConditionDialog.this.setBackgroundAlpha((Activity)activity, 1.0F);
            }
        });
    }

    /**
     * Hides the hint dialog first so it is not left on screen when this popup closes from a
     * button, a submit or a hint action.
     */
    @Override
    public void dismiss() {
        if (this.getHintDialog().isShowing()) {
            this.getHintDialog().dismiss();
        }

        super.dismiss();
    }

    /**
     * The first call runs PopupFactory, and later calls return the same collect-order popup, so
     * state pushed by bindModule and setListener persists.
     */
    private final SettlementCollectOrderDialog getPopup() {
        Lazy lazy = this.popupLazy;
        return (SettlementCollectOrderDialog)lazy.getValue();
    }

    /**
     * Same single instance for every remove action, which is why showRemoveDialog resets its texts
     * each time.
     */
    private final HintDialog getHintDialog() {
        Lazy lazy = this.hintDialogLazy;
        return (HintDialog)lazy.getValue();
    }

    /**
     * All click wiring happens in initViews, so this hook has nothing to do.
     */
    @Override
    public void initEvents() {

    }
}
