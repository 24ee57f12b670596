/*
 * Drives the group-buy detail screen. It fetches the group's detail and info, the "fight together"
 * list and a commodity page, and hands each result either to the GroupCallbacks.LoadCallback view
 * or straight into adapters and views the caller passes in. Both list loads share one lazily
 * created DecorationDataRepository. It also lays out the member avatars, spaces the goods grid and
 * shows the rules popup. It runs the invite countdown, whose timer is kept in a field so that
 * repeated calls reuse it and onRelease can cancel it.
 */
package app.zalletix.zpage.groupbuy.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.dialog.PayGroupPop;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.zalletix.entity.resulte.GroupDetailBean;
import app.zalletix.entity.resulte.GroupInfoBean;
import app.zalletix.util.TimeCenter;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.confirmorder.CallHelper;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.zalletix.zpage.groupbuy.adapter.PayGroupAdapter;
import app.zalletix.zpage.groupbuy.callback.GroupCallbacks;
import app.zalletix.zpage.groupbuy.widget.GroupImgLayout;
import app.zalletix.zpage.pay.PayGroupActivity;
import app.draleria.bussinessutils.utils.CountDownTimer;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.SpannableStringUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupDetailPresenter extends BaseNPresenter {
    /**
     * Receives every API result. It is fixed at construction and called from the subscriber
     * callbacks.
     */
    private GroupCallbacks.LoadCallback view;
    /**
     * Created on the first showPayGroupPop call and reused afterwards.
     */
    private PayGroupPop payGroupPop;
    /**
     * Created on first use by loadFightTogether or loadGroupCommodities and shared by both.
     */
    private DecorationDataRepository repository;
    /**
     * Non-null while the invite countdown runs. updateInviteButton starts a new countdown only
     * when this is null, and the field is cleared when the countdown reports "0" or on release.
     */
    private CountDownTimer countDownTimer;

    public GroupDetailPresenter(GroupCallbacks.LoadCallback view) {
        this.view = view;
    }

    /**
     * 拼团详情
     */
    public void loadGroupDetail(String orderNo) {
        // Passing this to ApiSubscriber ties the request to the presenter. Only the success path
        // is overridden here, so failures go to the subscriber's default handling.
        ApiServices.api.getGroupDetail(orderNo).subscribe(new ApiSubscriber<GroupDetailBean>(this) {
            @Override
            public void onSuccess(GroupDetailBean groupDetailBean) {
                view.onDetailLoaded(groupDetailBean);
            }
        });
    }

    /**
     * 拼团信息
     */
    public void loadGroupInfo(String orderNo) {
        ApiServices.api.getGroupInfo(orderNo).subscribe(new ApiSubscriber<GroupInfoBean>(this) {
            @Override
            public void onSuccess(GroupInfoBean groupInfoBean) {
                view.onInfoLoaded(groupInfoBean);
            }
        });
    }

    /**
     * 一起拼团
     */
    public void loadFightTogether(int couponPage) {
        if (repository == null) {
            repository = new DecorationDataRepository();
        }
        // The page number is passed to the repository as a string.
        repository.loadFightTogether(couponPage + "", new ResultCallback() {
            @Override
            public void onNext(Object o) {
                // The result arrives as an Object and is cast to the entity list before being
                // forwarded.
                onListLoaded((List<FightTogetherEntity>) o);
            }
            public void onListLoaded(List<FightTogetherEntity> homeGroupBuyInfoEntities) {
                // The base onNext runs before the view is told, so the callback's default handling
                // is kept.
                super.onNext(homeGroupBuyInfoEntities);
                view.onFightTogetherLoaded(homeGroupBuyInfoEntities);
            }
        });
    }

    /**
     * 拼团好物列表 间距
     */
    public void addSpacingDecoration(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Outer edges take the getSpaceDp15 value and inner edges the getSpaceDp5 value.
                // In a two-column grid, both side margins are wide and the gap between the columns
                // is the two small values added together.
                int dpSpace = DecorationPageHelper.getSpaceDp10();
                int dpSpace3 = DecorationPageHelper.getSpaceDp15();
                int dpSpace45 = DecorationPageHelper.getSpaceDp5();
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

                int itemPosition = lp.getViewAdapterPosition();
                // The item at adapter position 0 keeps zero offsets on every side.
                if (itemPosition != 0) {
                    int spanIndex = lp.getSpanIndex();
                    // Even span indexes are the left column, with a wide left and a narrow right;
                    // odd indexes mirror this.
                    if (spanIndex % 2 == 0) {
                        outRect.left = dpSpace3;
                        outRect.right = dpSpace45;
                    } else {
                        outRect.left = dpSpace45;
                        outRect.right = dpSpace3;
                    }
                    outRect.bottom = dpSpace;
                }
            }
        });
    }

    /**
     * 商品
     */
    public void loadGroupCommodities(PayGroupAdapter adapter, LinearLayout llEmptyCountDown, Context context) {
        if (repository == null) {
            repository = new DecorationDataRepository();
        }
        // The arguments 8 and 0 are passed through unchanged. The result is a map keyed by
        // integer, and only key 0 is read from it.
        repository.loadCommodityPageByType(8, 0, new ResultCallback() {
            @Override
            public void onNext(Object result) {
                onMapLoaded((HashMap<Integer, CategoryCommoditiesResult>) result);
            }

            public void onMapLoaded(HashMap<Integer, CategoryCommoditiesResult> categoryCommoditiesResultHashMap) {
                super.onNext(categoryCommoditiesResultHashMap);
                // A null map leaves both the adapter and the layout as they were.
                if (categoryCommoditiesResultHashMap != null) {
                    CategoryCommoditiesResult categoryCommoditiesResult = categoryCommoditiesResultHashMap.get(0);
                    if (categoryCommoditiesResult != null) {
                        adapter.setNewData(categoryCommoditiesResult.getList());
                    }
                    // The layout is hidden when key 0 has no entry and shown when it does, even if
                    // that entry's list is empty.
                    llEmptyCountDown.setVisibility(categoryCommoditiesResult == null ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Failures are reported to the user with the throwable's message.
                ToastUtils2.getInstance().showToastDelayed(throwable.getMessage());
            }
        });
    }

    /**
     * 弹窗
     */
    public void showPayGroupPop(LinearLayout mainContainer, Activity activity) {
        if (payGroupPop == null) {
            payGroupPop = new PayGroupPop(activity);
        }
        // Showing is skipped when the popup is already visible, but the rules list below is
        // refreshed on every call.
        if (!payGroupPop.isShowing()) {
            payGroupPop.showAtLocation(mainContainer, Gravity.BOTTOM, 0, 0);
        }
        payGroupPop.setList(CallHelper.getInstance().getGroupBuyRules());
    }

    /**
     * 按钮
     */
    public void updateInviteButton(PayGroupActivity activity, String orderNo, int timerCount, TextView tvTimer,TextView tvInvite) {
        // Zero remaining members means the group is full, so the countdown line is hidden and the
        // button switches to its other text.
        if (timerCount == 0) {
            tvTimer.setVisibility(View.GONE);
            tvInvite.setText("继续逛逛");
        } else {
            tvInvite.setText("邀请好友参团");
            tvTimer.setVisibility(View.VISIBLE);
            // A countdown that is already running is reused. The timerCount, activity and views it
            // uses stay those from the call that created it, and later calls only change the
            // button text and visibility.
            if (countDownTimer == null) {
                countDownTimer = CountDownTimeUtils.getInstance().startHmsCountDownTo(TimeCenter.getServerTime(),orderNo, new ResultCallback() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(Object time) {
                        onTimeUpdate((String) time);
                    }

                    @SuppressLint("SetTextI18n")
                    public void onTimeUpdate(String time) {
                        super.onNext(time);
                        if (time != null) {
                            // "0" marks the end. Clearing the field lets a later call start a
                            // fresh countdown, and the last shown text stays in place.
                            if (time.equals("0")) {
                                countDownTimer = null;
                            } else {
                                // Example: with time "12:34:56" and timerCount 3 the text is 19
                                // characters long. The 4-character prefix, 8 time characters and
                                // the 3-character separator put the count at index 15, and length
                                // minus 3 drops the 3-character suffix, so the span 15..16 covers
                                // just "3". The fixed start of 15 lines up only with an
                                // 8-character time string.
                                String timerText = "距结束 " + time + " 还差" + timerCount + "人成团";
                                SpannableStringBuilder stringBuilder = SpannableStringUtil.getColoredText(
                                        timerText, activity.getResources().getColor(R.color.price_color), 15, timerText.length() - 3);
                                // The same range that was colored is enlarged to 20dp (dip flag
                                // true) and made bold.
                                stringBuilder.setSpan(new AbsoluteSizeSpan(20, true),
                                        15,timerText.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD),15,timerText.length() - 3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvTimer.setText(stringBuilder);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // The invite countdown ends with the screen, so it no longer holds the activity and its views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 规格
     */
    @SuppressLint("SetTextI18n")
    public void showSpec(TextView tvSku, String sku) {
        // An empty spec hides the line instead of showing empty quotes.
        if (!StringUtils.isEmpty(sku)) {
            tvSku.setVisibility(View.VISIBLE);
            tvSku.setText("该团的商品规格为“" + sku + "”");
        } else {
            tvSku.setVisibility(View.GONE);
        }
    }

    /**
     * 头像
     */
    public void showGroupAvatars(PayGroupActivity activity,int num,List<GroupDetailBean.ProcessGroupDetailVoListBean> list,
                                 LinearLayout llMember1,LinearLayout llMember2){
        // Each member is copied into the DataListBean type that GroupImgLayout.loadCustomerLogo
        // takes, with the member type stored as a string.
        List<GroupBuyInfoBean.ListBean.DataListBean> data = new ArrayList<>();
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                GroupBuyInfoBean.ListBean.DataListBean dataListBean = new GroupBuyInfoBean.ListBean.DataListBean();
                dataListBean.setCustomerLogo(list.get(i).getCustomerLogo());
                dataListBean.setMemberName(list.get(i).getMemberName());
                dataListBean.setMemberType(list.get(i).getMemberType() + "");
                data.add(dataListBean);
            }
        }
        // The slot count is list.size() plus num. The first row holds at most five slots and the
        // rest go to a second row that is made visible. Example: 3 members and num 4 give 7 slots,
        // 5 in the first row and 2 in the second. list is read here outside the empty check, so it
        // must be non-null.
        if ((list.size()+num) > 5) {
            for (int i = 0; i < 5; i++) {
                GroupImgLayout item = new GroupImgLayout(activity);
                // Only the first slot carries the group tag.
                if (i == 0) {
                    item.showTuanTag();
                }
                llMember1.addView(item);
            }
            llMember2.setVisibility(View.VISIBLE);
            for (int i = 5; i < list.size()+num; i++) {
                GroupImgLayout item = new GroupImgLayout(activity);
                llMember2.addView(item);
            }
        } else {
            for (int i = 0; i < list.size()+num; i++) {
                GroupImgLayout item = new GroupImgLayout(activity);
                if (i == 0) {
                    item.showTuanTag();
                }
                llMember1.addView(item);
            }
        }
        // This second pass fills slots with member logos in member order, using the same five-slot
        // first row, so member i lands in the slot made for index i. It relies on the first pass
        // having created at least as many slots as members, which holds when num is not negative.
        // Slots past the member count stay without a logo.
        if (data.size() > 5) {
            for (int i = 0; i < 5; i++) {
                GroupImgLayout item = (GroupImgLayout) llMember1.getChildAt(i);
                item.loadCustomerLogo(data.get(i));
                if (i == 0) {
                    item.showTuanTag();
                }
            }
            llMember2.setVisibility(View.VISIBLE);
            for (int i = 5; i < data.size(); i++) {
                // the second row holds the members from the sixth on
                GroupImgLayout item = (GroupImgLayout) llMember2.getChildAt(i - 5);
                item.loadCustomerLogo(data.get(i));
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                GroupImgLayout item = (GroupImgLayout) llMember1.getChildAt(i);
                item.loadCustomerLogo(data.get(i));
                if (i == 0) {
                    item.showTuanTag();
                }
            }
        }
    }
}
