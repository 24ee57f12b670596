/*
 * Declares the view callback that receives loaded commodity results, on top of loading-state
 * callbacks.
 */
package app.zalletix.more;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;

public interface MoreProductContract {
    interface MoreProductView extends LoadingCallback{
        void showProducts(CategoryCommoditiesResult data);
    }
}
