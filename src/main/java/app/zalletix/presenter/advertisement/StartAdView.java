/*
 * Callbacks for StartAdPresenter covering ad delivery, ad load errors, login results and login
 * failure.
 */
package app.zalletix.presenter.advertisement;

import app.zalletix.entity.resulte.LoginResult;

import java.util.List;

public interface StartAdView{
    void onLoginFailed();

    void showLoginResult(LoginResult data);

    void showError(String message);

    void showAds(List<AdInfo> adInfos);
}
