/*
 * Shows the member profile page: avatar, nickname, level badge, cumulative savings and an upgrade
 * button, plus shortcuts to the level, message, profile, sign-in and coupon screens. onCreateView
 * creates two presenters and caches the inflated root view. initData asks the presenters for the
 * savings total and the customer info, which come back through getMemberAmountsSuccess and
 * getCustomersInfo to fill the views. initView measures ll_content's screen top and ll_vip's
 * height once they are laid out. The scroll view's touch listener uses those two values to stretch
 * ll_content downward when the page is pulled at its top, and snaps it back on release.
 */
package app.zalletix.zpage.store.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.me.MemberAggregateAmountsBean;
import app.zalletix.presenter.member.MemberAmountsPresenter;
import app.zalletix.presenter.member.MemberAmountsView;
import app.zalletix.presenter.store.CustomersInfoPresenter;
import app.zalletix.presenter.store.CustomersInfoView;
import app.zalletix.zpage.me.activity.PersonalDetailsActivity;
import app.zalletix.zpage.me.activity.RiseCardActivity;
import app.zalletix.zpage.imcenter.IMListActivity;
import app.zalletix.zpage.store.activity.DiscountCouponActivity;
import app.zalletix.zpage.store.activity.MemberLifeSignActivity;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.GlideUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Implements both presenter view interfaces, so each presenter, given this fragment as its view,
 * can hand its result straight back here.
 */
public class MemberLifeFragment extends BaseFragment implements MemberAmountsView, CustomersInfoView {
    @BindView(R.id.iv_fragment_member_life_phone)
    ImageView iv_fragment_member_life_phone;
    @BindView(R.id.iv_fragment_member_life_grade)
    ImageView iv_fragment_member_life_grade;
    @BindView(R.id.tv_fragment_member_life_grade)
    TextView tv_fragment_member_life_grade;
    @BindView(R.id.tv_fragment_member_life_name)
    TextView tv_fragment_member_life_name;
    @BindView(R.id.rl_fragment_member_life_atone)
    RelativeLayout rl_fragment_member_life_atone;
    @BindView(R.id.tv_member_amount)
    TextView tv_member_amount;
    @BindView(R.id.tv_open_vip)
    TextView tv_open_vip;
    @BindView(R.id.ll_fragment_member_life_top)
    LinearLayout ll_fragment_member_life_top;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.iv_member_life_sign)
    ImageView iv_member_life_sign;
    @BindView(R.id.iv_member_life_discounts)
    ImageView iv_member_life_discounts;
    private MemberAmountsPresenter memberAmountsPresenter;
    private CustomersInfoPresenter mCustomersInfoPresenter;
    /**
     * Screen y of ll_content's top, set once by getLayoutwh; it stays 0 until the first layout
     * pass.
     */
    private float startY;
    /**
     * View-local y of the previous move event, so each move scrolls ll_content only by its own
     * delta; reset to 0 on ACTION_UP.
     */
    private float lastY = 0;
    /**
     * Raw screen y of the first move seen while the scroll view is at its top; pull distance is
     * measured from here.
     */
    private float firstY = 0;
    /**
     * True until the first move of a gesture is seen at scroll top; only ACTION_UP sets it back,
     * so a gesture that reaches the top midway starts measuring from that point.
     */
    private boolean isfirstTouch = true;
    /**
     * Largest pull distance in pixels that still moves the content: ll_vip's height minus 50dp,
     * set once by getLayoutwh.
     */
    private float maxY;
    /**
     * Kept across onCreateView calls so the same inflated view, with its bindings, is reused when
     * the fragment's view is recreated.
     */
    private View rootView;
    /**
     * The caller's bundle is nested under the key "bundle" rather than used as the arguments, so
     * readers must fetch it with getArguments().getBundle("bundle").
     */
    public static MemberLifeFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        MemberLifeFragment fragment = new MemberLifeFragment();
        args.putBundle("bundle",bundle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers with RxBus each time the fragment starts; the matching unRegister call is in
     * onDestroyView.
     */
    @Override
    public void onStart() {
        super.onStart();
        RxBus.getDefault().register(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The amounts presenter casts the host context to RxAppCompatActivity, so this fragment can only
        // be attached to such an activity.
        memberAmountsPresenter = new MemberAmountsPresenter(this,(RxAppCompatActivity)getContext());
        mCustomersInfoPresenter = new CustomersInfoPresenter(this);
        // Inflates only on the first call; later calls return the cached view, while both
        // presenters are built anew each time.
        if (rootView == null) {
            rootView = super.onCreateView(inflater,container,R.layout.fragment_member_life,false , true);
        }
        // A view can have only one parent, and adding one that still has a parent throws, so the
        // cached view is detached from its old container first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        getLayoutwh();
        Bundle bundle = new Bundle();
        // The saved customer info is parsed from JSON. Without it or its vipType, "vipType" is left out.
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(),LoginResult.CustomerInfoBean.class);
        bundle.putString("mark", "2");
        bundle.putString("adCode",Constants.getAdCode());
        if (customerInfoBean != null && customerInfoBean.getVipType() != null) {
            bundle.putString("vipType", customerInfoBean.getVipType().getVipType()+"");
        }
        bundle.putString("token",Constants.getToken());
        // Worked example: firstY 300, maxY 250. A move to raw y 400 is a 100px pull, within the
        // limit, so the local-y delta since the last event, say 20, is applied as scrollBy(0,
        // -20), shifting the content down 20px. At raw y 600 the pull is 300, past the limit:
        // nothing moves, but the event is still consumed.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean b = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // The stretch only starts when the scroll view is at its very top;
                        // otherwise the move is left to normal scrolling and b stays false.
                        if (scrollView.getScrollY() == 0) {
                            // The first move only records the starting points and returns false,
                            // so the scroll view still handles that event.
                            if (isfirstTouch) {
                                firstY = event.getRawY();
                                lastY = event.getY();
                                isfirstTouch = false;
                                return false;
                            }
                            // When the first move's screen y is above ll_content's top (startY),
                            // no stretch happens and the gesture is left to the scroll view.
                            if (firstY < startY) {

                            } else {
                                // pull-down stretch of the content, limited to maxY
                                if (event.getRawY() - firstY > 0) {
                                    // A negative scrollBy value moves the content down, following
                                    // the finger.
                                    if (event.getRawY() - firstY <= maxY) {
                                        int s = (int) (event.getY() - lastY);
                                        ll_content.scrollBy(0, -s);
                                    }
                                    // Past maxY the content stops moving, but the event is still
                                    // consumed and lastY kept current, so the content does not
                                    // jump when the finger comes back within range.
                                    b = true;
                                    lastY = event.getY();
                                }
                            }
                        }
                        break;
                    // Release resets the gesture state and returns ll_content to its resting
                    // position in one step.
                    case MotionEvent.ACTION_UP:
                        lastY = 0;
                        firstY = 0;
                        isfirstTouch = true;
                        ll_content.scrollTo(0, 0);
                        break;
                }
                return b;
            }
        });
    }


    /**
     * Starts both requests. Their results arrive in getMemberAmountsSuccess and getCustomersInfo,
     * which write into the views bound here.
     */
    @Override
    public void initData() {
        super.initData();
        memberAmountsPresenter.getMemberAggregateAmounts();
        mCustomersInfoPresenter.loadCustomersInfo(getActivity());
    }

    /**
     * Releases both presenters' hold on this fragment and the RxBus registration when the view
     * goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        memberAmountsPresenter.detachView();
        mCustomersInfoPresenter.unSubscribe();
        RxBus.getDefault().unRegister(this);
    }

    /**
     * Each bound id opens one screen with a plain intent and no extras; any other id falls through
     * and does nothing.
     */
    @OnClick({R.id.ll_vip,R.id.iv_fragment_member_message,R.id.iv_fragment_member_life_phone,R.id.iv_member_life_sign,R.id.iv_member_life_discounts})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.ll_vip://会员等级
                Intent intent = new Intent(mContext, RiseCardActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_fragment_member_message://消息
                Intent intent1 = new Intent(mContext, IMListActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_fragment_member_life_phone://个人中心
                Intent intent11 = new Intent(mContext, PersonalDetailsActivity.class);
                startActivity(intent11);
                break;
            case R.id.iv_member_life_sign://签到
                Intent intent111 = new Intent(mContext, MemberLifeSignActivity.class);
                startActivity(intent111);
                break;
            case R.id.iv_member_life_discounts://优惠券
                Intent intent33 = new Intent(mContext, DiscountCouponActivity.class);
                startActivity(intent33);
                break;

        }
    }
    /**
     * Both values depend on layout, so they are read in one-shot global-layout listeners instead
     * of right away in initView.
     */
    private void getLayoutwh(){
        ll_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                ll_content.getLocationOnScreen(location);
                int x = location[0];
                startY = location[1];
                // Removing the listener inside its own callback makes it run once, keeping startY
                // at its first measured position.
                ll_content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });
        ll_vip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: ll_vip 400px tall on a 3x-density screen, where 50dp is 150px, gives
                // maxY = 250. If ll_vip is shorter than 50dp, maxY is negative and no pull ever
                // moves the content.
                maxY = ll_vip.getHeight() - DensityUtil.dp2px(50);
                ll_vip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Shows the cumulative saving inside the sentence "Saved you ¥X, upgrade to save more" and
     * labels the button "Upgrade now".
     */
    @Override
    public void getMemberAmountsSuccess(MemberAggregateAmountsBean aggregateAmountsBean) {
        aggregateAmountsBean.getCustomerId();
        tv_member_amount.setText("已为您节省￥"+aggregateAmountsBean.getCumulativeSaving()+",升级可省更多");
        tv_open_vip.setText("立即升级");
    }

    /**
     * The loading and error callbacks are empty, so a failed request leaves the views as laid out,
     * with no message shown.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Nothing changes when the result carries no VIP info DTO. Otherwise the level is shown as
     * "LV" plus the id, for example "LV2".
     */
    @Override
    public void getCustomersInfo(CustomersInfoResult customersInfoResult) {
        if(customersInfoResult.getCustomerVipInfoDto()!=null){
            int vipTypeId =customersInfoResult.getCustomerVipInfoDto().getVipTypeId();
            tv_fragment_member_life_grade.setText("LV"+vipTypeId);
            tv_fragment_member_life_name.setText(customersInfoResult.getCustomerVipInfoDto().getNickName());
            // An empty avatar URL falls back to the bundled default avatar, so the image never
            // keeps a previous user's picture.
            if (!StringUtils.isEmpty(customersInfoResult.getCustomerVipInfoDto().getAvatar())){
                GlideUtils.loadCircleImage(getContext(),customersInfoResult.getCustomerVipInfoDto().getAvatar(),iv_fragment_member_life_phone);
            }else {
                iv_fragment_member_life_phone.setImageResource(R.drawable.center_icon_moren_touxiang);
            }
            // Ids 1 and 2 get their own badges and keep the upgrade button visible. Any other id,
            // including 0 or 3, gets the third badge and hides the button.
            if (vipTypeId==1){
                iv_fragment_member_life_grade.setImageResource(R.drawable.center_icon_putong);
                tv_open_vip.setVisibility(View.VISIBLE);

            }else if (vipTypeId==2){
                iv_fragment_member_life_grade.setImageResource(R.drawable.center_icon_baijin);
                tv_open_vip.setVisibility(View.VISIBLE);
            }else {
                iv_fragment_member_life_grade.setImageResource(R.drawable.center_icon_heijin);
                tv_open_vip.setVisibility(View.GONE);
            }

        }

    }
}
