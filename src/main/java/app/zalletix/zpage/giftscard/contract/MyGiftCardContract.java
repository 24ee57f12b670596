/*
 * Declares the view that receives the list of the user's gift cards, together with the
 * LoadingCallback methods it extends.
 */
package app.zalletix.zpage.giftscard.contract;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.MyGiftCardBean;

import java.util.List;

public interface MyGiftCardContract {

   public static interface MyGiftCardView extends LoadingCallback {
      void resultData(List<MyGiftCardBean> giftCards);
   }
}
