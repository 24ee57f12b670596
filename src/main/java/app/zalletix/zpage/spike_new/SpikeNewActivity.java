/*
 * Builds a flash-sale screen from a horizontal list of FightTogetherEntity items, a horizontal
 * strip of session titles and a ViewPagerSlide with one SpikeNewFragment per session. onCreate
 * wires the adapters, asks SpikePromotionPresenter for the sessions and separately loads the
 * FightTogetherEntity list. The presenter answers through onPromotionsLoaded, which builds the
 * fragments and picks the opening tab. The optional "promotionIds" extra shapes both the presenter
 * request and the share path. A SpikeNewCommodityAdapter inside a tab calls updateTitleSelection
 * back when its session's countdown ends.
 */
package app.zalletix.zpage.spike_new;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.util.TimeCenter;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.zpage.commodity.SharePresenter2;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.zalletix.zpage.me.view.ViewPagerSlide;
import app.zalletix.zpage.spike.SpikeContract;
import app.zalletix.zpage.spike.SpikeFragmentAdapter;
import app.zalletix.zpage.spike.SpikePromotionPresenter;
import app.draleria.bussinessutils.utils.MapFactory;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 秒杀
 */
public class SpikeNewActivity extends BaseActivity implements SpikeContract.PromotionView {

    @BindView(R.id.personRecyclerView)
    RecyclerView personRecyclerView;

    @BindView(R.id.spikeItemRecyclerView)
    RecyclerView spikeItemRecyclerView;

    @BindView(R.id.spikeViewPager)
    ViewPagerSlide viewPager;

    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.parent)
    ConstraintLayout parent;

    private SpikeNewTitleAdapter titleAdapter;
    private SpikePersonAdapter personAdapter;
    private SpikeFragmentAdapter fragmentAdapter;

    /**
     * Replaced with a new list on every onPromotionsLoaded, so the fragment adapter receives a new
     * list each time.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private SpikePromotionPresenter presenter;
    /**
     * Built in onCreate and read by onShareClicked; holds the share text and the mini-program
     * path.
     */
    private ShareConfig shareConfig;
    /**
     * Created on the first share tap and released in onDestroy.
     */
    private SharePresenter2 shareHelper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the bound view fields below are used.
        onCreate(savedInstanceState, R.layout.activity_spike_new, 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personRecyclerView.setLayoutManager(linearLayoutManager);

        personAdapter = new SpikePersonAdapter();
        personRecyclerView.setAdapter(personAdapter);


        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        spikeItemRecyclerView.setLayoutManager(llm);

        titleAdapter = new SpikeNewTitleAdapter();
        spikeItemRecyclerView.setAdapter(titleAdapter);

        fragmentAdapter = new SpikeFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        // The pager already has its adapter when it is handed to the title adapter.
        titleAdapter.bindViewPager(viewPager);
        viewPager.setSlide(false);

        presenter = new SpikePromotionPresenter(this, this);

        // Optional extra. Whether it is empty picks the last presenter argument (1 when empty, -1
        // otherwise) and the share path's activeType (0 when empty, 1 otherwise).
        String aggr = getIntent().getStringExtra("promotionIds");
        int mGroupType = getIntent().getIntExtra("group_type", 0);
        // Group type defaults to 0 when the extra is absent; the result comes back through this
        // activity's PromotionView callbacks.
        presenter.loadPromotionList(mGroupType, "5", aggr, TextUtils.isEmpty(aggr) ? 1 : -1);

        // The result is cast to a FightTogetherEntity list and handed straight to personAdapter.
        new DecorationDataRepository().loadFightTogether("10", new ResultCallback() {
            @Override
            public void onNext(Object res) {
                onFightTogetherLoaded((List<FightTogetherEntity>) res);
            }

            public void onFightTogetherLoaded(List<FightTogetherEntity> res) {
                // super here is ResultCallback's own onNext, since the anonymous class extends
                // ResultCallback; it runs before the adapter is filled.
                super.onNext(res);
                SpikeNewActivity.this.personAdapter.setItems(res);
            }
        });

        if (shareConfig == null) {
            shareConfig = new ShareConfig();
        }
        shareConfig.setShareContent("天天秒杀，超值好物限时抢");

        // Example: aggr "12,13" gives a JSON object with promotionIdList "12,13" and activeType 1.
        // No aggr gives {"activeType":0}.
        HashMap map = MapFactory.ofObjectMap();
        if (!TextUtils.isEmpty(aggr)) {
            map.put("promotionIdList", aggr);
        }
        map.put("activeType", TextUtils.isEmpty(aggr) ? 0 : 1);
        // The JSON text becomes the value of the aggregate query parameter.
        shareConfig.setMiniPath("/pages/stores-list/stores-list?aggregate=" + new Gson().toJson(map));
        iv_share.setOnClickListener(view -> onShareClicked(view));
    }

    private void onShareClicked(View view) {
        // The share image is decoded from resources once, on the first tap, and reused after that.
        if(shareHelper == null) {
            shareHelper = new SharePresenter2();
            shareHelper.setShareImage(BitmapFactory.decodeResource(this.getResources(), R.drawable.share_pic));
        }
        shareHelper.share(parent, shareConfig);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarHelper.setStatusBar(SpikeNewActivity.this, null);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {
        hintLoadingDialog();
    }

    @Override
    public void onPromotionsLoaded(List<PromotionEntity> promotions) {
        // Returns without change if a view or adapter is not set.
        if (titleAdapter == null || fragmentAdapter == null || viewPager == null) return;
        fragments = new ArrayList<>();
        // Stays 0, the first tab, when no session has status 2.
        int id = 0;
        long serverTime = TimeCenter.getServerTime();
        long currentDiff = 0;
        for (int i = 0; i < promotions.size(); i++) {
            PromotionEntity promotionEntity = promotions.get(i);
            if (promotionEntity.getStatus() == 2) {
                // Picks the status-2 session whose start time is nearest server time in either
                // direction; currentDiff 0 means none is picked yet. Example: server 10:00 with
                // status-2 sessions starting 9:00 and 9:30 gives diffs of 60 and 30 minutes, so
                // the 9:30 session wins.
                long diff = Math.abs(CountDownTimeUtils.getInstance().parseToMillis(promotionEntity.getStartTime()) - serverTime);
                if (diff < currentDiff || currentDiff == 0) {
                    id = i;
                    currentDiff = diff;
                }
            }
        }
        // An empty list leaves id at 0 with nothing to mark selected.
        if (id < promotions.size()) {
            promotions.get(id).setSelected(true);
        }
        for (int i = 0; i < promotions.size(); i++) {
            PromotionEntity promotion = promotions.get(i);
            // Each fragment gets its session and its tab index i.
            fragments.add(SpikeNewFragment.newInstance(promotion, i));
        }
        titleAdapter.setPromotions(promotions);
        fragmentAdapter.setFragments(fragments);
        // A limit equal to the page count keeps every tab's page alive.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(id);
        if (spikeItemRecyclerView != null) {
            spikeItemRecyclerView.scrollToPosition(id);
        }
    }

    /**
     * Called from SpikeNewCommodityAdapter.notifyStatusChanged with that adapter's tab index and
     * the new status.
     */
    public void updateTitleSelection(int position, int status) {
        if (titleAdapter != null) {
            titleAdapter.updateStatus(position, status);
        }
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarHelper.setStatusBarMode(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only if a share tap created it.
        if (shareHelper != null) {
            shareHelper.release();
        }
    }
}
