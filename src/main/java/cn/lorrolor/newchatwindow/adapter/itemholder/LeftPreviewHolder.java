/*
 * Shows and dismisses the animated placeholder for a message preview. setData loads
 * nt_anim_msg_preview into iv_chatting_preview and starts it as a frame animation. stop halts that
 * animation, then fades the holder's layout from opaque to transparent over 600 ms and hides it
 * when the fade ends. stop does nothing unless setData has started an animation that is still
 * running.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.uiview.XNCustomImageView;

import com.lorrolor.xnchatui.R;

public class LeftPreviewHolder extends BaseHolder {

    private AnimationDrawable anim;

    public LeftPreviewHolder(View view, MsgTools msgTools) {
        super(view, msgTools);
    }

    //服务的头像和名字
    private TextView tvUname;
    private XNCustomImageView div_userhead;

    private ImageView iv_chatting_preview;

    @Override
    public void initView(View view) {
        //设置初始值
        tvUname = view.findViewById(R.id.l_text_uname);
        div_userhead = view.findViewById(R.id.div_userhead);

        iv_chatting_preview = view.findViewById(R.id.iv_chatting_preview);
    }

    public void setData() {
        // If the drawable is not an AnimationDrawable the cast throws and the exception is
        // dropped, leaving anim as it was.
        try {
            iv_chatting_preview.setImageResource(R.drawable.nt_anim_msg_preview);
            anim = (AnimationDrawable) iv_chatting_preview.getDrawable();
            anim.start();
        } catch (Exception e) {
        }
    }

    public void stop() {
        // Returns early when nothing is running, so calling stop twice fades the layout only once.
        if (anim == null || !anim.isRunning()) {
            return;
        }
        if (anim != null) {
            anim.stop();
        }
        startAnimal();
    }

    private void startAnimal() {
        // Fades alpha from 1 to 0 on the holder's layout view.
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        ObjectAnimator disAppear = ObjectAnimator.ofPropertyValuesHolder(layout, valuesHolder);
        disAppear.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden with GONE after the fade so the transparent view no longer takes space in
                // the row.
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        disAppear.setDuration(600).start();
    }
}
