/*
 * Loads one page of category commodities and hands either the result or the error message to its
 * view. loadProducts shows the loading dialog, creates the repository on first use and turns the
 * types array into a list for the request. The callback casts the response to
 * CategoryCommoditiesResult before passing it on.
 */
package app.zalletix.more;

import app.zalletix.common.base.BasePresenter2;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.DecorationDataRepository;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Arrays;

/**
 * 更多商品presenter
 */
public class MoreProductPresenter extends BasePresenter2 {
    private MoreProductContract.MoreProductView moreView;
    private Gson gson;
    private DecorationDataRepository dataSource;


    public MoreProductPresenter(MoreProductContract.MoreProductView moreView, RxAppCompatActivity rxActivity) {
        super(moreView, rxActivity);
        this.moreView = moreView;
        gson = new Gson();
    }

    public void loadProducts(String autoTypes, int isNeedName, int isUseCache, String[] types, int page, int categoryId) {
        moreView.showLoadingDialog();
        if (dataSource == null) {
            dataSource = new DecorationDataRepository();
        }
        // The repository is created once per presenter and reused for later pages.
        dataSource.loadCommodities(categoryId, Arrays.asList(types), isNeedName,
                new ResultCallback() {
                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        CategoryCommoditiesResult result = (CategoryCommoditiesResult) response;
                        moreView.showProducts(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the exception message is forwarded, so the view receives null when
                        // the throwable carries none.
                        moreView.onError(e.getMessage());
                    }
                }, page);
    }

}
