/*
 * Overlay title bar with a back button and a share button, inflated from pro_titlebar_trans into
 * this FrameLayout. Taps on either button go to the one OnTitleTransListener set by the caller,
 * and until one is set the taps do nothing.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TitleBar_Trans extends FrameLayout {
    @BindView(R.id.iv_back)
    ImageView trans_iv_back;
    @BindView(R.id.trans_share)
    ImageView transShare;
    @BindView(R.id.status_bar)
    StatusBarView trans_statusBar;
    private OnTitleTransListener listener;

    public TitleBar_Trans(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleBar_Trans(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater =  LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.pro_titlebar_trans, this, true);
        ButterKnife.bind(this,rootView);
        trans_iv_back.setOnClickListener(this::onBackClick);
        transShare.setOnClickListener(this::onShareClick);
    }

    private void onBackClick(View view){
        if(listener!=null){
            listener.onBackClick();
        }
    }

    private void onShareClick(View view){
        if(listener!=null){
            listener.onShareClick();
        }
    }


    /**
     * Applies visibility only to the two buttons. The frame itself and the status bar view keep
     * their own visibility, so hiding the bar this way leaves the status bar view shown.
     */
    @Override
    public void setVisibility(int visibility) {
        trans_iv_back.setVisibility(visibility);
        transShare.setVisibility(visibility);
    }

    /**
     * Replaces any earlier listener, and passing null turns both taps into no-ops.
     */
    public void setOnTitleTransListener(OnTitleTransListener listener) {
        this.listener = listener;
    }

   public interface OnTitleTransListener {
        void onBackClick();
       void onShareClick();
    }
}
