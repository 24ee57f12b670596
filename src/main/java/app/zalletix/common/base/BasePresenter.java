/*
 * Base for presenters: holds the view and the hosting activity, saves the token at construction,
 * and detachView drops every reference.
 */
package app.zalletix.common.base;

import androidx.fragment.app.FragmentActivity;

import app.zalletix.common.Constants;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class BasePresenter {
    public BaseView view;
    public FragmentActivity fragmentActivity;
    public RxAppCompatActivity activity;
    /** the login token when the presenter was made: the request library's presenters send it */
    public String token = Constants.getToken();

    /**
     * An RxAppCompatActivity is also a FragmentActivity, so Java picks this more specific overload
     * for it and leaves fragmentActivity null; each constructor sets only one of the two activity
     * fields.
     */
    public BasePresenter(BaseView view, RxAppCompatActivity activity) {
        this.view = view;
        this.activity=activity;
    }

    public BasePresenter(BaseView view, FragmentActivity activity) {
        this.view=view;
        this.fragmentActivity=activity;
    }

    /**
     * Reads the token again on each call, unlike the token field, which keeps the value from
     * construction, for example "" if the presenter was made before login.
     */
    public String getToken() {
        return Constants.getToken();
    }


    public void detachView(){
        if (view!=null){
            view=null;
        }
        if (activity!=null){
            activity=null;
        }
        if (fragmentActivity!=null){
            fragmentActivity=null;
        }
    }
}
