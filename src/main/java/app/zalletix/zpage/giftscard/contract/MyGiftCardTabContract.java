/*
 * Declares the view that receives the gift card tabs to show, with loading callbacks inherited
 * from LoadingCallback.
 */
package app.zalletix.zpage.giftscard.contract;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.MyGiftCardTabBean;

import java.util.List;

public interface MyGiftCardTabContract {

   public static interface MyGiftCardTabView extends LoadingCallback {
      void showTabs(List<MyGiftCardTabBean> tabs);
   }
}
