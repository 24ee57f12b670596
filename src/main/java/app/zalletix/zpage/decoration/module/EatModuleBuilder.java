/*
 * Builds "eat" decoration modules and fills them from DecorationDataRepository.loadEatPages. Style
 * 1 adds a title adapter plus an EatAdapter keyed by a rising section number, then loads one page
 * using the first detail's value as the title. Style 2 adds one EatAdapter under the fixed
 * loadMoreKey and a see-more footer, or else registers itself as the SmartRefreshLayout load-more
 * listener so later pages are appended. The callback routes each result to an adapter by section
 * key through the adapters map. setRefreshLayout and setShowSeeMore must be called before
 * loadDecorations, because style 2 reads both there.
 */
package app.zalletix.zpage.decoration.module;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.zalletix.common.base.DecorationLoader;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.util.RefreshUtils;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.adapter.EatAdapter;
import app.zalletix.zpage.decoration.adapter.EatTitleAdapter;
import app.zalletix.zpage.decoration.adapter.SeeMoreAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

public class EatModuleBuilder implements DecorationLoader, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    private SparseArray<EatAdapter> adapters;

    private int sectionIndex = 0;
    private SmartRefreshLayout refreshLayout;
    private Context context;
    /**
     * When true, style 2 pages through pull-up load-more and adds no footer. When false, the
     * footer is added and the first page is capped through updateMaxCount.
     */
    private boolean showSeeMore = false;
    /**
     * Page number for the style-2 list. It starts at 1 and grows only through onLoadMore.
     */
    private int page = 1;
    /**
     * Fixed key for the paged style-2 list, kept apart from the style-1 keys, which count up from
     * 1.
     */
    private int loadMoreKey = 100001;

    private DecorationDataRepository dataLoader;

    public EatModuleBuilder(Context context) {
        this.context = context;
    }

    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity decorationEntity) {
        //吃什么
        List<DecorationEntity.DecorationDetail> details = module.getDetails();
        if (this.adapters == null) {
            this.adapters = new SparseArray<>();
        }
        switch (module.getStyle()) {
            case 1:

                if (!ListUtils.isEmpty(details)) {
                    DecorationEntity.DecorationDetail detail = details.get(0);
                    if (detail != null) {
                        sectionIndex += 1;
                        String leftTitle = detail.getValue();
                        EatAdapter eatAdapter = new EatAdapter(2);
                        eatAdapter.setDecoration(decorationEntity);
                        this.adapters.put(sectionIndex, eatAdapter);
                        EatTitleAdapter titleAdapter = new EatTitleAdapter(leftTitle, decorationEntity);
                        adapters.add(titleAdapter);
                        adapters.add(eatAdapter);
                        // Style-1 lists always load page 1 and are never paged.
                        loadEat(leftTitle, 1, sectionIndex);
                    }
                }
                break;
            case 2:
                EatAdapter eatAdapter = new EatAdapter(0);
                eatAdapter.setDecoration(decorationEntity);
                // Every style-2 module uses loadMoreKey, so a second such module replaces the
                // first in the map.
                this.adapters.put(loadMoreKey, eatAdapter);
                adapters.add(eatAdapter);
                addSeeMore(adapters, eatAdapter, module, decorationEntity);
                // Load-more is switched on only when a refresh layout was supplied and showSeeMore
                // is true.
                if (refreshLayout != null && showSeeMore) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setOnLoadMoreListener(this);
                }
                // Uses the page field, which is 1 on a fresh builder but keeps any value already
                // reached through onLoadMore.
                loadEat(null, page, loadMoreKey);
                break;
        }
    }

    public void loadEat(String title, int page, final int key) {
        if (dataLoader == null) {
            dataLoader = new DecorationDataRepository();
        }
        // The second argument is true when title is null or empty, as it always is for style 2.
        dataLoader.loadEatPages(title, TextUtils.isEmpty(title), page, key, new ResultCallback() {
            @Override
            public void onNext(Object o) {
                HashMap<Integer, List<EatEntity>> entityHashMap = (HashMap<Integer, List<EatEntity>>) o;
                onEatLoaded(entityHashMap);
            }

            public void onEatLoaded(HashMap<Integer, List<EatEntity>> entity) {
                super.onNext(entity);

                if (entity != null) {
                    // Only the first map key is used to find the target adapter.
                    int section = entity.keySet().iterator().next();
                    List<EatEntity> entities = entity.get(section);
                    if (!ListUtils.isEmpty(entities)) {
                        if (adapters != null) {
                            EatAdapter adapter = adapters.get(section);
                            if (adapter != null) {
                                // This `page` is the request's own parameter, not the field.
                                // Responses for page 2 and later are appended, while page 1
                                // replaces the items.
                                if (page > 1) {
                                    adapter.appendItems(entities);
                                } else {
                                    if (!showSeeMore) {
                                        // Outside paged mode the first page is capped, with the
                                        // received count and 10 passed as arguments.
                                        adapter.updateMaxCount(entities.size(), 10);
                                    }
                                    adapter.setItems(entities);
                                }
                            }
                            // Only the paged list drives the refresh footer. A page smaller than
                            // defaultPageSize marks the end of the data, while a full page just
                            // ends the current load-more.
                            if (section == loadMoreKey) {
                                if (entities.size() < DecorationDataRepository.defaultPageSize) {
                                    finishWithNoMoreData();
                                } else {
                                    finishLoadMore();
                                }
                            }
                        }
                    } else {
                        // An empty or missing list ends the load-more state for any section, so
                        // the footer does not keep spinning.
                        finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Does nothing until setRefreshLayout has supplied a layout.
     */
    private void finishLoadMore() {
        if (refreshLayout != null) {
            RefreshUtils.finishLoadMore(refreshLayout);
        }
    }

    /**
     * Delegates to RefreshUtils.resetNoMoreData, and does nothing when no layout has been
     * supplied.
     */
    private void finishWithNoMoreData() {
        if (refreshLayout != null) {
            RefreshUtils.resetNoMoreData(refreshLayout);
        }
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setShowSeeMore(boolean showSeeMore) {
        this.showSeeMore = showSeeMore;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Advances the shared page field first, then requests that page for the style-2 list.
        page += 1;
        loadEat(null, page, loadMoreKey);
    }

    /**
     * Adds the footer only outside paged mode, links it to the list adapter and places it after
     * that adapter. A colour string that Color.parseColor rejects, or any other exception, is
     * caught and printed, and then no footer is added.
     */
    private void addSeeMore(List<DelegateAdapter.Adapter> adapters, EatAdapter adapter, DecorationEntity.DecorationModule module, DecorationExtendEntity decorationEntity) {
        try {
            if (!showSeeMore) {
                SingleLayoutHelper layoutHelper2 = new SingleLayoutHelper();
                layoutHelper2.setBgColor(Color.parseColor(decorationEntity.getBackgroundColor()));

                SeeMoreAdapter seeMoreAdapter = new SeeMoreAdapter(module, layoutHelper2);
                adapter.setSeeMoreAdapter(seeMoreAdapter);
                adapters.add(seeMoreAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
