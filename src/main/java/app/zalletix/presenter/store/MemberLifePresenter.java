/*
 * Sends the member-centre sign-in requests and passes their results to a MemberLifeView. Each
 * public method builds an HttpOnNextListener that routes success, error and cancel back to the
 * view. It then shows the loading dialog, wraps the Retrofit call in a BaseApi and hands it to
 * HttpManager with the inherited token and a TokenErrorInterceptor. The view must implement
 * MemberLifeView, because the constructor casts it once and every callback reuses that reference.
 * Every path that shows the dialog hides it again in onNext, onError or onCancel.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpGetService;
import app.zalletix.entity.HttpPostService;
import app.zalletix.entity.resulte.MemberLifeResult;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 会员中心签到
 */
public class MemberLifePresenter extends BasePresenter {

    /**
     * Same object as the constructor's view, kept under its narrower type so callbacks can reach
     * the sign-in methods.
     */
    private MemberLifeView mMemberLifeView;

    public MemberLifePresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        // Throws ClassCastException here if the view does not implement MemberLifeView.
        mMemberLifeView = (MemberLifeView) view;
    }

    /**
     * 签到
     */
    public void getSign(MemberLifeModule memberLifeModule){

        // The raw response string goes to view.getSign after the dialog is hidden.
        HttpOnNextListener<String> httpOnNextListener = new HttpOnNextListener<String>() {
            @Override
            public void onNext(String msg) {
                mMemberLifeView.hintLoadingDialog();
                mMemberLifeView.getSign(msg);
            }

            @Override
            public void onError(String e) {
                // Failures only hide the dialog. Unlike getSignList, view.onError is not called,
                // so only the base listener's onError runs.
                super.onError(e);
                mMemberLifeView.hintLoadingDialog();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                mMemberLifeView.hintLoadingDialog();
            }
        };
        // Shown before the request starts; each of the three callbacks above hides it again.
        mMemberLifeView.showLoadingDialog();
        BaseApi<String> baseApi = new BaseApi<String>(httpOnNextListener, this.activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // memberLifeModule is captured by reference, so its fields are read when
                // HttpManager asks for the observable.
                return retrofit.create(HttpPostService.class).getSign(memberLifeModule);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi, this.token, new TokenErrorInterceptor());
    }

    /**
     * 查看签到列表
     */
    public void getSignList(final int type){

        // The response is parsed into MemberLifeResult before it reaches the view, while the other
        // two calls return a plain String.
        HttpOnNextListener<MemberLifeResult> httpOnNextListener = new HttpOnNextListener<MemberLifeResult>() {
            @Override
            public void onNext(MemberLifeResult memberLifeResult) {
                mMemberLifeView.hintLoadingDialog();
                mMemberLifeView.getSignList(memberLifeResult);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mMemberLifeView.hintLoadingDialog();
                // Only this request forwards the error message to the view.
                mMemberLifeView.onError(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                mMemberLifeView.hintLoadingDialog();
            }
        };
        mMemberLifeView.showLoadingDialog();
        BaseApi<MemberLifeResult> baseApi = new BaseApi<MemberLifeResult>(httpOnNextListener, this.activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // type is passed straight to HttpGetService.getSignList and is not checked here.
                return retrofit.create(HttpGetService.class).getSignList(type);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi, this.token, new TokenErrorInterceptor());
    }

    /**
     * 切换签到状态
     */
    public void getSignSwitch(final int type){

        // Same flow as getSign, but only the int type is posted and the reply goes to
        // view.getSignSwitch; errors again skip view.onError.
        HttpOnNextListener<String> httpOnNextListener = new HttpOnNextListener<String>() {
            @Override
            public void onNext(String msg) {
                mMemberLifeView.hintLoadingDialog();
                mMemberLifeView.getSignSwitch(msg);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mMemberLifeView.hintLoadingDialog();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                mMemberLifeView.hintLoadingDialog();
            }
        };
        mMemberLifeView.showLoadingDialog();
        BaseApi<String> baseApi = new BaseApi<String>(httpOnNextListener, this.activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getSignSwitch(type);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi, this.token, new TokenErrorInterceptor());
    }




}
