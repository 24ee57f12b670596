/*
 * Shows two floating windows through EasyFloat over a given activity: a live-stream player tagged
 * "live" and a share-and-earn badge tagged "earn". The single shared instance keeps the most
 * recent live player and its video view, so releaseVideoPlayer stops whichever stream
 * showLiveFloat started last. Each show call does nothing when its string argument is null or
 * empty.
 */
package app.zalletix.floatview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class FloatUtils {

    private onShareClickListener listener;

    public interface onShareClickListener {
        void onShareClick();
    }

    private static FloatUtils INSTANCE;
    private TXLivePlayer mLivePlayer;
    private TXCloudVideoView mVideoView;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static FloatUtils getInstance() {
        if (INSTANCE == null)
            INSTANCE = new FloatUtils();
        return INSTANCE;
    }

    /**
     * 直播悬浮框
     */
    public void showLiveFloat(Activity activity, String livePath) {
        // A null or empty stream address shows no window, and the player fields keep whatever an
        // earlier call stored.
        if (!TextUtils.isEmpty(livePath)) {
            EasyFloat.with(activity)
                    .setTag("live")
                    .setLayout(R.layout.float_live, view -> {
                        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
                            releaseVideoPlayer();
                            EasyFloat.hide(activity, "live");
                        });

                        // Tapping the video stops playback and destroys the view before finishing
                        // the activity, so the stream is released before its owner goes away.
                        view.findViewById(R.id.video_view).setOnClickListener(v -> {
                            releaseVideoPlayer();
                            activity.finish();
                        });

                        // These fields are overwritten on each show, so releaseVideoPlayer can
                        // only reach the latest player and view.
                        mVideoView = view.findViewById(R.id.video_view);
                        mLivePlayer = new TXLivePlayer(activity);
                        mLivePlayer.setPlayerView(mVideoView);
                        mLivePlayer.startPlay(livePath, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                    })

                    .setGravity(Gravity.END | Gravity.BOTTOM, -50, -380)
                    .setSidePattern(SidePattern.RESULT_SIDE)
                    .show();
        }
    }

    /**
     * Each step checks for null, so calling this before any live window was shown does nothing.
     */
    public void releaseVideoPlayer() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
    }

    /**
     * 分享赚悬浮框
     */
    public void showShareEarnFloat(Activity activity, String earnMoney, onShareClickListener listener) {
        if (!TextUtils.isEmpty(earnMoney)) {
            EasyFloat.with(activity)
                    .setTag("earn")
                    .setLayout(R.layout.float_shareeran, view -> {

                        TextView tv_earn = view.findViewById(R.id.tv_earn);
                        // The amount is shown after a yuan sign, so "12.5" becomes "¥12.5".
                        tv_earn.setText("¥" + earnMoney);

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A null listener passed to showShareEarnFloat makes taps on the
                                // badge do nothing.
                                if (listener != null) {
                                    listener.onShareClick();
                                }
                            }
                        });
                    })

                    .setGravity(Gravity.END | Gravity.BOTTOM, -30, -300)
                    .setSidePattern(SidePattern.RESULT_SIDE)
                    .setDragEnable(false)
                    .show();
        }
    }
}
