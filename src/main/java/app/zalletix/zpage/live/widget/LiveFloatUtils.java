/*
 * Keeps one shared instance that shows a live stream in a floating window tagged "live" over an
 * activity, and tears down the player it made. showLiveFloat inflates the window, wires the close
 * and tap handlers, and starts FLV live playback. releaseVideoPlayer stops that player and
 * destroys its view. Both handlers call it before hiding the window or finishing the activity.
 */
package app.zalletix.zpage.live.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import app.zalletix.R;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveFloatUtils {
    private static LiveFloatUtils INSTANCE;
    /**
     * These hold the player and view from the latest showLiveFloat call, so releaseVideoPlayer
     * only reaches the most recent pair.
     */
    private TXLivePlayer mLivePlayer;
    private TXCloudVideoView mVideoView;
    public static LiveFloatUtils getInstance(){
        if(INSTANCE ==null){
            INSTANCE=new LiveFloatUtils();
        }
        return INSTANCE;
    }


    public void showLiveFloat(Activity activity,String livePath){
        // A null or empty path shows no window at all.
        if(!TextUtils.isEmpty(livePath)){
            EasyFloat.with(activity).setTag("live")
                    .setLayout(R.layout.float_live, view ->{
                        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
                            releaseVideoPlayer();
                            EasyFloat.hide(activity,"live");
                        });
                        // Tapping the video releases the player and then finishes the host
                        // activity, not just the float.
                        view.findViewById(R.id.video_view).setOnClickListener(v -> {
                            releaseVideoPlayer();
                            activity.finish();
                        });
                        mVideoView = view.findViewById(R.id.video_view);

                        mLivePlayer = new TXLivePlayer(activity);
                        mLivePlayer.setPlayerView(mVideoView);
                        mLivePlayer.startPlay(livePath, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                    }).setGravity(Gravity.END|Gravity.BOTTOM,-50,-240)
                    .setSidePattern(SidePattern.RESULT_SIDE).show();
        }
    }



    public void releaseVideoPlayer(){
        // Both null checks let release run safely before any window was shown.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true); // true 代表清除最后一帧画面
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
    }

}
