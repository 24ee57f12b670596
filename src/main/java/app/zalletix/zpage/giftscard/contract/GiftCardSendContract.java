/*
 * Declares the view side of sending a gift card: it receives the send detail to display and the
 * result of a send, along with the LoadingCallback methods it extends.
 */
package app.zalletix.zpage.giftscard.contract;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.MyGiftCardSendDetailBean;
import app.zalletix.entity.resulte.MyGiftCardSendResultBean;

public interface GiftCardSendContract {

   public static interface GiftCardSendView extends LoadingCallback {
      void showSendDetail(MyGiftCardSendDetailBean detail);

      void showSendResult(MyGiftCardSendResultBean result);
   }
}
