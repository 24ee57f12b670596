/*
 * Callbacks for the start-ad screen: ads loaded, login check result, and an error callback for
 * each.
 */
package app.zalletix.presenter.ad;

import app.zalletix.entity.resulte.LoginResult;

import java.util.List;

public interface StartAdView {
    void AdSuccess(List<StartADModule> adModul);
    void getLoginCheck(LoginResult result);
    void onAdError(String err);
    void onCheckTokenError(String err);
}
