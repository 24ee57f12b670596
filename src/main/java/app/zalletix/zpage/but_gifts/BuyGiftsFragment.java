/*
 * Shows a tabbed pager of promotions, one BuyGiftsListFragment per promotion. For type 8 it also
 * cycles a banner of fight-together entries. loadData reads the arguments written by newInstance
 * and calls loadPromotions; its success callback builds the tab titles and child fragments and,
 * when a presenter exists, asks it for entries with a count of 100. The presenter answers through
 * onFightTogetherLoaded, which starts a loop of two runnables on one Handler: showTipRunnable
 * fills and shows the tip for five seconds, then hideTipRunnable hides it for three seconds and
 * advances tipIndex. onDestroy removes both runnables so the loop stops.
 */
package app.zalletix.zpage.but_gifts;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.commodity.TabIndicatorHelper;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.util.ImageOptions;
import app.zalletix.util.Navigator;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;
import app.zalletix.view.customeview.FightTogetherBottomView;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.spike.SpikeFragmentAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * @描述 消费赠品
 */
public class BuyGiftsFragment extends BaseLazyFragment implements GiftsContract.FightTogetherCallback {
    @BindView(R.id.bottomView)
    FightTogetherBottomView bottomView;
    @BindView(R.id.fightTogetherTips)
    LinearLayout fightTogetherTips;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.noPromotionLayout)
    LinearLayout noPromotionLayout;
    @BindView(R.id.tip)
    TextView tip;
    /**
     * Bound to saveLayout; it is made visible only when there is more than one promotion, and this
     * class never hides it again.
     */
    @BindView(R.id.saveLayout)
    RelativeLayout topLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    private TabIndicatorHelper indicatorHelper;
    private SpikeFragmentAdapter adapter;
    private DecorationDataRepository dataManager;
    private RequestOptions glideOptions;
    /**
     * Read from the arguments in loadData, default 7. Type 8 turns on the fight-together tip and
     * the bottom view; type 7 uses promotion tags instead of names as tab titles.
     */
    private int type;
    private FightTogetherPresenter fightTogetherPresenter;
    private List<FightTogetherEntity> fightTogetherList;
    private Handler handler = new Handler();
    /**
     * Index into fightTogetherList of the entry the tip shows next; hideTipRunnable wraps it back
     * to 0 past the end, and onFightTogetherLoaded resets it.
     */
    private int tipIndex = 0;
    /*展示时长*/
    private long showDuration = 5 * 1000;
    /*隐藏时长*/
    private long hideDuration = 3 * 1000;
    /**
     * True makes loadPromotions ignore buyGiftsData and request every promotion with status 4;
     * with type 8 it also shows bottomView.
     */
    private boolean showAll;
    private String buyGiftsData = "";

    /**
     * Shows the entry at tipIndex and schedules hideTipRunnable after showDuration. If the list is
     * missing or the index is out of range it schedules nothing, which ends the loop.
     */
    private Runnable showTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != fightTogetherList && tipIndex < fightTogetherList.size()) {
                if (null != fightTogetherTips) {
                    fightTogetherTips.setVisibility(View.VISIBLE);
                }
                if (null != tip) {
                    tip.setText(fightTogetherList.get(tipIndex).getName());
                }

                if (null != head && null != getActivity()) {
                    // The circle-crop options are built on the first show and reused for every
                    // later avatar.
                    if (null == glideOptions) {
                        glideOptions = ImageOptions.circleCropOptions();
                    }
                    Glide.with(getActivity())
                            .load(fightTogetherList.get(tipIndex).getImageUrl())
                            .apply(glideOptions)
                            .into(head);
                }
                if (null != handler) {
                    handler.postDelayed(hideTipRunnable, showDuration);
                }
            }
        }
    };

    /**
     * Hides the tip, advances tipIndex and schedules the next show after hideDuration, so with
     * three entries the shown indexes run 0, 1, 2, 0 and so on. Once the views are unbound
     * fightTogetherTips is null, so nothing is rescheduled and the loop ends.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != fightTogetherTips) {
                fightTogetherTips.setVisibility(View.GONE);
                if (null != handler) {
                    tipIndex++;
                    if (null != fightTogetherList && tipIndex >= fightTogetherList.size()) {
                        tipIndex = 0;
                    }
                    handler.postDelayed(showTipRunnable, hideDuration);
                }
            }
        }
    };
    Unbinder unbinder;

    /**
     * isArea is stored under group_type and passed through to the promotion request; the promotion
     * id string is only sent when type is 8 and showAll is false.
     */
    public static BuyGiftsFragment newInstance(String promotionIds, int type, boolean showAll, int isArea) {
        Bundle args = new Bundle();
        args.putString("buy_gifts_data", promotionIds);
        args.putInt("type", type);
        args.putBoolean("show_all", showAll);
        args.putInt("group_type", isArea);
        BuyGiftsFragment fragment = new BuyGiftsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy_gifts, container, false);
    }

    @Override
    protected void onViewReady(View view) {

    }

    /**
     * Styles a line indicator and colour-changing titles, links them to the MagicIndicator and
     * ViewPager through TabIndicatorHelper, and attaches an empty SpikeFragmentAdapter that
     * loadPromotions fills later.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CustomerLinePagerIndicator indicatorView = new CustomerLinePagerIndicator(getContext());
        indicatorView.setMode(2);
        indicatorView.setColors(getResources().getColor(R.color.white));
        indicatorView.setRoundRadius(getResources().getDimension(R.dimen.dp_2_5));
        indicatorView.setYOffset(DecorationPageHelper.getDimenPixels(R.dimen.dp_11));
        indicatorView.setLineHeight(DecorationPageHelper.getDimenPixels(R.dimen.dp_3_5));
        indicatorView.setLineWidth(DecorationPageHelper.getDimenPixels(R.dimen.dp_18));

        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(getContext());
        titleView.setNormalColor(Color.parseColor("#ccffffff"));
        titleView.setSelectedColor(Color.parseColor("#ffffff"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setPadding(DecorationPageHelper.getSpaceDp15(), 0, DecorationPageHelper.getSpaceDp15(), 0);

        indicatorHelper = new TabIndicatorHelper.Builder()
                .setContext(getContext())
                .setMagicIndicator(indicator)
                .setTitleView(titleView)
                .setIndicator(indicatorView)
                .setViewPager(viewpager)
                .build();
        adapter = new SpikeFragmentAdapter(getChildFragmentManager());
        viewpager.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Missing arguments fall back to type 7, showAll false and group type 0. The presenter and
        // bottom view are set up only for type 8.
        buyGiftsData = getArguments().getString("buy_gifts_data");
        type = getArguments().getInt("type", 7);
        showAll = getArguments().getBoolean("show_all", false);
        int isArea = getArguments().getInt("group_type", 0);
        if (type == 8) {
            fightTogetherPresenter = new FightTogetherPresenter(this);
            bottomView.setVisibility(showAll ? View.VISIBLE : View.GONE);
        }
        loadPromotions(isArea, type);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the @BindView fields against the root view returned by the base class,
        // and onDestroyView unbinds them. The callbacks below null-check views because they may
        // run after unbinding.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Builds the request filter. Showing all, or any type other than 8, sends an empty id string
     * with status 4; otherwise the ids from buyGiftsData go out with status 3. The type parameter
     * shadows the field and is passed on to each child list.
     */
    private void loadPromotions(int isArea, int type) {
        if (dataManager == null) {
            dataManager = new DecorationDataRepository();
        }
        showLoading2();
        String giftsData;
        int availableStatus = 3;
        //显示全部
        if (showAll || this.type != 8) {
            giftsData = "";
            availableStatus = 4;
        } else {
            giftsData = buyGiftsData;
        }
        dataManager.loadPromotionList(getActivity(), isArea, giftsData, 1, 100, availableStatus, 2, type, new ResultCallback() {
            @Override
            public void onNext(Object object) {
                super.onNext(object);
                List<PromotionEntity> promotions = (List<PromotionEntity>) object;
                hideLoading();
                // hideLoading runs first so the loading indicator always clears, then this check
                // stops the work once the layout is unbound.
                if (null == noPromotionLayout) {
                    return;
                }
                if (!ListUtils.isEmpty(promotions)) {
                    noPromotionLayout.setVisibility(View.GONE);
                    // The presenter exists only for type 8, so fight-together entries are
                    // requested only there, and only after a non-empty promotion list arrives.
                    if (null != fightTogetherPresenter) {
                        int count = 100;
                        fightTogetherPresenter.loadFightTogether(count);
                    }
                    List<String> titles = new ArrayList<>();
                    List<Fragment> fragments = new ArrayList<>();
                    for (PromotionEntity promotion : promotions) {
                        // Type 7 tabs take the promotion tag as title and other types take its
                        // name. Each tab gets a child list fragment keyed by the promotion id.
                        if (BuyGiftsFragment.this.type == 7) {
                            titles.add(promotion.getTag());
                        } else {
                            titles.add(promotion.getName());
                        }

                        fragments.add(BuyGiftsListFragment.newInstance(promotion.getPromotionId(), type));
                    }
                    // With one promotion the tab bar keeps whatever visibility the layout gives
                    // it; with two or more it is made visible.
                    if (promotions.size() > 1) {
                        topLayout.setVisibility(View.VISIBLE);
                    }
                    if (null != indicatorHelper) {
                        indicatorHelper.setTitles(titles);
                    }
                    if (null != adapter) {
                        adapter.setFragments(fragments);
                    }
                    if (null != viewpager) {
                        // An offscreen limit equal to the page count keeps every tab alive. For
                        // example, four promotions give a limit of four, so no tab's page is torn
                        // down when switching tabs.
                        viewpager.setOffscreenPageLimit(promotions.size());
                    }

                } else {
                    // An empty result shows the no-promotion layout and creates no tabs.
                    noPromotionLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                // The error message is shown as a toast, and tabs from any earlier load are left
                // as they were.
                ToastUtils2.getInstance().showToastDelayed(e.getMessage());
            }
        });
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onFightTogetherLoaded(List<FightTogetherEntity> list) {
        // Empty results are ignored, leaving any running loop as is. A non-empty list replaces the
        // old one, restarts at index 0 and clears pending runnables so only one loop runs; the
        // first tip appears after hideDuration, three seconds.
        if (!ListUtils.isEmpty(list)) {
            fightTogetherList = list;
            tipIndex = 0;
            if (null == handler) {
                handler = new Handler();
            }
            removeTipCallbacks();
            handler.postDelayed(showTipRunnable, hideDuration);
        }
    }

    /**
     * Removes both pending runnables. It is called before a restart and on destroy.
     */
    private void removeTipCallbacks() {
        if (null != handler) {
            if (null != showTipRunnable) {
                handler.removeCallbacks(showTipRunnable);
            }
            if (null != hideTipRunnable) {
                handler.removeCallbacks(hideTipRunnable);
            }
        }
    }

    /**
     * Opens the home screen when goMainPage is tapped, but only while the fragment is attached to
     * an activity.
     */
    @OnClick({app.eldatix.wanjiahui.R.id.goMainPage})
    public void onClick(View view) {
        if (view.getId() == app.eldatix.wanjiahui.R.id.goMainPage) {
            if (getActivity() != null) {
                Navigator.startHome(getActivity());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending runnables are removed here so the Handler runs no tip updates after the fragment
        // is destroyed.
        removeTipCallbacks();
    }
}
