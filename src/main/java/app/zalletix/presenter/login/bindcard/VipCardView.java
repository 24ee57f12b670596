package app.zalletix.presenter.login.bindcard;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.VipCardBean;

import java.util.ArrayList;

/**
 * Receives the VIP card list taken from the data field of the server's wrapped result.
 */
public interface VipCardView extends LoadingCallback {

    void showVipCards(ArrayList<VipCardBean> vipCards);
}
