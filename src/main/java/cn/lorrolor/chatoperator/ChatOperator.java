/*
 * Runs the chat input panel: init wires views, fragments, voice recording, speech-to-text and the
 * input guide, and each later mode change goes through setExtensionStatus, whose switch steps redo
 * keyboard, container height, buttons, fragments, shortcut bar and speech engine in a fixed order.
 * Fragments and the shortcut bar receive mExtensionHandler and can drive the panel by posting
 * message codes to it. onGlobalLayout measures the soft keyboard, stores its height for the
 * extension container and forces INPUT when the keyboard appears. Typed text feeds the input guide
 * and predict messages, and long texts go out in 400-character batches. init must run before
 * updateConfig, and destroy drops listeners and references.
 */
package cn.lorrolor.chatoperator;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.api.inf.inner.OnDefaultPlusFunctionClickListener;
import cn.lorrolor.chatoperator.album.CameraSelectFragment;
import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import cn.lorrolor.chatoperator.base.EmptyFragment;
import cn.lorrolor.chatoperator.base.IChatControl;
import cn.lorrolor.chatoperator.base.IChatOperatorEvent;
import cn.lorrolor.chatoperator.emoji.EmojiFragment;
import cn.lorrolor.chatoperator.plus.PlusFuncFragment;
import cn.lorrolor.chatoperator.stt.SttEditFragment;
import cn.lorrolor.chatoperator.util.IpFuncContainer;
import cn.lorrolor.chatoperator.util.IpUtil;
import cn.lorrolor.chatoperator.view.ColumnView;
import cn.lorrolor.chatoperator.voice.VoiceMsgContract;
import cn.lorrolor.chatoperator.voice.VoiceMsgFragment;
import cn.lorrolor.chatoperator.voice.VoicePresenterImpl;
import cn.lorrolor.chatoperator.voice.VoiceRemindPop;
import cn.lorrolor.chatoperator.wave.JDWaveView;
import cn.lorrolor.chatuicore.NChatUIUtil;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.evaluation.EvaluationActivity;
import cn.lorrolor.funcplus.FunctionSettingsBody;
import cn.lorrolor.inputguide.InputGuideAdapter;
import cn.lorrolor.inputguide.InputGuideBean;
import cn.lorrolor.inputguide.InputGuideContract;
import cn.lorrolor.inputguide.InputGuidePresenterImpl;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.nsettings.NtSettingsActivity;
import cn.lorrolor.stt.ISttPresenter;
import cn.lorrolor.stt.ISttView;
import cn.lorrolor.stt.SttProxy;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.XNGeneralDialog;
import cn.lorrolor.utils.common.XNThemeManager;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.permisions.PermissionUtils;
import cn.lorrolor.video.RecordVideoActivity;
import cn.lorrolor.videochat.VideoChatProxy;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.nttools.XNTimer;
import com.lorrolor.nttools.XNUIUtils;
import com.lorrolor.xnchatui.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Serves as the view for the voice recorder, the input guide presenter and the speech kernel, and
 * as an observer of START_PLAY_VOICE, so callbacks from all of these land on one object and share
 * its status fields.
 */
public class ChatOperator extends FrameLayout implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, OnDefaultPlusFunctionClickListener,
        IChatControl, IChatOperatorEvent, VoiceMsgContract.IVoiceView,
        InputGuideContract.InputGuideView<InputGuideContract.InputGuidePresenter>, ISttView,
        ObserverTools.OnObserverToolListener {
    private static final boolean SHOW_TRANS_TOP = false;

    private Context mContext;
    private FragmentManager mFragmentManager;
    /**
     * Maps each status to the fragment shown for it; HIDE, INPUT, VOICE and STT_SEND all share one
     * EmptyFragment instance, so the map's values contain duplicates and any code that adds
     * fragments must dedup them first.
     */
    private Map<ExtensionStatus, BaseChatExtensionFragment> mExtensionMap;
    /**
     * Starts at HIDE; changed through setExtensionStatus, directly by onGlobalLayout when the
     * keyboard appears, and by initSttMode, which sets it without refreshing any views.
     */
    private ExtensionStatus mCurrentExtensionStatus = ExtensionStatus.HIDE;
    /**
     * Status that the voice and plus buttons fall back to; switchDefaultInteractStatus keeps it in
     * step, e.g. showing EMOJI resets it to INPUT while PLUS, HIDE and STT_EDIT leave it as it
     * was.
     */
    private ExtensionStatus mDefaultInteractStatus = ExtensionStatus.INPUT;


    private int mInputHeight;
    private InputMethodManager mInputMethodManager;

    private View mAboveElement;

    private View mLlEditContainer;//包含输入框和录音按钮的布局
    private ImageView mBtnVoice;//切换音频输入界面的按钮
    private ImageView mBtnTransfer;//切换人工按钮
    private TextView mBtnVoiceRecord;   //空格键替换的录音按钮
    private EditText mEditTextContent;//输入框
    private ImageView mBtnPlus;//加号
    private ImageView btn_plus_kf;//加号
    private RelativeLayout rl_plus_visitor;//访客聊天仓库加号所在布局
    private ImageView mBtnSend2;//发送按钮
    private ImageView mBtnFace;//表情按钮

    private IpFuncContainer mExtensionContainer;
    private GridView mGridView;

    private ListView mLvGuide;
    private InputGuideAdapter mInputGuideAdapter;
    private InputGuideContract.InputGuidePresenter mInputGuidePresenter;
    /**
     * Shared empty list handed to the guide adapter to clear it; nothing ever adds to it, so the
     * same instance is reused for every clear.
     */
    private final List<String> mEmptyInputGuideList = new ArrayList<>();

    private OnEditClickListener onEditClickListener;

    private boolean mIsFirstUpdateOfConfig;
    private boolean mHasFinishedInit = false;
    /**
     * Holds the outcome of the most recent checkPermission call.
     */
    private boolean mPermissionGranted;
    /**
     * True while a voice recording is running (set by onRecordStart, onRecordStop or handler
     * message 5); while set, setExtensionStatus ignores requests, clicks are swallowed and the
     * screen is kept on.
     */
    private boolean mInterceptStatusChange;
    /**
     * Last keyboard height seen by onGlobalLayout, so the layout handler acts only when the height
     * actually changes between passes.
     */
    private int mLastInputMethodHeight;
    /**
     * Height the extension container takes when shown; restored from storage in initExtensions,
     * then set from the measured keyboard height capped at 320dp, or trimmed to 280dp after the
     * keyboard closes.
     */
    private int mContainerTargetHeight;

    private VoiceMsgContract.IVoicePresenter mVoicePresenter;
    private VoiceRemindPop mVoiceRemindPop;

    private ISttPresenter mSttKernal;
    /**
     * Accumulates partial speech results until the last one arrives; reset at speech start and
     * after each send.
     */
    private String mSttResultStr;
    /**
     * When true, speech input sends recognised text directly (STT_SEND); when false, the voice
     * button leads to the edit fragment (STT_EDIT).
     */
    private boolean mSttModeSendDirectly;
    /**
     * True between onBeginOfSpeech and onEndOfSpeech; the direct-speech button reads it to choose
     * between stopping and starting recognition.
     */
    private boolean mIsOnStt;
    private AnimationDrawable mSttAnim;
    private JDWaveView mWv;
    private View.OnTouchListener onTouchListener;
    private ColumnView mCv;
    private ImageView mBtnSttDirect;
    private Button mBtnSend;
    private ExtensionShortcut mExtensionShortcut;
    private FragmentActivity mActivity;
    /**
     * Drives the timed sending of long texts; cancelled before each new batch run is scheduled.
     */
    private final XNTimer xnTimer = new XNTimer();
    /**
     * Copy of the user-defined plus functions taken in updateFuncsInPlus, so they can be placed
     * before or after the settings entry depending on isAfterSettings.
     */
    private final List<FunctionSettingsBody> mCustomFuncList = new ArrayList<>();

    /**
     * Reacts to each edit: non-empty text goes to the input guide presenter and empty text clears
     * the guide, the raw text is sent as a predict message, and afterwards the trimmed length
     * decides which send or plus buttons show.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence mTemp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mInputGuidePresenter != null) {
                // Empty text clears the guide list instead of querying the presenter with nothing.
                if (!TextUtils.isEmpty(s)) {
                    mInputGuidePresenter.onEditContentChanged(s.toString());
                } else {
                    hideInputGuideArea();
                }
            }
            mTemp = s;
            // Predict messages go out for every change, including partial words, so each keystroke
            // produces one call; sendPredictMsg filters empty text once more.
            if (s != null) {
                sendPredictMsg(s);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // The trimmed length decides the buttons, so whitespace-only text such as three
                // spaces counts as empty and keeps send hidden.
                int length = editable.toString().trim().length();
                // With functype 0 only the second send button changes; otherwise the send button
                // and the plus button swap, e.g. typing "hi" shows send and hides plus, and
                // deleting it back to empty reverses that.
                if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).functype == 0) {
                    if (length != 0) {
                        mBtnSend2.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE, unlike GONE, keeps the button's space in the layout, so the
                        // row does not shift when text appears or disappears.
                        mBtnSend2.setVisibility(View.INVISIBLE);
                    }
                } else if (length != 0) {
                    mBtnSend.setVisibility(View.VISIBLE);
                    mBtnPlus.setVisibility(View.GONE);
                } else {
                    mBtnSend.setVisibility(View.INVISIBLE);
                    mBtnPlus.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    /**
     * Message channel given to every extension fragment and the shortcut bar; codes: 0 hide, 2 set
     * edit text, 3 toggle with INPUT as fallback, 4 set status, 5 interception, 6 rebind speech
     * listener, 7 start speech, 8 stop speech, 9 stop listening and clear the guide; any other
     * code is ignored.
     */
    private final Handler mExtensionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    hide();
                    break;
                case 2:
                    setTextToEdit((String) msg.obj);
                    break;
                case 3:
                    toggleExtensionStatusWithInput((ExtensionStatus) msg.obj);
                    break;
                case 4:
                    setExtensionStatus((ExtensionStatus) msg.obj);
                    break;
                case 5:
                    // arg1 of 0 turns interception on; any other value turns it off.
                    interceptStatusChange(msg.arg1 == 0);
                    break;
                case 6:
                    // Only an ISttView payload rebinds the speech callbacks, so results can be
                    // routed to another view than this panel.
                    if (mSttKernal != null && msg.obj instanceof ISttView) {
                        mSttKernal.setViewListener((ISttView) msg.obj);
                    }
                    break;
                case 7:
                    startStt();
                    break;
                case 8:
                    stopStt();
                    break;
                case 9:
                    if (mSttKernal != null) {
                        mSttKernal.stopListening();
                    }
                    hideInputGuideArea();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Constructors only call super; views and helpers are created later in init, so every view
     * field stays null until init runs.
     */
    public ChatOperator(@NonNull Context context) {
        super(context);
    }

    public ChatOperator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatOperator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the speech kernel when the panel leaves its window.
        if (mSttKernal != null) {
            mSttKernal.destroy();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Each time the panel becomes visible the speech animation is rebuilt and the current
        // status is re-applied, so keyboard, buttons and fragments match it; calls before init
        // fail on null views and are caught.
        if (visibility == VISIBLE) {
            try {
                initAnim();
                setExtensionStatus(mCurrentExtensionStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void initFragmentManager() {
        // Needs mActivity, which init assigns before calling this.
        mFragmentManager = mActivity.getSupportFragmentManager();
    }
    /**
     * Inflates the panel layout into this view and caches its children; clientType 1 shows
     * btn_plus_kf and hides the visitor plus layout, any other value does the reverse.
     */
    private void initView() {
        try {
            mInputMethodManager = (InputMethodManager) getContext().getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            LayoutInflater.from(getContext()).inflate(R.layout.nt_chat_operator_frame, this, true);
            mWv = findViewById(R.id.wv);
            mBtnSttDirect = findViewById(R.id.btn_stt_direct);
            mCv = findViewById(R.id.btn_stt_cv);
            mLlEditContainer = findViewById(R.id.ll_edit_container);
            mBtnVoice = findViewById(R.id.btn_voice);
            mBtnTransfer = findViewById(R.id.btn_transfer);
            mBtnVoiceRecord = findViewById(R.id.btn_voice_record);
            mEditTextContent = findViewById(R.id.et_sendmessage);
            mBtnPlus = findViewById(R.id.btn_plus);
            mBtnSend = findViewById(R.id.btn_send);
            mBtnSend2 = findViewById(R.id.btn_send2);
            mBtnFace = findViewById(R.id.iv_emoji);
            mExtensionContainer = findViewById(R.id.fl_extension_container);
            ViewGroup mLlWv = findViewById(R.id.ll_wv);
            mGridView = findViewById(R.id.nt_chat_grid_bottom_navigation);

            mLvGuide = findViewById(R.id.lv_guide);

            rl_plus_visitor = findViewById(R.id.rl_plus_visitor);
            btn_plus_kf = findViewById(R.id.btn_plus_kf);
            if (GlobalUtilFactory.clientType == 1) {
                btn_plus_kf.setVisibility(VISIBLE);
                rl_plus_visitor.setVisibility(GONE);
            } else {
                btn_plus_kf.setVisibility(GONE);
                rl_plus_visitor.setVisibility(VISIBLE);
            }

            initAnim();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Builds a looping three-frame animation at 350 ms per frame, so one cycle lasts 1050 ms;
     * onBeginOfSpeech shows it on the direct-speech button.
     */
    private void initAnim() {
        mSttAnim = new AnimationDrawable();
        mSttAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_voice_stt_small_talk1)),
                350);
        mSttAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_voice_stt_small_talk2)),
                350);
        mSttAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_voice_stt_small_talk3)),
                350);
        mSttAnim.setOneShot(false);
    }
    /**
     * Creates the fragments and restores the container height saved from an earlier keyboard
     * measurement, so panels can open at that height before the keyboard has been seen.
     */
    private void initExtensions() {
        initExtensionMap();
        mContainerTargetHeight = IpUtil.restoreInputMethodHeight(getContext());
    }

    /**
     * All fragments are added to the container once and hidden; later switches only show or hide
     * them inside a transaction instead of replacing them.
     */
    private void initExtensionMap() {
        try {
            mExtensionMap = new HashMap<>();
            PlusFuncFragment plusFuncFragment = new PlusFuncFragment();
            EmojiFragment emojiFragment = new EmojiFragment();
            EmptyFragment emptyFragment = new EmptyFragment();
            VoiceMsgFragment voiceMsgFragment = new VoiceMsgFragment();
            SttEditFragment sttEditFragment = new SttEditFragment();
            CameraSelectFragment cameraSelectFragment = new CameraSelectFragment();

            mExtensionMap.put(ExtensionStatus.HIDE, emptyFragment);
            mExtensionMap.put(ExtensionStatus.INPUT, emptyFragment);
            mExtensionMap.put(ExtensionStatus.VOICE, emptyFragment);
            mExtensionMap.put(ExtensionStatus.STT_EDIT, sttEditFragment);
            mExtensionMap.put(ExtensionStatus.STT_SEND, emptyFragment);
            mExtensionMap.put(ExtensionStatus.EMOJI, emojiFragment);
            mExtensionMap.put(ExtensionStatus.PLUS, plusFuncFragment);
            mExtensionMap.put(ExtensionStatus.ALBUM, cameraSelectFragment);

            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // The HashSet dedups the shared EmptyFragment, so each fragment instance is
            // configured, added and hidden exactly once.
            for (BaseChatExtensionFragment baseChatExtensionFragment :
                    new HashSet<>(mExtensionMap.values())) {
                // Every fragment receives the same handler and edit field, so it can change the
                // panel's status or text by posting messages.
                baseChatExtensionFragment.setChatArguments(100,
                        mExtensionHandler, mEditTextContent);
                transaction.add(R.id.fl_extension_container, baseChatExtensionFragment);
                transaction.hide(baseChatExtensionFragment);
            }
            // commitAllowingStateLoss lets the commit proceed even after the activity has saved
            // its state, at the cost of this transaction not being part of that saved state.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initListener() {
        try {
            getViewTreeObserver().addOnGlobalLayoutListener(this);
            // Touches on the edit field are swallowed while isTouchVoice is set; otherwise a press
            // hides the keyboard during recording or returns the panel to keyboard input, and
            // returning false lets the field still handle the touch normally.
            onTouchListener = new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.et_sendmessage) {
                        if (NSDKMsgUtils.getInstance().getConversationManager().isTouchVoice) {
                            return true;
                        }
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (mInterceptStatusChange) {
                                // 处于录音监听状态
                                hideInput();
                            } else {
                                changeToInputFromOtherStatus();
                            }
                        }
                    }
                    return false;
                }
            };
            mEditTextContent.setOnTouchListener(onTouchListener);
            mBtnSttDirect.setOnClickListener(this);
            mBtnVoice.setOnClickListener(this);
            mBtnTransfer.setOnClickListener(this);
            mBtnPlus.setOnClickListener(this);
            btn_plus_kf.setOnClickListener(this);
            mBtnSend.setOnClickListener(this);
            mBtnSend2.setOnClickListener(this);
            mBtnFace.setOnClickListener(this);
            // The watcher is attached after all views are found; destroy removes it again.
            mEditTextContent.addTextChangedListener(mTextWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The voice presenter drives mBtnVoiceRecord and reports back through the IVoiceView callbacks
     * further down, which update the label, the interception lock and the reminder popup.
     */
    private void initVoiceKernal() {
        mVoicePresenter = new VoicePresenterImpl(mContext);
        mVoicePresenter.bindView(this, mBtnVoiceRecord);
        mVoiceRemindPop = new VoiceRemindPop(getContext());
    }

    /**
     * SttProxy may return no kernel; then speech input stays off and initSttMode hides the voice
     * button. Without a global util the kernel is kept but not initialised with the app key.
     */
    private void initSttKernal() {
        mSttKernal = SttProxy.kernal();
        if (mSttKernal != null) {
            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
            if (globalUtil == null) {
                return;
            }
            mSttKernal.init(getContext().getApplicationContext(),
                    globalUtil.xfyunAppKey, null);
        }
    }

    /**
     * On a guide item tap the presenter decides whether the item is sent at once or only placed in
     * the edit field; the guide list is cleared in both cases.
     */
    private void initInputGuide() {
        try {
            mInputGuidePresenter = new InputGuidePresenterImpl(getContext(), this);
            mInputGuideAdapter = new InputGuideAdapter();
            if (mLvGuide != null) {
                mLvGuide.setAdapter(mInputGuideAdapter);
                mLvGuide.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (mLvGuide != null) {
                            ListAdapter adapter = mLvGuide.getAdapter();
                            if (adapter != null && adapter instanceof InputGuideAdapter) {
                                InputGuideAdapter inputGuideAdapter = (InputGuideAdapter) adapter;
                                String item = inputGuideAdapter.getItem(position);
                                if (mInputGuidePresenter.sendDirectlyOnGuideClicked()) {
                                    sendGuideItem(item);
                                } else {
                                    replaceEditContentByGuideItem(item);
                                }
                                hideInputGuideArea();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds the plus-panel list from scratch: clears the system functions, adds those the
     * conversation flags allow, then the custom functions and the settings entry, registers this
     * view for clicks and refreshes the plus fragment.
     */
    private void updateFuncsInPlus(boolean isRobotWaiter, boolean serviceEnable) {
        XNSDKUICore.getInstance().clearAllDefaultPlusFunctions();
        NConversationManager conversationManager =
                NSDKMsgUtils.getInstance().getConversationManager();
        // && binds tighter than ||, so the full list is built when (robot waiter, manager present,
        // functype 0) or (manager present, functype 1); otherwise only the voice entry is
        // considered, e.g. functype 0 with a non-robot waiter takes the else branch.
        if (isRobotWaiter && conversationManager != null &&
                Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).functype == 0 ||
                conversationManager != null &&
                        Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).functype == 1) {
            // Each flag is compared with 1, so any other value leaves that entry out.
            if (conversationManager.enable_picture == 1) {
                // Album and camera share one flag; album has no target class and is handled by
                // name in onDefaultPlusFunctionClick, while camera opens RecordVideoActivity, as
                // does the video entry below.
                XNSDKUICore.getInstance().addSystemPlusFunction(null,
                        getContext().getString(R.string.xn_function_album), R.drawable.nt_chat_icon_album, false, 0);
                XNSDKUICore.getInstance().addSystemPlusFunction(RecordVideoActivity.class,
                        getContext().getString(R.string.xn_function_camera), R.drawable.nt_chat_icon_camera, false, 0);
            }

            if (conversationManager.enable_smallVideo == 1) {
                XNSDKUICore.getInstance().addSystemPlusFunction(RecordVideoActivity.class,
                        getContext().getString(R.string.xn_function_video), R.drawable.nt_chat_icon_video, false, 0);
            }

            if (conversationManager.enable_face == 1) {
                XNSDKUICore.getInstance().addSystemPlusFunction(null,
                        getContext().getString(R.string.xn_function_emoji),
                        R.drawable.nt_chat_icon_emoji, false, 0);
            }

            if (conversationManager.enable_voiceInfo == 1) {
                XNSDKUICore.getInstance().addSystemPlusFunction(null,
                        getContext().getString(R.string.xn_function_voice),
                        R.drawable.nt_chat_icon_voice, false, 0);
            }

            if (conversationManager.enable_evaluate == 1) {
                XNSDKUICore.getInstance().addSystemPlusFunction(EvaluationActivity.class,
                        getContext().getString(R.string.xn_function_evaluate),
                        R.drawable.nt_chat_icon_evaluation, false, 0);
            }

            // The transfer entry depends on the serviceEnable argument rather than on a
            // conversation flag.
            if (serviceEnable) {
                XNSDKUICore.getInstance().addSystemPlusFunction(null,
                        getContext().getString(R.string.xn_function_trans),
                        R.drawable.nt_chat_icon_trans_hum, false, 0);
            }
        } else {
            // requireNonNull throws here when there is no conversation manager, so the rest of the
            // rebuild is skipped.
            if (Objects.requireNonNull(conversationManager).enable_voiceInfo == 1) {
                XNSDKUICore.getInstance().addSystemPlusFunction(null,
                        getContext().getString(R.string.xn_function_voice),
                        R.drawable.nt_chat_icon_voice, false, 0);
            }
        }

        mCustomFuncList.clear();
        // Copies the defined functions into the field so the loops below can place them before or
        // after the settings entry.
        List<FunctionSettingsBody> customFuncList = XNSDKUICore.getInstance().getAllDefinePlusFunctions();
        mCustomFuncList.addAll(customFuncList);
        // isAfterSettings puts the settings entry first and the custom functions after it;
        // otherwise the custom functions come first. The settings entry is added only for functype
        // 0 with clientType 2.
        if (GlobalUtilFactory.isAfterSettings) {
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).functype == 0  &&  GlobalUtilFactory.clientType == 2) {
                XNSDKUICore.getInstance().addSystemPlusFunction(NtSettingsActivity.class,
                        getContext().getString(R.string.xn_function_setting), R.drawable.nt_chat_setting_icon, false, 0);

            }
            for (FunctionSettingsBody bean : mCustomFuncList) {
                XNSDKUICore.getInstance().addSystemPlusFunction(bean.functionClass,
                        bean.functionName, bean.functionIcon, bean.isDefineFunc, 0);
            }
        } else {
            for (FunctionSettingsBody bean : mCustomFuncList) {
                XNSDKUICore.getInstance().addSystemPlusFunction(bean.functionClass,
                        bean.functionName, bean.functionIcon, bean.isDefineFunc, 0);
            }
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).functype == 0  &&
                    GlobalUtilFactory.clientType == 2) {
                XNSDKUICore.getInstance().addSystemPlusFunction(NtSettingsActivity.class,
                        getContext().getString(R.string.xn_function_setting),
                        R.drawable.nt_chat_setting_icon, false, 0);
            }

        }
        // Registers this view as the click listener for default plus entries, which lands in
        // onDefaultPlusFunctionClick.
        NSDKMsgUtils.getInstance().setOnDefaultPlusFuncClickListener(this);
        NChatUIUtil.getIns().setFunctionsClick(mContext);
        // The plus fragment exists only once the map is built, so before init only the function
        // list itself is rebuilt.
        if (mExtensionMap != null) {
            BaseChatExtensionFragment fragment = mExtensionMap.get(ExtensionStatus.PLUS);
            if (fragment != null && fragment instanceof PlusFuncFragment) {
                ((PlusFuncFragment) fragment).updateFuncs();
            }
        }
    }
    private void initFuncShortcut() {
        // The shortcut bar gets the same handler the fragments use.
        mExtensionShortcut = new ExtensionShortcut(mContext, mGridView, mExtensionHandler);
    }
    /**
     * Picks the starting mode from the conversation flags: speech off hides the voice button and
     * starts in HIDE with INPUT as default; speech on with position 0 starts in STT_SEND, with
     * position 1 in HIDE with INPUT default; other positions leave the status fields unchanged.
     * Only fields are set; the caller applies them.
     */
    private void initSttMode() {
        NConversationManager conversationManager =
                NSDKMsgUtils.getInstance().getConversationManager();
        if (conversationManager == null) {
            return;
        }

        boolean displayStt = conversationManager.enable_voice_recognition != 0 && mSttKernal != null;
        if (displayStt) {
            mBtnVoice.setVisibility(View.VISIBLE);
            if (conversationManager.voice_recognition_position == 0) {
                mSttModeSendDirectly = true;
                mCurrentExtensionStatus = ExtensionStatus.STT_SEND;
                mDefaultInteractStatus = ExtensionStatus.STT_SEND;
            } else if (conversationManager.voice_recognition_position == 1) {
                mSttModeSendDirectly = false;
                mCurrentExtensionStatus = ExtensionStatus.HIDE;
                mDefaultInteractStatus = ExtensionStatus.INPUT;
            }
        } else {
            mBtnVoice.setVisibility(View.GONE);
            mCurrentExtensionStatus = ExtensionStatus.HIDE;
            mDefaultInteractStatus = ExtensionStatus.INPUT;
        }
    }
    private void updateFuncsShortcut() {
        if (mExtensionShortcut != null) {
            mExtensionShortcut.setData(NChatUIUtil.getIns().getChatBottomList(mActivity));
        }
    }

    private ExtensionStatus getSttStatusByMode() {
        // e.g. with mSttModeSendDirectly false the voice button leads to STT_EDIT.
        return mSttModeSendDirectly ? ExtensionStatus.STT_SEND : ExtensionStatus.STT_EDIT;
    }
    /**
     * waiterType 3 counts as a robot waiter; the plus list is rebuilt with the staff-service flag,
     * and for functype 0 the bottom grid is hidden for robots, posted through the handler so the
     * view change runs on the handler's thread.
     */
    private void switchViewByRobot() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        NConversationManager conversationManager =
                NSDKMsgUtils.getInstance().getConversationManager();
        if (globalUtil == null) {
            return;
        }
        boolean isRobotWaiter = conversationManager.waiterType == 3;
            updateFuncsInPlus(isRobotWaiter, conversationManager.enable_staffservice == 1);
        final boolean isRobot = isRobotWaiter;
        mExtensionHandler.post(new Runnable() {
            @Override
            public void run() {
                if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).functype == 0) {
                    mGridView.setVisibility(isRobot ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * Besides storing the flag, tells the shortcut bar and keeps the screen on while set, clearing
     * that window flag when released; with no activity only the flag and the shortcut bar change.
     */
    private void interceptStatusChange(boolean intercept) {
        mInterceptStatusChange = intercept;
        if (mExtensionShortcut != null) {
            mExtensionShortcut.onInterceptStatusChanged(intercept);
        }
        if (mActivity != null) {
            // 拦截期间保持屏幕常亮
            if (mInterceptStatusChange) {
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    private void changeToInputFromOtherStatus() {
        showInput();
    }

    private void toggleExtensionStatusWithInput(ExtensionStatus status) {
        toggleExtensionStatusWithTargetStatus(status, ExtensionStatus.INPUT);
    }

    private void toggleExtensionStatusWithSttSend(ExtensionStatus status) {
        toggleExtensionStatusWithTargetStatus(status, ExtensionStatus.STT_SEND);
    }

    private void toggleExtensionStatusWithHide(ExtensionStatus status) {
        toggleExtensionStatusWithTargetStatus(status, ExtensionStatus.HIDE);
    }

    // 已处于该状态时切换到目标状态，否则切换到该状态
    private void toggleExtensionStatusWithTargetStatus(ExtensionStatus status,
                                                       ExtensionStatus targetStatus) {
        // Example: in PLUS, a plus press with target HIDE gives HIDE, while pressing EMOJI from
        // PLUS gives EMOJI. INPUT on either side goes to showInput, which raises the keyboard and
        // lets onGlobalLayout switch the status once the keyboard height appears.
        if (status != null && targetStatus != null) {
            if (status.equals(mCurrentExtensionStatus)) {
                if (ExtensionStatus.INPUT.equals(targetStatus)) {
                    showInput();
                } else {
                    setExtensionStatus(targetStatus);
                }
            } else if (ExtensionStatus.INPUT.equals(status)) {
                showInput();
            } else {
                setExtensionStatus(status);
            }
        }
    }

    /**
     * Interception blocks every change made here during recording; setting the status it already
     * has still re-runs every switch step.
     */
    private void setExtensionStatus(ExtensionStatus status) {
        if (status != null && !mInterceptStatusChange) {
            mCurrentExtensionStatus = status;
            switchExtensionStatusByCurrent();
        }
    }

    /**
     * Order matters: checkStt in switchBtnByCurrentStatus reads mDefaultInteractStatus, so
     * switchDefaultInteractStatus must run before it.
     */
    private void switchExtensionStatusByCurrent() {
        switchDefaultInteractStatus();
        switchInputByCurrentStatus();
        switchContainerHeightByCurrentStatus();
        switchBtnByCurrentStatus();
        switchContentByCurrentStatus();
        switchShortcutByCurrentStatus();
        prepareEnginesForCurrentStatus();
    }

    /**
     * HIDE, PLUS and STT_EDIT leave the default untouched, so closing the plus panel returns to
     * the mode it was opened from.
     */
    private void switchDefaultInteractStatus() {
        if (ExtensionStatus.STT_SEND.equals(mCurrentExtensionStatus)) {
            mDefaultInteractStatus = ExtensionStatus.STT_SEND;
        } else if (ExtensionStatus.INPUT.equals(mCurrentExtensionStatus)
                || ExtensionStatus.EMOJI.equals(mCurrentExtensionStatus)
                || ExtensionStatus.ALBUM.equals(mCurrentExtensionStatus)
                || ExtensionStatus.VOICE.equals(mCurrentExtensionStatus)) {
            mDefaultInteractStatus = ExtensionStatus.INPUT;
        }
    }

    private void switchInputByCurrentStatus() {
        // Every status other than INPUT hides the keyboard, HIDE included.
        if (ExtensionStatus.INPUT.equals(mCurrentExtensionStatus)) {
            showInput();
        } else {
            hideInput();
        }
    }

    /**
     * HIDE, VOICE and STT_SEND collapse the container to height 0 and GONE; every other status,
     * INPUT included, shows it at mContainerTargetHeight with that status's fragment, which for
     * INPUT is the empty one.
     */
    private void switchContainerHeightByCurrentStatus() {
        boolean hideContainer = ExtensionStatus.HIDE.equals(mCurrentExtensionStatus)
                || ExtensionStatus.VOICE.equals(mCurrentExtensionStatus)
                || ExtensionStatus.STT_SEND.equals(mCurrentExtensionStatus);
        mExtensionContainer.setTargetHeight(hideContainer ? 0 : mContainerTargetHeight);
        if (hideContainer) {
            mExtensionContainer.setVisibility(View.GONE);
        } else {
            mExtensionContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only STT_SEND binds this view as the speech listener; an active listening session is stopped
     * on every status change.
     */
    private void prepareEnginesForCurrentStatus() {
        if (mSttKernal != null) {
            if (ExtensionStatus.STT_SEND.equals(mCurrentExtensionStatus)) {
                mSttKernal.setViewListener(this);
            }
            if (mSttKernal.isListening()) {
                mSttKernal.stopListening();
            }
        }
    }

    /**
     * Builds the map first if needed; the fragment for the current status is shown and told it is
     * visible, the rest are hidden and told they are not. The shared EmptyFragment is visited once
     * per status mapped to it, but Fragment equality is by instance, so each visit gets the same
     * result.
     */
    private void switchContentByCurrentStatus() {
        try {
            if (mExtensionMap == null) {
                initExtensions();
            }
            if (mFragmentManager != null) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                for (BaseChatExtensionFragment fragment : mExtensionMap.values()) {
                    if (fragment.equals(mExtensionMap.get(mCurrentExtensionStatus))) {
                        transaction.show(fragment);
                        fragment.onVisiabilityChanged(true);
                        continue;
                    }
                    transaction.hide(fragment);
                    fragment.onVisiabilityChanged(false);
                }
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void switchShortcutByCurrentStatus() {
        if (mExtensionShortcut != null) {
            // Lets the shortcut bar mark the entry that matches the current status.
            mExtensionShortcut.resetCheck(mCurrentExtensionStatus);
        }
    }

    private void switchBtnByCurrentStatus() {
        // Clears the input guide first, then updates each button group for the current status.
        hideInputGuideArea();
        checkHide();
        checkVoice();
        checkPlus();
        checkStt();
    }

    private void sendRobotSwitchMsgLimited() {
        // Sends the robot-to-human switch request and then closes the panel.
        sendRobotSwitchMsgNormal();
        hide();
    }
    private void startStt() {
        // Publishes START_STT to observers before starting recognition.
        ObserverTools.getInstance(ObMsgBean.START_STT).setMsg(ObMsgBean.START_STT);
        if (mSttKernal != null) {
            mSttKernal.startListening();
        }
    }
    private void stopStt() {
        if (mSttKernal != null) {
            mSttKernal.stopListening();
        }
    }

    /**
     * Runs on every layout pass but acts only when the keyboard height changes: a shown keyboard
     * stores its height and forces INPUT, a hidden keyboard closes the panel if it was in INPUT,
     * or else trims the stored height and re-applies the container height.
     */
    @Override
    public final void onGlobalLayout() {
        try {
            // Only positive heights count as a shown keyboard; 0 or less is treated as hidden.
            int inputHeight = IpUtil.getInputMethodHeight(mEditTextContent);
            if (mLastInputMethodHeight != inputHeight) {
                mLastInputMethodHeight = inputHeight;
                if (mLastInputMethodHeight > 0) {
                    // Example: at density 3, 320dp is 960px, so a 1100px keyboard yields 960 while
                    // an 800px keyboard stays 800.
                    mContainerTargetHeight = Math.min(mLastInputMethodHeight,
                            XNUIUtils.dp2px(getContext(), 320.0F));

                    // Saved so initExtensions can restore the height in a later session before the
                    // keyboard has been shown.
                    IpUtil.saveInputMethodHeight(getContext(), mContainerTargetHeight);

                    // The keyboard appearing always ends in INPUT, even when a panel such as EMOJI
                    // was open; this path bypasses setExtensionStatus and its interception check.
                    if (mCurrentExtensionStatus != ExtensionStatus.INPUT) {
                        mCurrentExtensionStatus = ExtensionStatus.INPUT;
                        switchExtensionStatusByCurrent();
                    }
                } else if (ExtensionStatus.INPUT.equals(mCurrentExtensionStatus)) {
                    hide();
                }  else {
                    // At density 3, 280dp is 840px, so a stored 960 shrinks to 840 while 800 is
                    // kept.
                    mContainerTargetHeight = Math.min(mContainerTargetHeight,
                            XNUIUtils.dp2px(getContext(), 280.0F));
                    switchContainerHeightByCurrentStatus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void checkHide() {
        // Notifies the edit-click listener whenever any non-HIDE status is applied, not only on a
        // real tap of the field.
        if (!ExtensionStatus.HIDE.equals(mCurrentExtensionStatus)) {
            if (onEditClickListener != null) {
                onEditClickListener.onEditClick();
            }
        }
    }

    /**
     * VOICE swaps the edit row for the hold-to-talk button; checkStt runs afterwards and may
     * change the edit row's visibility again.
     */
    private void checkVoice() {
        if (ExtensionStatus.VOICE.equals(mCurrentExtensionStatus)) {
            mBtnVoiceRecord.setVisibility(View.VISIBLE);
            mLlEditContainer.setVisibility(View.GONE);
        } else {
            mBtnVoiceRecord.setVisibility(View.GONE);
            mLlEditContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While PLUS is open both plus buttons show the hide icon; every other status shows the plus
     * icon.
     */
    private void checkPlus() {
        if (mBtnPlus != null) {
            mBtnPlus.setImageDrawable(XNThemeManager.getDrawable(
                    ExtensionStatus.PLUS.equals(mCurrentExtensionStatus)
                            ? R.drawable.nt_chat_btn_hide : R.drawable.nt_chat_btn_plus));
        }
        if (btn_plus_kf != null) {
            btn_plus_kf.setImageDrawable(XNThemeManager.getDrawable(
                    ExtensionStatus.PLUS.equals(mCurrentExtensionStatus)
                            ? R.drawable.nt_chat_btn_hide : R.drawable.nt_chat_btn_plus));
        }
    }

    /**
     * The direct-speech controls show in STT_SEND, and also in PLUS or HIDE when the default is
     * STT_SEND, so opening and closing the plus panel keeps them in place; the edit row turns
     * INVISIBLE here, which keeps its space.
     */
    private void checkStt() {
        if (ExtensionStatus.STT_SEND.equals(mCurrentExtensionStatus)
                || (ExtensionStatus.PLUS.equals(mCurrentExtensionStatus)
                && ExtensionStatus.STT_SEND.equals(mDefaultInteractStatus))
                || (ExtensionStatus.HIDE.equals(mCurrentExtensionStatus)
                && ExtensionStatus.STT_SEND.equals(mDefaultInteractStatus))) {
            mBtnVoice.setImageDrawable(
                    XNThemeManager.getDrawable(R.drawable.nt_chat_keyboard2));
            mBtnSttDirect.setVisibility(View.VISIBLE);
            mCv.setVisibility(View.VISIBLE);
            mLlEditContainer.setVisibility(View.INVISIBLE);
            mEditTextContent.setVisibility(View.GONE);
        } else if (ExtensionStatus.STT_EDIT.equals(mCurrentExtensionStatus)) {
            mBtnVoice.setImageDrawable(
                    XNThemeManager.getDrawable(R.drawable.nt_chat_keyboard2));
            mBtnSttDirect.setVisibility(View.GONE);
            mCv.setVisibility(View.GONE);
            mLlEditContainer.setVisibility(View.VISIBLE);
            mEditTextContent.setVisibility(View.VISIBLE);
        } else {
            mBtnVoice.setImageDrawable(
                    XNThemeManager.getDrawable(R.drawable.nt_chat_btn_stt));
            mBtnSttDirect.setVisibility(View.GONE);
            mCv.setVisibility(View.GONE);
            mEditTextContent.setVisibility(View.VISIBLE);
        }
    }
    private void hideInput() {
        // Only hides the keyboard; the status change follows in onGlobalLayout once the measured
        // height drops.
        mInputMethodManager.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * The field is made visible and focused first so showSoftInput has a focused view to serve;
     * the status switches to INPUT later, in onGlobalLayout, when the keyboard height appears.
     */
    private void showInput() {
        mEditTextContent.setVisibility(View.VISIBLE);
        mEditTextContent.requestFocus();
        mInputMethodManager.showSoftInput(mEditTextContent, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Checks audio, storage and phone-state permissions through PermissionUtils with argument 1;
     * only a return value of 50003 counts as granted, anything else shows the authority toast and
     * returns false.
     */
    private boolean checkPermission() {
        boolean permissionGranted;

        String[] mPermissionList = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        if (PermissionUtils.checkPermissions(mActivity, 1, mPermissionList)
                == 50003) {
            permissionGranted = true;
        } else {
            ToastUtils.getInstance().showToast(mContext, R.string.xn_toast_authority);
            permissionGranted = false;
        }
        mPermissionGranted = permissionGranted;
        return permissionGranted;
    }
    /**
     * Clicks are ignored during recording, while isTouchVoice is set, while queuing with
     * waiterType 1 (after a toast), and while a video chat is starting; the view argument is not
     * consulted.
     */
    private boolean isNotClickable(View view) {
        NConversationManager conversationManager =
                NSDKMsgUtils.getInstance().getConversationManager();
        if (mInterceptStatusChange) {
            return true;
        }

        if (conversationManager.isTouchVoice) {
            return true;
        }

        if (conversationManager.isQueuing &&
                (conversationManager.waiterType == 1)) {
            ToastUtils.getInstance().showBottomToast(getContext()
                    .getApplicationContext(), getContext().getResources()
                    .getString(R.string.xn_queuing_toast));
            return true;
        }

        if (VideoChatProxy.getInstance().isStarting()) {
            return true;
        }
        return false;
    }
    // 超长文本确认后按每段400字分批发送
    private final XNGeneralDialog.OnCustomDialogListener moreText =
            new XNGeneralDialog.OnCustomDialogListener() {
                @Override
                public void confirm(String text) {
                    // Confirm cancels any earlier run, then sends the current edit text in
                    // 400-character pieces through xnTimer and clears the field at once; pieces
                    // come from the content captured here, so later edits do not change them.
                    if (xnTimer == null) {
                        return;
                    }
                    xnTimer.cancel();
                    //发送文本消息
                    final String content = mEditTextContent.getText().toString();
                    // Ceiling division: 950 characters give 2 + 1 = 3 pieces, while 800 give
                    // exactly 2.
                    final int size = content.length() / 400
                            + (content.length() % 400 == 0
                            ? 0 : 1);

                    // Fires size times at 500 ms intervals; pieces are indexed by count - 1, so
                    // count 1 sends [0,400), count 2 sends [400,800) and the last count takes the
                    // rest, e.g. [800,950).
                    xnTimer.intervalTimeEnd(500, size,
                            new XNTimer.OnIntervalTimeEndListener() {
                                @Override
                                public void OnIntervalTimeEnd(int count) {
                                    try {
                                        // The last piece runs to the end of the text, since count
                                        // * 400 would pass the end for a partial piece.
                                        if (count == size) {
                                            NSDKMsgUtils.getInstance()
                                                    .sendTextMsg(
                                                    content.substring((count - 1)
                                                                    * 400,
                                                            content.length()));
                                        } else {
                                            NSDKMsgUtils.getInstance()
                                                    .sendTextMsg(content.substring((count - 1)
                                                                    * 400,
                                                            count * 400));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    // Cleared right away, before the timed pieces go out; content was already
                    // copied.
                    mEditTextContent.setText("");
                }

                @Override
                public void back(String content) {

                }
            };
    private void sendNormalMsg() {
        // Reads the field and delegates; guide items use the string overload directly.
        if (mEditTextContent != null) {
            String content = mEditTextContent.getText().toString();
            sendNormalMsg(content);
        }
    }

    /**
     * Clears the guide, then empty text shows the error toast through the application context
     * while non-empty text is trimmed and passed to the length check.
     */
    private void sendNormalMsg(String content) {
        hideInputGuideArea();
        if (!TextUtils.isEmpty(content)) {
            checkMsgLenth(content.trim());
        } else {
            try {
                Toast.makeText(GlobalUtilFactory.appContext, GlobalUtilFactory.appContext.getResources()
                        .getString(R.string.xn_toast_errorinput), Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Up to 400 characters are sent at once and the field cleared; 401 to 1000 open a confirmation
     * dialog whose confirm sends in batches through moreText; over 1000 only show a toast and keep
     * the text. E.g. 1200 characters are refused and 650 prompt the dialog.
     */
    private void checkMsgLenth(String content) {
        if (content.length() > 1000) {
            ToastUtils.getInstance().showToast(
                    getContext().getApplicationContext(),
                    getContext().getResources()
                            .getString(R.string.xn_inputtext_size));
        } else if (content.length() > 400) {
            String message = getResources().getString(R.string.xn_app_more_text);
            String okStr = getResources().getString(R.string.xn_custom_send);
            String noStr = getResources().getString(R.string.xn_cancel);
            XNGeneralDialog dialog = new XNGeneralDialog(mActivity
                    , R.style.XNDialog);
            dialog.builder(dialog, message, okStr, noStr, moreText).show();
        } else {
            NSDKMsgUtils.getInstance().sendTextMsg(content);
            mEditTextContent.setText("");
        }
    }

    //发送用户输入的实时数据
    private void sendPredictMsg(CharSequence sequence) {
        // Called from the watcher for each change, so every non-empty intermediate text is sent as
        // a predict message.
        String content = sequence.toString();
        if (!TextUtils.isEmpty(content)) {
            NSDKMsgUtils.getInstance().sendPredictMsg(content);
        }
    }

    private void sendRobotSwitchMsgNormal() {
        NLogger.t("输入面板").i("Send switch robot to hum msg");
        NSDKMsgUtils.getInstance().sendRobotSwitchMsg();
    }

    /**
     * Order matters: the fragment manager must exist before initExtensions adds fragments, and
     * views must be found before voice binding and listeners. switchContentByCurrentStatus then
     * shows the fragment for the starting HIDE status.
     */
    @Override
    public void init(@NonNull FragmentActivity activity, View aboveElement) {
        mContext = activity;
        mActivity = activity;
        mAboveElement = aboveElement;
        initFragmentManager();
        initView();
        initVoiceKernal();
        initSttKernal();
        initExtensions();
        initListener();
        initInputGuide();
        switchContentByCurrentStatus();
        // Subscribes to START_PLAY_VOICE; onNext stops speech recognition when that message
        // arrives.
        ObserverTools.getInstance(ObMsgBean.START_PLAY_VOICE).addXNObserver(mContext, this);
        mHasFinishedInit = true;
    }

    @Override
    public void updateConfig() {
        try {
            // Builds the plus list with robot and staff flags both true; refreshRobotStatus later
            // rebuilds it from the real waiter type.
            updateFuncsInPlus(true, true);
            synchronized (this) {
                // Inside the lock: the shortcut bar is created for functype 0, the speech mode is
                // picked and the resulting status applied; any exception, such as a missing global
                // util, skips the remaining steps.
                if (!mIsFirstUpdateOfConfig) {
                    if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).functype == 0) {
                        initFuncShortcut();
                    }
                    initSttMode();
                    switchExtensionStatusByCurrent();
                }
            }
            updateFuncsShortcut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasFinishedInit() {
        return mHasFinishedInit;
    }

    /**
     * Reports hidden unless the status is INPUT and the keyboard is actually showing, so an open
     * EMOJI panel still counts as hidden.
     */
    @Override
    public boolean isHide() {
        return !ExtensionStatus.INPUT.equals(mCurrentExtensionStatus)
                || !IpUtil.isInputMeghodShowing(this);
    }

    /**
     * Sets HIDE, which is ignored during recording, and clears the guide list; the return value is
     * always false.
     */
    @Override
    public boolean hide() {
        setExtensionStatus(ExtensionStatus.HIDE);
        mInputGuideAdapter.updateData("", mEmptyInputGuideList);
        return false;
    }

    /**
     * Records the evaluation state in NChatUIUtil and reloads the shortcut data so the bar
     * reflects it; any exception is swallowed.
     */
    @Override
    public void refreshEvaluateFunction(boolean evaluated) {
        try {
            if (evaluated) {
                NChatUIUtil.getIns().setEvaluateSuccess(getContext().getApplicationContext());
            } else {
                NChatUIUtil.getIns().refreshEvaluateSuccess(getContext().getApplicationContext());
            }
            if (mExtensionShortcut != null) {
                mExtensionShortcut.setData(NChatUIUtil.getIns().getChatBottomList(mActivity));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Ignored in INPUT status and for the exact text "."; a null text throws at the equals call.
     */
    @Override
    public void setTextToEdit(String text) {
        if (ExtensionStatus.INPUT.equals(mCurrentExtensionStatus)) {
            return;
        }
        if (text.equals(".")) {
            return;
        }
        if (mEditTextContent != null) {
            mEditTextContent.setText(text);
        }
    }

    /**
     * Returns trimmed text, or an empty string without a field, unlike getEditContent, which
     * returns the raw text or null.
     */
    @Override
    public String getTextFromEdit() {
        return mEditTextContent == null ? "" : mEditTextContent.getText().toString().trim();
    }

    /**
     * Removes pending handler messages first so none run against the fields nulled below, then
     * clears the input method manager's references to this activity's views and detaches the
     * watcher, touch listener and plus-function callback.
     */
    @Override
    public void destroy() {
        mExtensionHandler.removeCallbacksAndMessages(null);
        // Must run before mActivity is nulled, since it needs the activity to reach the input
        // method manager.
        fixInputMethodManagerLeak(mActivity);
        mEditTextContent.removeTextChangedListener(mTextWatcher);
        // Clears input state, such as held meta keys, stored in the editable's spans.
        TextKeyListener.clear(mEditTextContent.getText());
        mEditTextContent.setHint(null);
        mEditTextContent.setOnTouchListener(null);
        setOnEditClickListener(null);
        NSDKMsgUtils.getInstance().setOnDefaultPlusFuncClickListener(null);
        onTouchListener = null;
        mActivity = null;
        mContext = null;
        mEditTextContent = null;
    }

    // 清除InputMethodManager中对当前页面视图的引用，避免内存泄漏
    private void fixInputMethodManagerLeak(Context context) {
        // Checks three private fields of the input method manager by reflection and nulls those
        // holding a view of this context; a field missing on the running platform throws and is
        // skipped.
        if (context == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        for (String fieldName : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field declaredField = inputMethodManager.getClass().getDeclaredField(fieldName);
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                Object value = declaredField.get(inputMethodManager);
                if (value != null && value instanceof View) {
                    // A view from another context ends the whole loop, e.g. if mServedView holds
                    // another activity's view, mNextServedView is not examined.
                    if (((View) value).getContext() != context) {
                        return;
                    }
                    declaredField.set(inputMethodManager, null);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOutClick() {
        NLogger.t("输入面板")
                .i("On out area clicked, the pannel should hide key board or funcs area for other extensions");
        // Taps outside the panel close it, except in STT_SEND and VOICE, where the speech or
        // hold-to-talk controls stay shown.
        if (!ExtensionStatus.STT_SEND.equals(mCurrentExtensionStatus)
                && !ExtensionStatus.VOICE.equals(mCurrentExtensionStatus)) {
            hide();
        }
    }

    @Override
    public void refreshRobotStatus() {
        // Rebuilds the plus list and grid for the current waiter type, then broadcasts
        // CHAT_ROBOT_CHANGE.
        switchViewByRobot();
        ObserverTools.getInstance(ObMsgBean.CHAT_ROBOT_CHANGE).setMsg(ObMsgBean.CHAT_ROBOT_CHANGE);
    }

    @Override
    public String getEditContent() {
        if (mEditTextContent != null) {
            return mEditTextContent.getText().toString();
        }
        return null;
    }

    @Override
    public void onGuideUpdate(InputGuideBean bean) {
        if (mLvGuide != null) {
            if (mInputGuideAdapter != null) {
                // Passes the keyword and matched list to the adapter that backs mLvGuide.
                mInputGuideAdapter.updateData(bean.getKeyword(), bean.getGuideList());
            }
        }
    }

    @Override
    public void replaceEditContentByGuideItem(String item) {
        if (mEditTextContent != null) {
            mEditTextContent.setText(item);
        }
    }

    @Override
    public void sendGuideItem(String item) {
        sendNormalMsg(item);
    }

    @Override
    public void hideInputGuideArea() {
        // Clearing means giving the adapter an empty keyword and the shared empty list.
        if (mInputGuideAdapter != null) {
            mInputGuideAdapter.updateData("", mEmptyInputGuideList);
        }
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    @Override
    public void onVolumeChanged(int volume) {
        if (mWv != null) {
            mWv.input(volume);
        }
    }

    @Override
    public void onBeginOfSpeech() {
        // Marks speech as running and empties the result buffer; the button animation starts only
        // if not already running, so a repeated begin does not restart it.
        mIsOnStt = true;
        mSttResultStr = "";
        if (mWv != null) {
            mWv.startPhaseShifting();
        }
        if (mBtnSttDirect != null) {
            if (mSttAnim != null) {
                mBtnSttDirect.setImageDrawable(mSttAnim);
                if (!mSttAnim.isRunning()) {
                    mSttAnim.start();
                }
            }
        }
        if (mCv != null) {
            mCv.start();
        }
    }

    @Override
    public void onEndOfSpeech() {
        // Resets the button to the idle image and stops the animation; the result buffer is kept
        // until onResult delivers the last part.
        mIsOnStt = false;
        if (mWv != null) {
            mWv.stopPhaseShifting();
        }
        if (mBtnSttDirect != null) {
            mBtnSttDirect.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_voice_stt_small_idle));
        }
        if (mSttAnim != null && mSttAnim.isRunning()) {
            mSttAnim.stop();
        }
        if (mCv != null) {
            mCv.stop();
        }
    }

    @Override
    public void onResult(String result, boolean isLast) {
        // Results are collected and the whole text is sent once the last result arrives.
        mSttResultStr = String.format("%s%s", mSttResultStr, result);
        // Example: results "hel" then "lo" with isLast true send "hello" once; a last result with
        // an empty total sends nothing. Text goes straight to sendTextMsg whenever this view is
        // the bound listener.
        if (isLast && !TextUtils.isEmpty(mSttResultStr)) {
            NSDKMsgUtils.getInstance().sendTextMsg(mSttResultStr);
            mSttResultStr = "";
        }
    }

    @Override
    public void onError(int errorCode) {
        // Stops listening on any error; code 20001 shows the network toast, every other code the
        // no-result toast.
        mSttKernal.stopListening();
        if (errorCode == 20001) {
            ToastUtils.getInstance().showToast(mContext, R.string.xn_voice_error_net_invalid);
        } else {
            ToastUtils.getInstance().showToast(mContext, R.string.xn_voice_error_no_result);
        }
    }

    @Override
    public void onClick(View v) {
        // After the clickability guard, every click first stops speech listening, then dispatches
        // by view id.
        if (isNotClickable(v)) {
            return;
        }
        if (mSttKernal != null) {
            mSttKernal.stopListening();
        }
        if (v.getId() == R.id.iv_emoji) {
            setExtensionStatus(ExtensionStatus.EMOJI);
        } else if (v.getId() == R.id.btn_stt_direct) {
            if (VideoChatProxy.getInstance().isStarting()) {
                ToastUtils.getInstance().showToast(getContext(),
                        getContext().getResources().getString(R.string.xn_toast_chat_video_staring));
                return;
            }
            // A tap while speaking stops recognition; otherwise permissions are checked and
            // recognition starts only when they are granted.
            if (mSttKernal != null) {
                if (mIsOnStt) {
                    stopStt();
                } else if (checkPermission()) {
                    startStt();
                }
            }
        } else if (v.getId() == R.id.btn_plus) {
            // With STT_SEND as default, pressing plus while the plus panel is open returns to
            // direct speech; otherwise it closes to HIDE.
            if (ExtensionStatus.STT_SEND.equals(mDefaultInteractStatus)) {
                toggleExtensionStatusWithSttSend(ExtensionStatus.PLUS);
            } else {
                toggleExtensionStatusWithHide(ExtensionStatus.PLUS);
            }
        } else if (v.getId() == R.id.btn_plus_kf) {
            if (ExtensionStatus.STT_SEND.equals(mDefaultInteractStatus)) {
                toggleExtensionStatusWithSttSend(ExtensionStatus.PLUS);
            } else {
                toggleExtensionStatusWithHide(ExtensionStatus.PLUS);
            }
        } else if (v.getId() == R.id.btn_voice) {
            // From an INPUT default the voice button toggles to the speech status for the mode,
            // and back to keyboard on a second press; from an STT_SEND default it goes to keyboard
            // input, or back to STT_SEND if INPUT is already current.
            if (ExtensionStatus.INPUT.equals(mDefaultInteractStatus)) {
                toggleExtensionStatusWithInput(getSttStatusByMode());
            } else {
                toggleExtensionStatusWithSttSend(ExtensionStatus.INPUT);
            }
        } else if (v.getId() == R.id.btn_send) {
            sendNormalMsg();
        } else if (v.getId() == R.id.btn_send2) {
            sendNormalMsg();
        } else if (v.getId() == R.id.btn_transfer) {
            sendRobotSwitchMsgLimited();
        }
    }

    @Override
    public void onDefaultPlusFunctionClick(String functionName) {
        // Matches the function name against localized strings, so only the album, voice, transfer
        // and emoji names change the panel; other names are ignored here.
        if (!TextUtils.isEmpty(functionName)) {
            if (mContext != null) {
                if (functionName.equals(mContext.getResources().getString(R.string.xn_function_album))) {
                    setExtensionStatus(ExtensionStatus.ALBUM);
                } else if (functionName.equals(mContext.getResources().getString(R.string.xn_function_voice))) {
                    setExtensionStatus(ExtensionStatus.VOICE);
                } else if (functionName.equals(mContext.getResources().getString(R.string.xn_function_trans))) {
                    sendRobotSwitchMsgLimited();
                } else if (functionName.equals(mContext.getResources().getString(R.string.xn_function_emoji))) {
                    setExtensionStatus(ExtensionStatus.EMOJI);
                }
            }
        }
    }

    @Override
    public void onRecordStart() {
        // Recording locks status changes and switches the button label; onRecordStop reverses
        // both.
        mBtnVoiceRecord.setText(R.string.xn_sdk_loosestop);
        interceptStatusChange(true);
        if (mVoiceRemindPop != null) {
            mVoiceRemindPop.onRecordStart();
        }
    }

    @Override
    public void onRecordStop() {
        // Releases the lock set by onRecordStart, which also clears the keep-screen-on flag.
        mBtnVoiceRecord.setText(R.string.xn_sdk_presstalk);
        interceptStatusChange(false);
        if (mVoiceRemindPop != null) {
            mVoiceRemindPop.onRecordStop();
        }
    }

    @Override
    public void onTouchBottom() {
        mBtnVoiceRecord.setText(R.string.xn_sdk_loosestop);
        if (mVoiceRemindPop != null) {
            mVoiceRemindPop.onTouchBottom();
        }
    }

    @Override
    public void onTouchTop() {
        // Finger position during recording only changes the label and popup; the interception lock
        // stays on.
        mBtnVoiceRecord.setText(R.string.xn_releasetotalk);
        if (mVoiceRemindPop != null) {
            mVoiceRemindPop.onTouchTop();
        }
    }

    @Override
    public void onVolumeChange(int volume) {
        if (mVoiceRemindPop != null) {
            mVoiceRemindPop.onVolumeChange(volume);
        }
    }

    @Override
    public void onTimeUpdate(int time, String timeStr) {
        if (mVoiceRemindPop != null) {
            mVoiceRemindPop.onTimeUpdate(time, timeStr);
        }
    }

    @Override
    public void onNext(int type, Object... objects) throws Exception {
        // Any message observed from ObserverTools stops speech recognition.
        stopStt();
    }

    /**
     * The remaining speech and navigation callbacks are required by the interfaces and do nothing
     * here.
     */
    @Override
    public void onIFlyDestroy() {
    }

    @Override
    public void onInit(int code) {
    }

    @Override
    public void onLost() {
    }

    @Override
    public void setNavigationbar(String title, String subTitle) {
    }

    /**********************************************************************************************
     **********                        以下为内部接口                                  **********
     **********************************************************************************************/
    public interface OnEditClickListener {
        /**
         * 当输入框被点击
         */
        void onEditClick();
    }
}
