/*
 * Shows one product media item, a video or a picture, as the page of a ViewPager in a single-item
 * vlayout block. mediaType 8 builds a video page: the player streams through VideoProxyManager's
 * proxy URL and gets a voice toggle and a player action callback. If setRecyclerView was called
 * first, the video also auto plays or pauses as the outer list scrolls. mediaType 2 builds an
 * image page that opens a preview on click. The pager adapter is built at the first bind and
 * reused, so setRecyclerView must come before that bind. voiceOn and videoAutoPlayed are shared by
 * the click handler, the player callback and the scroll listener.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.entity.resulte.ProdetailPicOrVideoEntity;
import app.zalletix.util.VideoProxyManager;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.prodetails.eat.EatWhatPicOrVideoActivity;
import app.zalletix.zpage.prodetails.widget.MyJZVideo;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ProdetailPicAndVideoAdapter extends DelegateAdapter.Adapter {
    private ProdetailPicOrVideoEntity entity;
    /**
     * Built once at the first bind, then set on every bound holder's ViewPager.
     */
    private PicAndVideoPagerAdapter pagerAdapter;
    private int mediaType;
    /**
     * Passed to setIsMulti when the player is set up and after each voice click. voiceOpenOrClose
     * flips it.
     */
    private boolean voiceOn = true;
    /**
     * Set when playback is started by the scroll listener or by the delayed start after action 8.
     * The scroll listener pauses only while it is true, and action 10 clears it.
     */
    private boolean videoAutoPlayed = false;
    /**
     * Without this scroll container no auto play or pause happens, and the callback for user
     * action type 8 only sets the multi flag.
     */
    private RecyclerView recyclerView;//详情内容，监听滑动去暂停播放
    /**
     * Players built by this adapter, kept so pauseAllVideos can reach them. One player is added
     * per video page built.
     */
    private List<MyJZVideo> videoPlayers = new ArrayList<>();

    public ProdetailPicAndVideoAdapter(ProdetailPicOrVideoEntity entity, int mediaType) {
        this.entity = entity;
        this.mediaType = mediaType;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPicAndVideoViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPicAndVideoViewHolder((PicAndVideoViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null entity gives an empty block.
        return entity != null ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    public PicAndVideoViewHolder createPicAndVideoViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicAndVideoViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_prodetail_pic_video, parent, false));
    }

    public void bindPicAndVideoViewHolder(@NonNull PicAndVideoViewHolder holder, int position) {
        if (entity != null) {
            // Pages are built only once. A recyclerView set after this bind never gets the scroll
            // listener.
            if (pagerAdapter == null) {
                Context context = holder.itemView.getContext();
                ArrayList<PicEntity> picEntities = new ArrayList<>();

                // mainView only holds the image page; the video page uses its own inflated layout.
                LinearLayout mainView = new LinearLayout(context);
                mainView.setGravity(Gravity.CENTER);
                switch (mediaType) {
                    case 8://视频
                        PicEntity videoEntity = new PicEntity();
                        View videoView = LayoutInflater.from(context).inflate(R.layout.layout_video_eat, null);
                        MyJZVideo videoPlayer = videoView.findViewById(R.id.videoPlayer);
                        videoPlayers.add(videoPlayer);
                        videoPlayer.setVideoImageDisplayType(1);
                        ImageView voiceImg = videoView.findViewById(R.id.voiceImg);
                        voiceImg.setOnClickListener(view -> onVoiceClicked(voiceImg, videoPlayer, view));
                        String videoUrl = entity.getResourceUrl();
                        String proxyUrl = VideoProxyManager.INSTANCE.getProxyUrl(videoUrl);
                        videoPlayer.setVoiceView(voiceImg);
                        // setUp receives the proxy URL rather than the resource URL, so playback
                        // goes through VideoProxyManager.
                        videoPlayer.setUp(proxyUrl, 0, new Object[]{""});
                        videoPlayer.setIsMulti(voiceOn);
                        Glide.with(context).load(entity.getFirstFrameUrl()).into(videoPlayer.thumbImageView);
                        videoEntity.setMainView(videoView);
                        picEntities.add(videoEntity);

                        // The callback is registered through a static setter on JZVideoPlayer, so
                        // it is not tied to this player instance; the lambda carries videoPlayer
                        // itself.
                        JZVideoPlayer.setJzUserAction((type, url, screen, objects) -> onVideoStateChanged(videoPlayer, type, url, screen, objects));

                        if (recyclerView != null) {
                            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    // Only vertical movement is handled; scroll callbacks with dy
                                    // 0 return at once.
                                    if (dy == 0) return;
                                    try {
                                        // The cast expects a LinearLayoutManager or a subclass.
                                        // Any other manager throws here, and the catch below
                                        // prints the trace.
                                        LinearLayoutManager viewLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                        if (viewLayoutManager != null) {
                                            int firstVisibleItemPosition = viewLayoutManager.findFirstVisibleItemPosition();
                                            //自动播放
                                            if (firstVisibleItemPosition == 1) {
                                                if (!videoAutoPlayed && videoPlayer.isCurrentPlay()) {
                                                    videoAutoPlayed = true;
                                                    videoPlayer.startVideo();
                                                }
                                            }
                                            //自动暂停
                                            if (firstVisibleItemPosition == 0) {
                                                if (videoAutoPlayed && JZVideoPlayerManager.getCurrentJzvd() != null) {
                                                    videoAutoPlayed = false;
                                                    JZVideoPlayer.goOnPlayOnPause();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                }
                            });
                        }
                        break;
                    case 2://图片
                        PicEntity picEntity = new PicEntity();
                        ImageView img = new ImageView(context);
                        mainView.addView(img);
                        picEntity.setMainView(mainView);
                        picEntity.setUrl(entity.getResourceUrl());
                        picEntity.setImgView(img);
                        picEntities.add(picEntity);
                        //点击图片预览
                        img.setOnClickListener(view -> openPicPreview(context, picEntities, view));
                        break;
                }
                // Also built when mediaType is neither 8 nor 2, in which case picEntities is
                // empty.
                pagerAdapter = new PicAndVideoPagerAdapter(picEntities);
            }
            // Runs on every bind, so any new holder shows the same pages.
            holder.viewpager.setAdapter(pagerAdapter);
        }

    }

    /**
     * Starts EatWhatPicOrVideoActivity with the page list as a Parcelable array list extra under
     * the key "picture".
     */
    private static void openPicPreview(Context context, ArrayList<PicEntity> picEntities, View view) {
        Intent intent = new Intent();
        intent.setClass(context, EatWhatPicOrVideoActivity.class);
        intent.putParcelableArrayListExtra("picture", picEntities);
        context.startActivity(intent);
    }

    /**
     * The toggle runs first, so setIsMulti receives the value voiceOn has after the flip.
     */
    private void onVoiceClicked(ImageView voiceImg, MyJZVideo videoPlayer, View view) {
        voiceOpenOrClose(voiceImg);
        videoPlayer.setIsMulti(voiceOn);
    }

    // handles player user-action events; type codes come from the player library
    private void onVideoStateChanged(MyJZVideo videoPlayer, int type, Object url, int screen, Object[] objects) {
        // Action 10 clears the flag. The scroll listener then skips the pause at position 0 and
        // may auto play again at position 1.
        if (type == 10) {
            videoAutoPlayed = false;
        }
        else if (type == 8) {
            videoPlayer.setIsMulti(true);
            // Without a recyclerView, nothing beyond setIsMulti happens for this action.
            LinearLayoutManager viewLayoutManager = recyclerView != null ? (LinearLayoutManager) recyclerView.getLayoutManager() : null;
            if (viewLayoutManager != null) {
                int firstVisibleItemPosition = viewLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition >= 1) {
                    Log.e("JiaoZiVideoPlayer --1", videoPlayer.currentState + "");
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("JiaoZiVideoPlayer -- 2", videoPlayer.currentState + "");
                            if (videoPlayer.isCurrentPlay()) {
                                videoAutoPlayed = true;
                                videoPlayer.startVideo();
                            }
                        }
                    }, 250);
                }
            }
        }
    }

    /**
     * Calls onStatePause on every player this adapter built, in the order they were added.
     */
    public void pauseAllVideos() {
        if (videoPlayers != null) {
            for (int i = 0; i < videoPlayers.size(); i++) {
                videoPlayers.get(i).onStatePause();
            }
        }
    }

    /**
     * When voiceOn is true, a click sets full volume, shows the voice icon and makes voiceOn
     * false. When voiceOn is false, it sets volume 0, shows voice_multi and makes voiceOn true.
     * Volume goes to the shared JZMediaManager, not to one player.
     */
    private void voiceOpenOrClose(ImageView voiceImg) {
        JZMediaManager jzvdMgr = JZMediaManager.instance();
        if (voiceOn) {
            jzvdMgr.jzMediaInterface.setVolume(1.0f, 1.0f);
            voiceImg.setImageResource(R.drawable.voice);
            voiceOn = false;
        } else {
            jzvdMgr.jzMediaInterface.setVolume(0.0f, 0.0f);
            voiceImg.setImageResource(R.drawable.voice_multi);
            voiceOn = true;
        }

    }

    class PicAndVideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewpager)
        ViewPager viewpager;

        /**
         * ButterKnife.bind fills viewpager through the matching _ViewBinding class.
         */
        public PicAndVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
