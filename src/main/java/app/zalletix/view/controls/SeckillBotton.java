/*
 * Compound LinearLayout that inflates a layout of four labels into itself and shows one of them at
 * a time, picked by a SeckillStatus. Every constructor runs the same inflation, so the labels are
 * bound before setTypeStatus can be called. The chosen status is not stored; the visibilities set
 * by the last call are the only state.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;

public class SeckillBotton extends LinearLayout{

    /**
     * These stay null until initViews runs in the constructor.
     */
    private TextView remindView, cancelRemindView, rushView, pickedUpView;


    public SeckillBotton(Context context) {
        super(context);
        initViews(context);
    }


    public SeckillBotton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SeckillBotton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // With this as the root, the layout is attached to the view, so the returned view is this
        // layout and findViewById searches its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_seckill_btn, this);
        remindView = (TextView) view.findViewById(R.id.tv_remind);
        cancelRemindView = (TextView) view.findViewById(R.id.tv_cancel_remind);
        rushView = (TextView) view.findViewById(R.id.tv_rush);
        pickedUpView = (TextView) view.findViewById(R.id.tv_picked_up);

    }



    /**
     * Each case sets all four labels, so a label left visible by an earlier state is always hidden
     * again; a null status throws NullPointerException from the switch.
     */
    public void setTypeStatus(SeckillStatus seckillStatus) {
        switch (seckillStatus) {
            case STATUS_REMIND:
                remindView.setVisibility(View.VISIBLE);
                cancelRemindView.setVisibility(View.GONE);
                rushView.setVisibility(View.GONE);
                pickedUpView.setVisibility(View.GONE);
                break;
            case STATUS_CANCEL_REMIND:
                remindView.setVisibility(View.GONE);
                cancelRemindView.setVisibility(View.VISIBLE);
                rushView.setVisibility(View.GONE);
                pickedUpView.setVisibility(View.GONE);
                break;
            case STATUS_RUSH:
                remindView.setVisibility(View.GONE);
                cancelRemindView.setVisibility(View.GONE);
                rushView.setVisibility(View.VISIBLE);
                pickedUpView.setVisibility(View.GONE);
                break;
            case STATUS_PICKED_UP:
                remindView.setVisibility(View.GONE);
                cancelRemindView.setVisibility(View.GONE);
                rushView.setVisibility(View.GONE);
                pickedUpView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The enum is package-private, so code outside this package cannot name a status to pass to
     * the public setTypeStatus.
     */
    enum SeckillStatus {
        STATUS_REMIND, STATUS_CANCEL_REMIND, STATUS_RUSH, STATUS_PICKED_UP
    }
}
