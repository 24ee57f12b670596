/*
 * Base fragment that delays its first data load until its view is ready and the page is shown to
 * the user, and that shows loading overlays. onCreateView builds the view once through createView
 * and reuses it, and onActivityCreated marks the fragment prepared and calls onViewReady.
 * setUserVisibleHint and onResume both feed lazyLoad, which calls loadData once, when prepared,
 * visible and first-load all hold. Loading calls go to the host BaseActivity when there is one,
 * otherwise to a dialog held by the fragment.
 */
package app.zalletix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.zalletix.view.customeview.dialog.CustomDialog;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseLazyFragment extends RxFragment {

    /**
     * Kept across onCreateView calls, so a recreated view hierarchy gets the same root view back.
     */
    protected View rootView;
    private boolean isPrepared; // 标志位，标志已经初始化完成。
    /**
     * Cleared by lazyLoad after the first loadData and never set back in this class.
     */
    protected boolean isFirstLoad = true; // 是否第一次加载
    protected boolean isUserVisible;
    protected Context context;
    private CustomDialog loadingDialog = null;//自定义全遮罩加载动画

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        onViewReady(rootView);
    }

    //对View的可见这个方法进行重写  进而处理用户看到时的操作
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible hint that arrives before onActivityCreated only records visibility, because
        // lazyLoad still sees isPrepared as false at that point.
        if (getUserVisibleHint()) {
            isUserVisible = true;
            lazyLoad();
        } else {
            isUserVisible = false;
            onInvisible();
        }
    }

    //Fragment活动时  onCreat   onStart   onResume
    //Fragment不活动时  onStop   onDestry
    @Override
    public void onResume() {

        super.onResume();
        // Sends the visible hint again because onActivityCreated never calls lazyLoad. Without
        // this, a page that was already visible when its view became ready would not load.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    protected abstract void onInvisible();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached root, so createView runs only once for each fragment
        // instance.
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void onViewReady( View rootView);

    protected  abstract void loadData();

    protected void lazyLoad() {
        // All three flags must hold. For example, visible but not yet prepared skips the load, and
        // the next setUserVisibleHint(true) or onResume tries again.
        if (isPrepared && isUserVisible && isFirstLoad) {
            loadData();
            isFirstLoad = false;
            return;
        }
    }

    //全透明遮盖层的加载动画框
    protected void showLoading2() {
        // Prefers the activity's shared loader. Otherwise it creates one dialog lazily and shows
        // it only if it is not already showing.
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).showLoading();
        } else {
            if(loadingDialog == null && getActivity() != null)
                loadingDialog = new CustomDialog(getActivity());
            if(loadingDialog != null && !loadingDialog.isShowing())
                loadingDialog.show();
        }
    }

    protected void hideLoading(){
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).hintLoading();
        } else {
            // Drops the dialog after dismissing it, so the next showLoading2 builds a new one for
            // the current activity.
            if(loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    // The names the balance fragments call these by.
    protected void showLoading() {
        showLoading2();
    }

    protected void hintLoading() {
        hideLoading();
    }

    /*-----------加载框-------------*/
    //动画加载框
    protected void showAnimLoading2(){
        // Does nothing when the host is not a BaseActivity, because the animated loader has no
        // dialog fallback.
        if(getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showAnimLoading();
    }

    //关闭动画加载框
    protected void hideAnimLoading2(){
        if(getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).hideAnimLoading();
    }

}
