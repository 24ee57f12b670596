/*
 * Connects a decoration page's view contract to DecorationPageHelper, which draws the modules.
 * loadPage fetches the page by id and renders it at an offset. It then gives the view the title
 * and any share settings parsed from the extend JSON, ends the refresh and caches the entity under
 * the store id and page id. On failure, the cached entity is drawn when the view's isSharing
 * reports false and a cache exists; otherwise the view shows its error state. The helper's
 * completion callback hides the loading dialog.
 */
package app.zalletix.zpage.decoration;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.zpage.commission.util.PlaceholderHelper;
import app.zalletix.zpage.decoration.module.DecorationCacheManager;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DecorationPresenter extends BaseNPresenter {
    private DecorationShareContract.ShareContractView view;
    private Activity activity;
    private DecorationPageHelper controller;
    /**
     * Created on first use, and only when a page carries extend JSON.
     */
    private Gson gson;

    public DecorationPresenter(DecorationShareContract.ShareContractView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        controller = new DecorationPageHelper();
        controller.setCompleteCallback(new ResultCallback<Boolean>() {
            @Override
            public void onComplete() {
                super.onComplete();
                view.hintLoadingDialog();
            }
        });
    }
    /**
     * Like the two-argument form, except that on completion the selected detail's image is loaded
     * into imageView and a click on it jumps by that detail's link type; this is skipped when no
     * detail is selected or imageView is null.
     */
    public DecorationPresenter(DecorationShareContract.ShareContractView view, Activity activity, ImageView imageView) {
        this.view = view;
        this.activity = activity;
        controller = new DecorationPageHelper();
        controller.setCompleteCallback(new ResultCallback<Boolean>() {
            @Override
            public void onComplete() {
                super.onComplete();
                DecorationEntity.DecorationDetail itemDetail = controller.getSelectedDetail();
                if(itemDetail != null){
                    if(imageView != null) {
                        DecorationPageHelper.loadImage(activity, itemDetail.getValue(), imageView, 0, 0, null, null);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PlaceholderHelper.accept("onclick");
                                DecorationJumper.getInstance().jumpByLinkType(activity,itemDetail);
                            }
                        });
                    }
                }
                view.hintLoadingDialog();
            }
        });
    }


    public DecorationPageHelper getController() {
        return controller;
    }

    /**
     * The fragment calls this, then setFragmentManager, right after construction and before any
     * load.
     */
    public DecorationPresenter bindViews(RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        controller.initRecyclerView(recyclerView, activity);
        controller.setRefreshLayout(smartRefreshLayout);
        return this;
    }
    public void setFragmentManager(FragmentManager fm){
        controller.setFragmentManager(fm);
    }

    public void loadPage(int pageId, boolean isShowDialog) {
        loadPage(pageId,isShowDialog,0);
    }
    public void loadPage(int pageId, boolean isShowDialog,int offset){
        String id = String.valueOf(pageId);
        DecorationPageHelper.setCurrentTitle(id);
        ApiServices.apiService.getDecoration(pageId).subscribe(new ErrorHandlingSubscriber<DecorationEntity>(this, activity, isShowDialog) {
            @Override
            public void onNext(DecorationEntity decorationEntity) {
                showEntity(decorationEntity,offset);
                view.setTitle(decorationEntity.getTitle());
                if (!TextUtils.isEmpty(decorationEntity.getExtend())) {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    // The extend string is parsed as ShareConfig JSON; a string that is not valid
                    // JSON makes Gson throw inside onNext.
                    ShareConfig config = gson.fromJson(decorationEntity.getExtend(), ShareConfig.class);
                    view.showShareConfig(config);
                }
                view.dismissShare();
                // The cache key is the current store id plus the page id, the same pair that
                // onFailure reads back.
                DecorationCacheManager.getInstance().saveDecoration(AppConfig2.getStoreId(), id, decorationEntity);
            }

            @Override
            protected boolean onFailure(String code, String msg) {
                view.onError(msg);
                // The cache is tried only when isSharing is false, and a cached page is appended
                // at the same offset. When no cache exists, or when isSharing is true,
                // refreshShare ends the refresh or shows the error default.
                if (!view.isSharing()) {
                    DecorationEntity cache = DecorationCacheManager.getInstance().getDecoration(AppConfig2.getStoreId(), id);
                    if (cache != null) {
                        controller.renderAppend(cache,offset);
                    } else {
                        view.refreshShare();
                    }
                } else {
                    view.refreshShare();
                }
                return false;
            }
        });
    }

    /**
     * This one-argument render draws the cached entity in DecorationFragment.loadData; fetched
     * pages go through the offset form.
     */
    public void showEntity(DecorationEntity entity) {
        if (controller != null) {
            controller.render(entity);
        }
    }
    public void showEntity(DecorationEntity entity,int offset) {
        if (controller != null) {
            controller.render(entity,offset);
        }
    }

    /**
     * Shows the helper's error placeholder sized to the given width and height.
     */
    public void setRange(int screenWidth, int measuredHeight) {
        if (controller != null) {
            controller.showErrorDefault(screenWidth, measuredHeight);
        }
    }


    public void release() {
        if (controller != null) {
            controller.release();
        }
    }
}
