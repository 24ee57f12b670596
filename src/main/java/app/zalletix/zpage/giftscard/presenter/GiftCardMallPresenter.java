/*
 * Loads the gift card templates for the current channel and customer and shows them. When the
 * request fails, it tells the view there are none. The channel number comes from
 * MatchedStoreManager and the customer id from the logged-in user. The user info is read without a
 * null check, so a user must be logged in before loadTemplates is called.
 */
package app.zalletix.zpage.giftscard.presenter;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.GiftCardTemplate;
import app.zalletix.zpage.giftscard.contract.GiftCardTemplateContract;

import java.util.List;

public final class GiftCardMallPresenter extends BaseNPresenter{
    private GiftCardTemplateContract.GiftCardTemplateView view;
    /**
     * Kept only so it can be handed to the error-handling subscriber on each load.
     */
    private Activity activity;

    public GiftCardMallPresenter(GiftCardTemplateContract.GiftCardTemplateView iView, Activity activity) {
        this.view = iView;
        this.activity = activity;
    }

    public void loadTemplates() {

        // The numeric customer id is turned into a string with String.valueOf, and channelNo2 is
        // passed exactly as returned.
        ApiServices.apiService.getGiftCardTemplates(MatchedStoreManager.Companion.getInstance().getChannelNo2(),
                String.valueOf(LoginManager.getInstance().getUserInfo().getCustomerId()))
                .subscribe(new ErrorHandlingSubscriber<List<GiftCardTemplate>>(this, activity){
                    @Override
                    public void onSuccess(List<GiftCardTemplate> list) {
                        // A null list on success neither shows templates nor calls
                        // showNoTemplates, so the view is left untouched.
                        if (list != null) {
                            view.showTemplates(list);
                        }
                    }

                    // Calls showNoTemplates before the default handling so the screen reacts to any
                    // failure.
                    @Override
                    protected boolean handleError(String type, String error) {
                        view.showNoTemplates();
                        return super.handleError(type, error);
                    }
                });
    }
}
