/*
 * Forwards each IVideoChatPresenter call to an implementation found by class name through
 * reflection and held in a static field. getInstance has to be called first, because it creates
 * the singleton and runs that lookup. Until then, or if the lookup fails, every forwarding method
 * returns without acting, and the getters return 0 or false. The listener given to init is kept
 * here and also passed on to the implementation.
 */
package cn.lorrolor.videochat;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * @describe engine 中转类
 *
 */
public class VideoChatProxy implements IVideoChatPresenter {

    /**
     * Stays null if the reflective lookup fails, which is why each method checks it before
     * delegating.
     */
    private static IVideoChatPresenter sKernel;

    /**
     * 使用单例方式实现
     */
    private static volatile VideoChatProxy instance;

    private VideoChatProxy() {
    }

    public static VideoChatProxy getInstance() {
        if (null == instance) {
            synchronized (VideoChatProxy.class) {
                // Second check under the lock, so two threads racing past the first check create
                // only one instance; volatile makes the new instance visible to other threads.
                if (null == instance) {
                    instance = new VideoChatProxy();
                    // Runs only while the instance is being created, so a failed lookup is never
                    // retried through getInstance.
                    kernal();
                }
            }
        }
        return instance;
    }

    private static synchronized IVideoChatPresenter kernal() {
        if (null == sKernel) {
            // Calls the static getInstance of the named class by reflection; any exception,
            // including a missing class or a failed cast, leaves sKernel null.
            try {
                //获取主接口
                sKernel = (IVideoChatPresenter) Class.forName("cn.lorrolor.ntalkerchatagora.NtChatAgora").getMethod("getInstance").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return sKernel;
    }

    /**
     * 监听音视频聊天开始 结束状态变化
     */
    private IChatVideoStatusChangeListener innerChatVideoStatusChangeListener;

    @Override
    public void init(Context context, IChatVideoStatusChangeListener iChatVideoStatusChangeListener) {
        if (sKernel == null) {
            return;
        }
        // Stored only when an implementation exists, since the method returns earlier otherwise.
        innerChatVideoStatusChangeListener = iChatVideoStatusChangeListener;
        sKernel.init(context, innerChatVideoStatusChangeListener);
    }

    /**
     * Clears only the copy held here, not the one already handed to the implementation in init.
     */
    public void destroyIChatVideoStatusChangeListener(){
        if (innerChatVideoStatusChangeListener != null) {
            innerChatVideoStatusChangeListener = null ;
        }
    }

    @Override
    public void joinChannel(String channel) {
        if (null == sKernel) {
            return;
        }
        sKernel.joinChannel(channel);
    }

    @Override
    public void setupLocalVideo(Activity activity, ViewGroup mLocalContainer) {
        if (sKernel == null) {
            return;
        }
        sKernel.setupLocalVideo(activity, mLocalContainer);
    }

    @Override
    public void setupRemoteVideo(Context activity, ViewGroup mRomoteContainer) {
        if (sKernel == null) {
            return;
        }
        sKernel.setupRemoteVideo(activity, mRomoteContainer);
    }

    @Override
    public void switchCamera() {
        if (sKernel == null) {
            return;
        }
        sKernel.switchCamera();
    }

    @Override
    public void muteLocalAudioStream(boolean muted) {
        if (sKernel == null) {
            return;
        }
        sKernel.muteLocalAudioStream(muted);

    }

    @Override
    public void muteLocalVideoStream(boolean muted) {
        if (sKernel == null) {
            return;
        }
        sKernel.muteLocalVideoStream(muted);

    }

    @Override
    public void levelChannel() {
        if (sKernel == null) {
            return;
        }
        sKernel.levelChannel();
    }

    @Override
    public int getChatVideoTime() {
        // Yields 0 when no implementation was loaded.
        return null == sKernel ? 0 : sKernel.getChatVideoTime();
    }

    /**
     * @discription 显示通知
     */
    @Override
    public void showNotify(String notifyContent, String chatTime, String chatTitle, int notifyId) {
        if (sKernel == null) {
            return;
        }
        sKernel.showNotify(notifyContent, chatTime, chatTitle, notifyId);
    }

    @Override
    public void destroy() {
        if (null == sKernel) {
            return;
        }
        sKernel.destroy();
    }

    @Override
    public boolean isStarting() {
        if (null != sKernel){
            return sKernel.isStarting();
        }
        return false;
    }
}
