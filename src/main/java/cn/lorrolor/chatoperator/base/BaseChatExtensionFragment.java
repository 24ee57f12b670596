/*
 * Base for the fragments shown in the chat input panel, driving their setup through a fixed order
 * of hooks. onCreate hands the arguments to initCustomData and reapplies any saved hidden state.
 * onCreateView sets the screen density, then calls initView, and onViewCreated calls initListener.
 * initData runs only after onActivityCreated, and only while the user-visible hint is true.
 * Subclasses talk to the chat controller through the Handler given in setChatArguments by sending
 * Message codes with sendInfoToController.
 */
package cn.lorrolor.chatoperator.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.lorrolor.network.utils.NLogger.NLogger;

import com.lorrolor.nttools.XNScreenTool;

import java.util.Objects;

public abstract class BaseChatExtensionFragment extends Fragment implements IChatOperatorEvent {

	/**
	 * 用户为人工时
	 */
	private static final int USER_TYPE_HUM = 100;
	/**
	 * 用户为机器客服时
	 */
	protected static final int USER_TYPE_ROBOT = 200;
	/**
	 * 保存状态key值，是否隐藏操作
	 */
	private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

	/**
	 * 聊天输入区域回调
	 */
	private Handler mControlHandler;
	/**
	 * 用户类型（人工和机器人）
	 */
	private int mUserType = USER_TYPE_HUM;
	/**
	 * 需要填充的自定义控制
	 */
	private View mRootView;
	protected Context mContext;
	protected EditText mEditTextToControl;
	private Bundle mBundle;
	/**
	 * Set only in onActivityCreated, so setUserVisibleHint cannot call initData before the view
	 * and activity exist.
	 */
	private boolean mViewHasAttached = false;
	/**
	 * needRefreshData always returns true, so this flag stays true and initData runs again each
	 * time the fragment becomes visible after attach.
	 */
	private boolean mNeedRefreshData = true;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBundle = getArguments();
		initCustomData(mBundle);
		restoreHiddenStatus(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mContext = inflater.getContext();
		// The inflater's context must be an Activity, otherwise this cast throws
		// ClassCastException.
		Activity context = (Activity) mContext;
		//在fragment创建视图时设置屏幕密度
		XNScreenTool.setCustomDensity(context, context.getApplication());
		mRootView = initView(inflater, container, savedInstanceState);
		ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
		mRootView.setLayoutParams(layoutParams);
		return mRootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initListener();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mViewHasAttached = true;
		// Falls back to the application context only if onCreateView never set a context.
		mContext = mContext == null ? Objects.requireNonNull(getActivity()).getApplicationContext() : mContext;

		// Covers a fragment that is already visible when its activity is created, since
		// setUserVisibleHint may have fired before mViewHasAttached was set.
		if (getUserVisibleHint()) {
			if (mNeedRefreshData) {
				mNeedRefreshData = needRefreshData();
				initData();
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Both conditions are needed: before attach the view fields are not bound yet.
			if (mViewHasAttached && mNeedRefreshData) {
				mNeedRefreshData = needRefreshData();
				initData();
			}
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		outState.putBoolean(STATE_SAVE_IS_HIDDEN, this.isHidden());
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Pending controller messages are dropped so the controller gets nothing from a destroyed
		// panel.
		if (null != mControlHandler) {
			mControlHandler.removeCallbacksAndMessages(null);
		}
		mControlHandler = null;
		mEditTextToControl = null;

		recycle();
	}

	/**
	 * 设置参数传递
	 *
	 * @param userType    用户类型`{@link #USER_TYPE_HUM}`和 `{@link #USER_TYPE_ROBOT}`
	 * @param mHandler    回调Handler
	 * @param inputEditor 输入框
	 */
	public final void setChatArguments(int userType, Handler mHandler, EditText inputEditor) {
		// Must be called before any request method: while mControlHandler is null,
		// sendInfoToController drops messages without logging.
		mUserType = userType;
		mControlHandler = mHandler;
		mEditTextToControl = inputEditor;
	}

	/**
	 * 调用发送请求默认的高度
	 */
	public void requestDefaultContainerHeight() {
		float containerHeight = getContainerHeight();
		requestContainerHeight(containerHeight);
	}

	/**
	 * 初始化隐藏状态
	 *
	 * @param savedInstanceState
	 */
	private void restoreHiddenStatus(@Nullable Bundle savedInstanceState) {
		if (null != savedInstanceState) {
			boolean isHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
			// Throws if no FragmentManager is available; the transaction shows or hides this
			// fragment to match the value saved in onSaveInstanceState.
			FragmentTransaction ft = Objects.requireNonNull(getFragmentManager()).beginTransaction();
			if (isHidden) {
				ft.hide(this);
			} else {
				ft.show(this);
			}
			ft.commit();
		}
	}

	/**
	 * 是否更新数据时用于标记需要刷新数据
	 *
	 * @return true代表刷新数据；false 代表看需求而定
	 */
	private boolean needRefreshData() {
		// Returning false would make initData run only on the first visible attach.
		return true;
	}

	/**
	 * 当前功能需要的窗口高度（默认给0.1标示隐藏键盘）
	 *
	 * @return 需要的窗口高度
	 */
	protected float getContainerHeight() {
		// Subclasses that show a panel override this, as CameraSelectFragment and EmojiFragment do
		// with 235.
		return 0.1f;
	}

	/**
	 * 初始化自定义数据
	 *
	 * @param arguments
	 */
	protected void initCustomData(@Nullable Bundle arguments) {
	}

	protected abstract View initView(LayoutInflater inflater, @Nullable
			ViewGroup container, @Nullable Bundle arguments);

	/**
	 * 初始化事件
	 */
	protected void initListener() {
	}

	/**
	 * 初始化数据
	 */
	protected void initData() {
	}

	/**
	 * 回收
	 */
	protected void recycle() {
	}

	/**
	 * 面板可见状态变化
	 *
	 * @param isVisiable 是否可见
	 */
	public void onVisiabilityChanged(boolean isVisiable) {
	}

	/**
	 * 共同的事件封装
	 */

	/**
	 * 普通事件向控制器返回消息
	 *
	 * @param commandType 事件类型
	 * @param obj         传递参数
	 */
	protected final void sendInfoToController(int commandType, int uType, int position, Object obj) {
		if (null != mControlHandler) {
			NLogger.t("输入面板").i("what : " + commandType + ", arg1 : " + uType + ", arg2 : " + position + ", obj : " + obj);
			// what carries the command code, arg1 the user type or flag, arg2 the position, and
			// obj the payload.
			mControlHandler.sendMessage(Message.obtain(mControlHandler, commandType, uType, position, obj));
		}
	}

	/**
	 * 请求调整容器的高度
	 *
	 * @param containerHeight 高度
	 */
	private void requestContainerHeight(float containerHeight) {
		// Command code 1 is a height request, with the height boxed as a Float in obj.
		sendInfoToController(1, 0, 0, containerHeight);
	}


	/**
	 * 请求收起键盘
	 */
	protected final void requestHide() {
		// Command code 0 asks the controller to hide the keyboard and carries no payload.
		sendInfoToController(0, 0, 0, null);
	}

	/**
	 * 请求修改聊天输入框是否可编辑状态
	 */
	protected final void requestInterceptStatusChange(boolean isIntercept) {
		// Command code 5; arg1 is 0 when input is intercepted and 1 when it is not.
		sendInfoToController(5, isIntercept ? 0 : 1, 0, null);
	}
}
