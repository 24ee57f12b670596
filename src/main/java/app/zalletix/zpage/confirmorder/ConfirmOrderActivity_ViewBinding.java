/*
 * Binds the confirm-order screen's layout views to fields on a ConfirmOrderActivity and routes
 * their clicks back to it. The constructor looks up each view by id in the given root, casts it to
 * the field's declared type and stores it on the activity. For every clickable view it also keeps
 * a private reference and attaches a debouncing listener that calls the activity's single OnClick
 * method. unbind() reverses this: it clears every activity field, then removes each listener, and
 * it can run only once per binding.
 */
package app.zalletix.zpage.confirmorder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.customeview.SwitchButton;

import butterknife.Unbinder;

/**
 * Implements the ButterKnife Unbinder contract, so the owner holds this object after binding and
 * calls unbind() when the views should be released.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is non-null from construction until unbind()
     * runs, and unbind() uses a null value here to detect a second call.
     */
    private ConfirmOrderActivity target;

    /**
     * These 25 fields keep the views that received click listeners, one per clickable view, so
     * unbind() can detach each listener without looking the view up again.
     */
    private View tvDeliveryTimeView;
    private View llATimeView;
    private View llTimeView;
    private View pCallView;
    private View pickNameView;
    private View addressCutView;
    private View discountView;
    private View couponView;
    private View commitView;
    private View addressBuildView;
    private View addressDetailsView;
    private View pickRootView;
    private View sumTotalView;
    private View storeDeliveryView;
    private View storePickView;
    private View edOrderRemarkView;
    private View storePickPhoneTopView;
    private View stockLayoutView;
    private View realNameView;
    private View tvCheckView;
    private View newAddressView;
    private View backView;
    private View constraintShopProtocolView;
    private View llAView;
    private View orderLayoutView;

    /**
     * Must run on the main thread, as views may only be touched there. Lookups run top to bottom,
     * so a missing or mistyped view throws partway through and leaves the earlier fields already
     * assigned on the activity. Because no binding object is returned in that case, unbind() can
     * never run for it.
     */
    @UiThread
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;
        // Reused for every clickable view. The untyped reference is needed for both the listener
        // and the matching private field, and the typed cast goes into the activity field.
        View view;

        // findRequiredViewAsType throws an IllegalStateException when the id is absent from source
        // or the view is not of the given class. The quoted description is used only in that
        // exception's message.
        target.root = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_activity_root, "field 'root'", RelativeLayout.class);
        target.rl_address_delivery = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_address_delivery, "field 'rl_address_delivery'", RelativeLayout.class);
        target.aName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_name, "field 'aName'", TextView.class);
        // This id comes from the app.eldatix.wanjiahui R class rather than app.zalletix.R. The
        // layout must contain a view with that id, or the required lookup throws.
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.aPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_phone, "field 'aPhone'", TextView.class);
        target.aAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_address, "field 'aAddress'", TextView.class);
        // Clickable views use two steps instead of one. findRequiredView fetches the untyped view,
        // castView then checks and applies the field type, and the untyped view receives the
        // listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_delivery_time, "field 'tv_delivery_time' and method 'OnClick'");
        // castView fails with an IllegalStateException naming this field when the view is not a
        // TextView or a subclass. Changing the layout element's type therefore breaks binding at
        // startup instead of at first use.
        target.tv_delivery_time = butterknife.internal.Utils.castView(view, R.id.tv_delivery_time, "field 'tv_delivery_time'", TextView.class);
        // Keeping this reference is what allows unbind() to call setOnClickListener(null) on this
        // view later.
        tvDeliveryTimeView = view;
        // The DebouncingOnClickListener only calls doClick after it filters rapid repeat clicks. A
        // double tap on this view therefore normally reaches the activity once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Each listener in this class forwards to the same OnClick(View) on the activity.
                // That method must tell the sources apart by the clicked view, for example by its
                // id, so any clickable view added here needs a matching case there.
                target.OnClick(clickedView);
            }
        });
        // The outer delivery-time row also gets a listener. Tapping either the row or the
        // tv_delivery_time text inside it calls OnClick, each with its own view as the argument.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_confirm_order_activity_delivery_time, "field 'llATime' and method 'OnClick'");
        target.llATime = butterknife.internal.Utils.castView(view, R.id.ll_confirm_order_activity_delivery_time, "field 'llATime'", RelativeLayout.class);
        llATimeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // The pickup-address block is plain views with no listeners. Only llTime and pCall inside
        // it react to taps.
        target.llPickUp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_activity_address_pickUp, "field 'llPickUp'", LinearLayout.class);
        // pName and pPhone are bound as EditText, so the layout must provide editable fields here,
        // not plain TextViews.
        target.pName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_confirm_order_activity_address_pickUp_name, "field 'pName'", EditText.class);
        target.pPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_confirm_order_activity_address_pickUp_phone, "field 'pPhone'", EditText.class);
        target.pTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_address_pickUp_time, "field 'pTime'", TextView.class);
        // llTime is the pickup time row and must be a LinearLayout. Its clicks reach the same
        // OnClick as the delivery-time views above.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_confirm_order_activity_address_time, "field 'llTime' and method 'OnClick'");
        target.llTime = butterknife.internal.Utils.castView(view, R.id.ll_confirm_order_activity_address_time, "field 'llTime'", LinearLayout.class);
        llTimeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.pAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_address_pickUp_address, "field 'pAddress'", TextView.class);
        // The pickup call text is clickable and is handled by OnClick like the other views, with
        // its own id as the way to identify it.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_confirm_order_activity_pickUp_call, "field 'pCall' and method 'OnClick'");
        target.pCall = butterknife.internal.Utils.castView(view, R.id.tv_confirm_order_activity_pickUp_call, "field 'pCall'", TextView.class);
        pCallView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.tvC2M = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_c2m, "field 'tvC2M'", TextView.class);
        target.tvStoreName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_storeName, "field 'tvStoreName'", TextView.class);
        // pick_name and addressCut both forward to OnClick. Each is stored in its own private
        // field so unbind() can clear them one by one.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.pick_name, "field 'pick_name' and method 'OnClick'");
        target.pick_name = butterknife.internal.Utils.castView(view, R.id.pick_name, "field 'pick_name'", TextView.class);
        pickNameView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // addressCut is bound as an ImageView. A layout view of any other class would make
        // castView throw here.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.addressCut, "field 'addressCut' and method 'OnClick'");
        target.addressCut = butterknife.internal.Utils.castView(view, R.id.addressCut, "field 'addressCut'", ImageView.class);
        addressCutView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.pick_address = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pick_address, "field 'pick_address'", TextView.class);
        // cartPlace and the other plain lookups that follow are stored only on the activity. They
        // get no private field, because they have no listener to remove.
        target.cartPlace = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_item_shop_cart_place, "field 'cartPlace'", TextView.class);
        target.llValid = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_activity_valid, "field 'llValid'", LinearLayout.class);
        target.llInValid = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_activity_invalid, "field 'llInValid'", LinearLayout.class);
        // Both product lists are bound as RecyclerView. This class sets no adapter or layout
        // manager on them, so the activity must do that after binding.
        target.rvShop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_confirm_order_activity_shop, "field 'rvShop'", RecyclerView.class);
        target.rvInvalidShop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_confirm_order_activity_invalidShop, "field 'rvInvalidShop'", RecyclerView.class);
        target.tvCouponNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_couponNum, "field 'tvCouponNum'", TextView.class);
        // ivCoupon is bound as a TextView, so the view with this id in the layout must be a
        // TextView or a subclass of it.
        target.ivCoupon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_confirm_order_activity_coupon, "field 'ivCoupon'", TextView.class);
        target.tvAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_amount, "field 'tvAmount'", TextView.class);
        target.tvCarriage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_carriage, "field 'tvCarriage'", TextView.class);
        target.mTvHeft = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_heft, "field 'mTvHeft'", TextView.class);
        // The heft and carriage rows are typed as ConstraintLayout, so the layout elements for
        // these ids must use that class or a subclass.
        target.mLinearLayoutHeft = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_activity_heft, "field 'mLinearLayoutHeft'", ConstraintLayout.class);
        target.mLinearLayoutCarriage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_activity_carriage, "field 'mLinearLayoutCarriage'", ConstraintLayout.class);
        // The discount row is typed as ConstraintLayout and is also clickable. Its listener view
        // is kept in discountView.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_confirm_order_activity_discount, "field 'mLinearLayoutDiscount' and method 'OnClick'");
        target.mLinearLayoutDiscount = butterknife.internal.Utils.castView(view, R.id.ll_confirm_order_activity_discount, "field 'mLinearLayoutDiscount'", ConstraintLayout.class);
        discountView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // shopPrice takes the view with the ll_confirm_order_activity_amount id, typed as
        // ConstraintLayout, and gets no listener.
        target.shopPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_activity_amount, "field 'shopPrice'", ConstraintLayout.class);
        // The coupon row is clickable. Its view goes into couponView, so unbind() can detach it
        // later.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_confirm_order_activity_coupon, "field 'll_coupon' and method 'OnClick'");
        target.ll_coupon = butterknife.internal.Utils.castView(view, R.id.ll_confirm_order_activity_coupon, "field 'll_coupon'", ConstraintLayout.class);
        couponView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // The subtotal, remark and integral containers are looked up as ConstraintLayout, with no
        // click handling attached.
        target.constraintSubtotal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.constraintSubtotal, "field 'constraintSubtotal'", ConstraintLayout.class);
        target.orderRemark = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'orderRemark'", ConstraintLayout.class);
        target.constraintIntegral = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.constraintIntegral, "field 'constraintIntegral'", ConstraintLayout.class);
        target.tvIntegral = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
        target.mDiscount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_discount, "field 'mDiscount'", TextView.class);
        target.mDealCarriage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_deal_carriage, "field 'mDealCarriage'", TextView.class);
        target.mDealHeft = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_deal_heft, "field 'mDealHeft'", TextView.class);
        target.mNotice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mNotice'", TextView.class);
        target.tvSubtotal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
        target.tvTotal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_total, "field 'tvTotal'", TextView.class);
        // The commit view gets the same debounced forwarding as every other clickable view. The
        // debounce is the only guard in this class against a quick second tap.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'OnClick'");
        target.tvCommit = butterknife.internal.Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // mTextViewBj and mRelativeLayoutBj are plain lookups. The container is typed as
        // ConstraintLayout even though the field name says otherwise.
        target.mTextViewBj = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_bj, "field 'mTextViewBj'", TextView.class);
        target.mRelativeLayoutBj = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_activity_bj, "field 'mRelativeLayoutBj'", ConstraintLayout.class);
        // The address-build and address-details rows each forward clicks to OnClick. The activity
        // distinguishes them by view.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_address_build, "field 'mAddressBuild' and method 'OnClick'");
        target.mAddressBuild = butterknife.internal.Utils.castView(view, R.id.rl_address_build, "field 'mAddressBuild'", RelativeLayout.class);
        addressBuildView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // mAddressDetails must be a ConstraintLayout in the layout, while mAddressBuild just above
        // must be a RelativeLayout.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_address_details, "field 'mAddressDetails' and method 'OnClick'");
        target.mAddressDetails = butterknife.internal.Utils.castView(view, R.id.rl_address_details, "field 'mAddressDetails'", ConstraintLayout.class);
        addressDetailsView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // pickRoot and sumTotal are clickable containers. A tap on a child without its own click
        // listener is normally delivered to the container's listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.pickRoot, "field 'pickRoot' and method 'OnClick'");
        target.pickRoot = butterknife.internal.Utils.castView(view, R.id.pickRoot, "field 'pickRoot'", RelativeLayout.class);
        pickRootView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // sumTotal's click view is kept in sumTotalView for removal in unbind().
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sumTotal, "field 'sumTotal' and method 'OnClick'");
        target.sumTotal = butterknife.internal.Utils.castView(view, R.id.sumTotal, "field 'sumTotal'", ConstraintLayout.class);
        sumTotalView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.rl_address = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
        target.llTilt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llTilt, "field 'llTilt'", ConstraintLayout.class);
        // The store-delivery and store-pick titles are two separate clickable views. Both call the
        // same OnClick, which has to decide from the passed view which one was tapped.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_title_storeDelivery, "field 'tv_title_storeDelivery' and method 'OnClick'");
        target.tv_title_storeDelivery = butterknife.internal.Utils.castView(view, R.id.tv_title_storeDelivery, "field 'tv_title_storeDelivery'", TextView.class);
        storeDeliveryView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_title_storePick, "field 'tv_title_storePick' and method 'OnClick'");
        target.tv_title_storePick = butterknife.internal.Utils.castView(view, R.id.tv_title_storePick, "field 'tv_title_storePick'", TextView.class);
        storePickView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // edOrderRemark is bound only as a TextView and gets a click listener. Taps on it are
        // handled by the activity's OnClick like the other clickable views.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.edOrderRemark, "field 'edOrderRemark' and method 'OnClick'");
        target.edOrderRemark = butterknife.internal.Utils.castView(view, R.id.edOrderRemark, "field 'edOrderRemark'", TextView.class);
        edOrderRemarkView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // The scroll container must be a SpringScrollView or a subclass, or the typed lookup
        // throws.
        target.scrollView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SpringScrollView.class);
        // ivAccountBg is a plain ImageView lookup with no listener.
        target.ivAccountBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivAccountBg, "field 'ivAccountBg'", ImageView.class);
        // storePickPhoneTop is another clickable text whose listener is removed in unbind()
        // through storePickPhoneTopView.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.storePickPhoneTop, "field 'storePickPhoneTop' and method 'OnClick'");
        target.storePickPhoneTop = butterknife.internal.Utils.castView(view, R.id.storePickPhoneTop, "field 'storePickPhoneTop'", TextView.class);
        storePickPhoneTopView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // storeDeliveryArrows is found under the id R.id.icon. Renaming that id in the layout
        // means changing it here too.
        target.storeDeliveryArrows = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon, "field 'storeDeliveryArrows'", ImageView.class);
        // The stock row is clickable and typed as ConstraintLayout, and its view is kept in
        // stockLayoutView.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.stockLayout, "field 'stockLayout' and method 'OnClick'");
        target.stockLayout = butterknife.internal.Utils.castView(view, R.id.stockLayout, "field 'stockLayout'", ConstraintLayout.class);
        stockLayoutView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // The views from tvStock to llAloneTilt have no listeners, so unbind() only nulls their
        // activity fields.
        target.tvStock = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
        target.allTotal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.allTotal, "field 'allTotal'", TextView.class);
        target.tvAloneTilt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAloneTilt, "field 'tvAloneTilt'", TextView.class);
        target.llAloneTilt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llAloneTilt, "field 'llAloneTilt'", RelativeLayout.class);
        // rlRealName is a clickable RelativeLayout. Its clicks go to OnClick and its view is kept
        // in realNameView.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_realName, "field 'rlRealName' and method 'OnClick'");
        target.rlRealName = butterknife.internal.Utils.castView(view, R.id.rl_realName, "field 'rlRealName'", RelativeLayout.class);
        realNameView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.tvRealName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
        target.tvClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
        target.rlAgreement = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlAgreement, "field 'rlAgreement'", RelativeLayout.class);
        // The CheckBox gets no listener in this class. Only the tvCheck text next to it forwards
        // clicks, so any change of its checked state must come from the activity.
        target.checkBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        // tvCheck's untyped view is stored in tvCheckView so its listener can be removed in
        // unbind().
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'OnClick'");
        target.tvCheck = butterknife.internal.Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
        tvCheckView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // The newAddress field is bound to the btn_rl_address_build id as a TextView, and its
        // clicks also reach OnClick.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_rl_address_build, "field 'newAddress' and method 'OnClick'");
        target.newAddress = butterknife.internal.Utils.castView(view, R.id.btn_rl_address_build, "field 'newAddress'", TextView.class);
        newAddressView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // The back button id also comes from the app.eldatix.wanjiahui R class. It is cast to
        // ImageButton, so the layout view must be one.
        view = butterknife.internal.Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.back, "field 'back' and method 'OnClick'");
        target.back = butterknife.internal.Utils.castView(view, app.eldatix.wanjiahui.R.id.back, "field 'back'", ImageButton.class);
        backView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.tvReplenish = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvReplenish, "field 'tvReplenish'", TextView.class);
        // view1 is bound with the untyped findRequiredView, so no cast is done and any View class
        // with this id satisfies it.
        target.view1 = butterknife.internal.Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        // The integral rows are plain lookups. llActual and llIntegral must be LinearLayout, and
        // tvActualIntegral must be a TextView.
        target.llActual = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llActual, "field 'llActual'", LinearLayout.class);
        target.llIntegral = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llIntegral, "field 'llIntegral'", LinearLayout.class);
        target.tvActualIntegral = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvActualIntegral, "field 'tvActualIntegral'", TextView.class);
        // The shop-protocol container is clickable. Its view is kept in constraintShopProtocolView
        // for unbind().
        view = butterknife.internal.Utils.findRequiredView(source, R.id.constraintShopProtocol, "field 'constraintShopProtocol' and method 'OnClick'");
        target.constraintShopProtocol = butterknife.internal.Utils.castView(view, R.id.constraintShopProtocol, "field 'constraintShopProtocol'", ConstraintLayout.class);
        constraintShopProtocolView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // btnSwitch is bound as the app's own SwitchButton type. No listener is attached here, so
        // the activity must wire up any toggle handling itself.
        target.btnSwitch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", SwitchButton.class);
        // The earnest, start price and payment rows, together with the packing-fee views below,
        // are all plain typed lookups with no click handling.
        target.constraintEarnest = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.constraintEarnest, "field 'constraintEarnest'", ConstraintLayout.class);
        target.tvEarnest = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvEarnest, "field 'tvEarnest'", TextView.class);
        target.tvStartPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStartPrice, "field 'tvStartPrice'", TextView.class);
        target.tvStartPayPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStartPayPrice, "field 'tvStartPayPrice'", TextView.class);
        target.tvPaymentTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPaymentTime, "field 'tvPaymentTime'", TextView.class);
        target.tvPaymentPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPaymentPrice, "field 'tvPaymentPrice'", TextView.class);
        target.tvShopPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvShopPrice, "field 'tvShopPrice'", TextView.class);
        target.llDiscountLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llDiscountLayout, "field 'llDiscountLayout'", LinearLayout.class);
        target.constraintPackingFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.constraintPackingFee, "field 'constraintPackingFee'", ConstraintLayout.class);
        target.tvPackingFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPackingFee, "field 'tvPackingFee'", TextView.class);
        // ll_a is a clickable LinearLayout that forwards to OnClick, and its view is kept in
        // llAView.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_a, "field 'll_a' and method 'OnClick'");
        target.ll_a = butterknife.internal.Utils.castView(view, R.id.ll_a, "field 'll_a'", LinearLayout.class);
        llAView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // tv_recent and the pickup name and phone texts below are plain TextView lookups.
        target.tv_recent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_recent, "field 'tv_recent'", TextView.class);
        // Another id taken from the app.eldatix.wanjiahui R class. It has to exist in the
        // inflated layout like the rest.
        target.tv_change_address = butterknife.internal.Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tv_change_address, "field 'tv_change_address'", TextView.class);
        target.tv_address_pickUp_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_address_pickUp_name, "field 'tv_address_pickUp_name'", TextView.class);
        target.tv_address_pickUp_phone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_address_pickUp_phone, "field 'tv_address_pickUp_phone'", TextView.class);
        // This view is not assigned to any field on the activity. It is looked up only to attach a
        // click listener, so orderLayoutView is the only reference this class keeps to it.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.orderLayout, "method 'OnClick'");
        orderLayoutView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the clearing below
        // still has an object to work on.
        ConfirmOrderActivity target = this.target;
        // A second call finds this.target already null and throws IllegalStateException instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first marks the binding as used up, even if a later step were to throw.
        this.target = null;

        // Every field the constructor set on the activity is reset to null here. This drops the
        // activity's references to the inflated views, and any later access to them from the
        // activity will see null.
        target.root = null;
        target.rl_address_delivery = null;
        target.aName = null;
        target.tvTitle = null;
        target.aPhone = null;
        target.aAddress = null;
        target.tv_delivery_time = null;
        target.llATime = null;
        target.llPickUp = null;
        target.pName = null;
        target.pPhone = null;
        target.pTime = null;
        target.llTime = null;
        target.pAddress = null;
        target.pCall = null;
        target.tvC2M = null;
        target.tvStoreName = null;
        target.pick_name = null;
        target.addressCut = null;
        target.pick_address = null;
        target.cartPlace = null;
        target.llValid = null;
        target.llInValid = null;
        target.rvShop = null;
        target.rvInvalidShop = null;
        target.tvCouponNum = null;
        target.ivCoupon = null;
        target.tvAmount = null;
        target.tvCarriage = null;
        target.mTvHeft = null;
        target.mLinearLayoutHeft = null;
        target.mLinearLayoutCarriage = null;
        target.mLinearLayoutDiscount = null;
        target.shopPrice = null;
        target.ll_coupon = null;
        target.constraintSubtotal = null;
        target.orderRemark = null;
        target.constraintIntegral = null;
        target.tvIntegral = null;
        target.mDiscount = null;
        target.mDealCarriage = null;
        target.mDealHeft = null;
        target.mNotice = null;
        target.tvSubtotal = null;
        target.tvTotal = null;
        target.tvCommit = null;
        target.mTextViewBj = null;
        target.mRelativeLayoutBj = null;
        target.mAddressBuild = null;
        target.mAddressDetails = null;
        target.pickRoot = null;
        target.sumTotal = null;
        target.rl_address = null;
        target.llTilt = null;
        target.tv_title_storeDelivery = null;
        target.tv_title_storePick = null;
        target.edOrderRemark = null;
        target.scrollView = null;
        target.ivAccountBg = null;
        target.storePickPhoneTop = null;
        target.storeDeliveryArrows = null;
        target.stockLayout = null;
        target.tvStock = null;
        target.allTotal = null;
        target.tvAloneTilt = null;
        target.llAloneTilt = null;
        target.rlRealName = null;
        target.tvRealName = null;
        target.tvClose = null;
        target.rlAgreement = null;
        target.checkBox = null;
        target.tvCheck = null;
        target.newAddress = null;
        target.back = null;
        target.tvReplenish = null;
        target.view1 = null;
        target.llActual = null;
        target.llIntegral = null;
        target.tvActualIntegral = null;
        target.constraintShopProtocol = null;
        target.btnSwitch = null;
        target.constraintEarnest = null;
        target.tvEarnest = null;
        target.tvStartPrice = null;
        target.tvStartPayPrice = null;
        target.tvPaymentTime = null;
        target.tvPaymentPrice = null;
        target.tvShopPrice = null;
        target.llDiscountLayout = null;
        target.constraintPackingFee = null;
        target.tvPackingFee = null;
        target.ll_a = null;
        target.tv_recent = null;
        target.tv_change_address = null;
        target.tv_address_pickUp_name = null;
        target.tv_address_pickUp_phone = null;

        // Each listener captures the activity, so setting it to null breaks the link from the view
        // back to the activity. The private field is then cleared as well. Since these fields were
        // all set in the constructor, none of them is null here.
        tvDeliveryTimeView.setOnClickListener(null);
        tvDeliveryTimeView = null;
        llATimeView.setOnClickListener(null);
        llATimeView = null;
        llTimeView.setOnClickListener(null);
        llTimeView = null;
        pCallView.setOnClickListener(null);
        pCallView = null;
        pickNameView.setOnClickListener(null);
        pickNameView = null;
        addressCutView.setOnClickListener(null);
        addressCutView = null;
        discountView.setOnClickListener(null);
        discountView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        addressBuildView.setOnClickListener(null);
        addressBuildView = null;
        addressDetailsView.setOnClickListener(null);
        addressDetailsView = null;
        pickRootView.setOnClickListener(null);
        pickRootView = null;
        sumTotalView.setOnClickListener(null);
        sumTotalView = null;
        storeDeliveryView.setOnClickListener(null);
        storeDeliveryView = null;
        storePickView.setOnClickListener(null);
        storePickView = null;
        edOrderRemarkView.setOnClickListener(null);
        edOrderRemarkView = null;
        storePickPhoneTopView.setOnClickListener(null);
        storePickPhoneTopView = null;
        stockLayoutView.setOnClickListener(null);
        stockLayoutView = null;
        realNameView.setOnClickListener(null);
        realNameView = null;
        tvCheckView.setOnClickListener(null);
        tvCheckView = null;
        newAddressView.setOnClickListener(null);
        newAddressView = null;
        // The back button's listener is removed the same way as the others, even though its id
        // comes from the other R class.
        backView.setOnClickListener(null);
        backView = null;
        constraintShopProtocolView.setOnClickListener(null);
        constraintShopProtocolView = null;
        llAView.setOnClickListener(null);
        llAView = null;
        // The orderLayout view has no activity field, so this private reference is the only place
        // its listener can be removed from.
        orderLayoutView.setOnClickListener(null);
        orderLayoutView = null;
    }
}
