/*
 * Decides when to ask for input guides as the user types and passes the results to the view.
 * onEditContentChanged checks the two static enable flags and the keyword length, then posts a new
 * InputGuideModelImpl for the keyword. The model calls onGuideResult from a worker thread; stale
 * results are dropped there, and fresh ones are sent as message 13 so that handleMessage updates
 * the view on this handler's looper.
 */
package cn.lorrolor.inputguide;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.inputguide.baseimpl.BasePresenterImpl;
import cn.lorrolor.manager.SDKCoreManager;

/**
 * 负责输入引导的判断和引导数据的刷新
 */
public class InputGuidePresenterImpl extends BasePresenterImpl<InputGuideContract.InputGuideView>
        implements InputGuideContract.InputGuidePresenter<InputGuideContract.InputGuideModel, InputGuideContract.InputGuideView> {

    private long mLastSendTimeMillis;
    /**
     * Both flags are static, so they are shared by every presenter instance, and each new instance
     * overwrites them when initInputGuide runs.
     */
    private static boolean sEnableInputGuideLocal = true;
    private static boolean sEnableInputGuideServer = true;

    public InputGuidePresenterImpl(Context context, InputGuideContract.InputGuideView view) {
        super(context, view);
        initInputGuide(context);
    }

    public InputGuidePresenterImpl(Context context, InputGuideContract.InputGuideView view, Looper looper) {
        super(context, view, looper);
        initInputGuide(context);
    }

    /**
     * Updates the in-memory flag and saves it, so later calls to getEnableInputGuideLocal read
     * back the same value.
     */
    public static void toggleEnableInputGuideLocal(boolean enable) {
        sEnableInputGuideLocal = enable;
        SDKCoreManager.getInstance().saveConfig("ENABLE_INPUT_GUIDE", enable, "ENABLE_INPUT_GUIDE");
    }

    /**
     * Reads the saved setting, defaulting to false when nothing was stored, and overwrites the
     * static flag as a side effect.
     */
    public static boolean getEnableInputGuideLocal() {
        sEnableInputGuideLocal = (boolean) SDKCoreManager.getInstance().getConfig("ENABLE_INPUT_GUIDE", false, "ENABLE_INPUT_GUIDE");
        return sEnableInputGuideLocal;
    }

    @Override
    public boolean sendDirectlyOnGuideClicked() {
        return true;
    }

    /**
     * Message 13 carries an InputGuideBean from onGuideResult, so the view is updated only on this
     * handler's looper thread.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 13:
                notifyGuideList((InputGuideBean) msg.obj);
                break;
        }
    }

    @Override
    public void onEditContentChanged(String keyword) {
        if (!checkEnableInputGuide()) {
            return;
        }
        // Fewer than two non-blank characters ask for nothing, and earlier guides are taken down.
        if (isKeywordInvalid(keyword)) {
            if (getView() != null) {
                getView().hideInputGuideArea();
            }
            return;
        }
        // Every valid change posts a new model with zero delay, so fast typing can leave several
        // requests in flight; the keyword check in onGuideResult drops replies for older text.
        requestGuideAtOnce(keyword);
    }

    @Override
    public void onGuideResult(InputGuideBean data) {
        // A reply is kept only if its keyword equals the current edit content: typing "ab" then
        // "abc" discards the "ab" reply. When the view is gone the content is null, so the reply
        // is dropped.
        if (data == null || data.getGuideList() == null || !checkGuideValid(data.getKeyword())) {
            return;
        }
        // Message.obtain with this as target routes the message back to handleMessage here instead
        // of calling the view from the worker thread.
        Message guideMsg = Message.obtain(this, 13, data);
        sendMessage(guideMsg);
    }

    private void initInputGuide(Context context) {
        getEnableInputGuideLocal();
        getEnableFromServer(context);
    }

    private void getEnableFromServer(Context context) {
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        // Enabled only when a conversation manager exists and its enable_input_guide is 1; any
        // other value turns guides off.
        sEnableInputGuideServer = conversationManager != null && conversationManager.enable_input_guide == 1;
    }

    private boolean checkEnableInputGuide() {
        return sEnableInputGuideServer && sEnableInputGuideLocal;
    }

    /**
     * getTrimmedLength ignores leading and trailing whitespace, so " a " counts as one character
     * and is rejected, while "ab" is accepted.
     */
    private boolean isKeywordInvalid(String keyword) {
        return keyword == null || TextUtils.getTrimmedLength(keyword) < 2;
    }

    private boolean isFrequencyTooHigh() {
        long curMillis = System.currentTimeMillis();
        if (Math.abs(curMillis - mLastSendTimeMillis) < 3000L) {
            mLastSendTimeMillis = curMillis;
            return false;
        }
        return true;
    }

    private void requestGuideAtOnce(String keyword) {
        requestGuideDelayed(keyword, 0);
    }

    /**
     * The model object is itself the Runnable, so posting it with a delay on this handler starts
     * its run method after that delay.
     */
    private void requestGuideDelayed(String keyword, long delay) {
        InputGuideModelImpl guideModel = new InputGuideModelImpl(this, keyword);
        postDelayed(guideModel, delay);
    }

    private boolean checkGuideValid(String receiveKeyword) {
        return TextUtils.equals(receiveKeyword, getEditContent());
    }

    private String getEditContent() {
        if (getView() != null) {
            return getView().getEditContent();
        }
        return null;
    }

    private void notifyGuideList(InputGuideBean data) {
        if (getView() != null) {
            getView().onGuideUpdate(data);
        }
    }

}
