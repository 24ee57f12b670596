/*
 * Builds the chat plus-panel function entries and handles clicks on them. getChatBottomList clears
 * the shortcut functions held by XNSDKUICore, registers system functions according to
 * GlobalUtilFactory.clientType and the conversation manager's enable flags, and returns at most
 * the first five. setFunctionsClick gives FunctionCallBack one callback over the default plus and
 * shortcut entries. On a click it blocks while queuing, finds the matching entry, runs the
 * permission and evaluation checks, then calls a listener or starts an activity.
 * setEvaluateSuccess and refreshEvaluateSuccess set isClickable on the evaluation entry returned
 * by getAllShortCutFunctions.
 */
package cn.lorrolor.chatuicore;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.lorrolor.album.ShowAlbumActivity;
import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.conversation.cManager.ConversationInfo;
import cn.lorrolor.evaluation.EvaluationActivity;
import cn.lorrolor.funcplus.FunctionCallBack;
import cn.lorrolor.funcplus.FunctionSettingsBody;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.permisions.PermissionUtils;
import cn.lorrolor.video.RecordVideoActivity;

import com.lorrolor.nttools.RomUtils;
import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;

public class NChatUIUtil {

    /**
     * Created on the first getIns call and reused after that.
     */
    private static NChatUIUtil util;

    /**
     * 为了拿到多个工具展示在气泡界面
     * @param context
     * @return
     */
    public ArrayList<FunctionSettingsBody> getChatBottomList(Context context) {
        // Clearing first makes each call rebuild the shortcut list from the current settings
        // instead of adding onto the entries a previous call registered; the clear runs even when
        // the method then returns null below.
        XNSDKUICore.getInstance().clearshortCutFunctions();

        // Returns null rather than an empty list when the global util or the conversation manager
        // is absent, so callers must check for null.
        if (GlobalUtilFactory.getGlobalUtil() == null) {
            return null;
        }

        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();

        if (conversationManager == null) {
            return null;
        }

        // Album and camera are always added for client type 1; for client type 2 they depend on
        // enable_picture being 1; any other client type gets neither.
        if ((conversationManager.enable_picture == 1 && GlobalUtilFactory.clientType == 2) || (GlobalUtilFactory.clientType == 1)) {
            //相册
            XNSDKUICore.getInstance().addSystemPlusFunction(null,
                    context.getString(R.string.xn_function_album),
                    R.drawable.nt_new_chat_album_style, false
                    , 1);

            //拍照
            XNSDKUICore.getInstance().addSystemPlusFunction(RecordVideoActivity.class,
                    context.getString(R.string.xn_function_camera),
                    R.drawable.nt_new_chat_camera_style, false
                    , 1);
        }

        // Client type 1 adds video unconditionally and the conversation-evaluate entry only when
        // isAvailableInviteEvaluate is set; that entry has no activity class because
        // checkFunctionPermissions handles its click.
        if (GlobalUtilFactory.clientType == 1) {
            //小视频
            XNSDKUICore.getInstance().addSystemPlusFunction(RecordVideoActivity.class,
                    context.getString(R.string.xn_function_video),
                    R.drawable.nt_new_chat_video_style, false
                    , 1);

            if (GlobalUtilFactory.getGlobalUtil().isAvailableInviteEvaluate) {
                //满意度评价
                XNSDKUICore.getInstance().addSystemPlusFunction(null,
                        context.getString(R.string.xn_function_conversation_evaluate),
                        R.drawable.nt_new_chat_evaluate_style, false
                        , 1);
            }
        }


        // Client type 2 gates video and evaluation on their own flags, and its evaluation entry
        // uses a different name string (xn_function_evaluate) that opens EvaluationActivity.
        if (GlobalUtilFactory.clientType == 2) {
            if (conversationManager.enable_smallVideo == 1) {
                //小视频
                XNSDKUICore.getInstance().addSystemPlusFunction(RecordVideoActivity.class,
                        context.getString(R.string.xn_function_video),
                        R.drawable.nt_new_chat_video_style, false
                        , 1);
            }

            if (conversationManager.enable_evaluate == 1) {
                //满意度评价
                XNSDKUICore.getInstance().addSystemPlusFunction(EvaluationActivity.class,
                        context.getString(R.string.xn_function_evaluate),
                        R.drawable.nt_new_chat_evaluate_style, false
                        , 1);
            }
        }

        // Emoji follows the same rule as album and camera: flag-gated for client type 2, always
        // for client type 1.
        if ((conversationManager.enable_face == 1 && GlobalUtilFactory.clientType == 2)
                || (GlobalUtilFactory.clientType == 1)) {
            //表情
            XNSDKUICore.getInstance().addSystemPlusFunction(null,
                    context.getString(R.string.xn_function_emoji),
                    R.drawable.nt_new_chat_emoji_style, false
                    , 1);

        }


        ArrayList<FunctionSettingsBody> fList = new ArrayList<>();

        List<FunctionSettingsBody> finalFunctionList = new ArrayList<>();

        FunctionSettingsBody functionSettingsBody = new FunctionSettingsBody();
        // The order returned here decides which entries survive the cap; for client type 2 with
        // every flag at 1, the calls above register album, camera, video, evaluate and emoji in
        // that order.
        finalFunctionList = XNSDKUICore.getInstance().getAllShortCutFunctions();
        //最多取前5个
        for (int i = 0; i < finalFunctionList.size(); i++) {
            functionSettingsBody = finalFunctionList.get(i);

            // The size check comes before the add, so the list never passes five; with seven
            // entries, indices 0 to 4 are added and the loop breaks at i = 5.
            if (fList.size() >= 5) {
                break;
            }
            fList.add(functionSettingsBody);
        }
        return fList;
    }

    /**
     * 点击满意度评价设置按钮状态
     *
     * @param context
     */
    public void setEvaluateSuccess(Context context) {
        // Matches on the display name, so only the client-type-2 evaluation entry is affected, not
        // the conversation-evaluate entry; it is disabled with no check of the conversation state.
        List<FunctionSettingsBody> aList = XNSDKUICore.getInstance().getAllShortCutFunctions();
        for (FunctionSettingsBody functionSettingsBody : aList) {
            if (functionSettingsBody.functionName.equals(context.getResources().getString(R.string.xn_function_evaluate))) {
                functionSettingsBody.isClickable = false;
            }
        }
    }

    /**
     * 刷新满意度评价设置按钮状态
     *
     * @param context
     */
    public void refreshEvaluateSuccess(Context context) {
        // Recomputes clickability from the current conversation: true only when the info exists,
        // evaluated is 0 and initiative_evaluate is set; for example evaluated = 1 gives false,
        // and a null info also gives false.
        List<FunctionSettingsBody> aList = XNSDKUICore.getInstance().getAllShortCutFunctions();
        for (FunctionSettingsBody functionSettingsBody : aList) {
            if (functionSettingsBody.functionName.equals(context.getApplicationContext().getResources().getString(R.string.xn_function_evaluate))) {
                ConversationInfo conversationInfo = NSDKMsgUtils.getInstance().getCurrentConversationInfo();
                functionSettingsBody.isClickable = (conversationInfo != null)
                        && conversationInfo.getEvaluated() == 0 &&
                        (conversationInfo.isInitiative_evaluate());
            }
        }
    }

    public static NChatUIUtil getIns() {
        if (null == util) {
            util = new NChatUIUtil();
        }
        return util;
    }

    /**
     * Registers the click callback; call it after the functions are registered, because the
     * callback captures a list built at call time, and entries added later are not seen until this
     * method runs again.
     */
    public void setFunctionsClick(Context context) {

        FunctionSettingsBody functionSettingsBody = new FunctionSettingsBody();
        ArrayList<FunctionSettingsBody> finalFunctionList = new ArrayList<>();

        // With no global util, no callback is registered at all.
        if (GlobalUtilFactory.getGlobalUtil() == null) {
            return;
        }

        finalFunctionList.addAll(XNSDKUICore.getInstance().getAllDefaultPlusFunctions());
        finalFunctionList.addAll(XNSDKUICore.getInstance().getAllShortCutFunctions());
        FunctionCallBack.getInstance().setXNFunctions(finalFunctionList, new FunctionCallBack.lorrolorCallBack() {
            // Order of checks: queuing guard, entry lookup, permission and evaluation checks, then
            // dispatch to a listener or an activity.
            @Override
            public void onClickToSelect(Context context, String serviceName) {
                //排队中（waiterType不为3时）不能使用相关功能
                if (NSDKMsgUtils.getInstance().getConversationManager().isQueuing && NSDKMsgUtils.getInstance().getConversationManager().waiterType != 3) {
                    ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.xn_queuing_toast));
                    return;
                }
                FunctionSettingsBody functionSettingsBody = null;
                // The loop does not break, so when a name appears in both the default and shortcut
                // lists the last match (a shortcut entry) wins.
                for (FunctionSettingsBody item : finalFunctionList) {
                    if (item.functionName.equals(serviceName)) {
                        functionSettingsBody = item;
                    }
                }

                // The picture function needs no registered entry: a new body pointing at
                // ShowAlbumActivity is used; any other unmatched name stops here.
                if (serviceName.equals(context.getResources().getString(R.string.xn_function_picture))) {
                    functionSettingsBody = new FunctionSettingsBody();
                    functionSettingsBody.functionClass = ShowAlbumActivity.class;
                } else {
                    if (functionSettingsBody == null) {
                        return;
                    }
                }
                //如果功能要相关权限
                if (!checkFunctionPermissions(context, serviceName, functionSettingsBody)) return;
                // Dispatch order: isDefineFunc goes to the custom plus listener, an entry with no
                // class goes to the default listener, and otherwise an activity is started.
                try {
                    if (functionSettingsBody.isDefineFunc) {
                        if (NSDKMsgUtils.getInstance()._OnPlusFunctionClickListener != null) {
                            NSDKMsgUtils.getInstance()._OnPlusFunctionClickListener.onPlusFunctionClick(serviceName);
                        }
                    } else {
                        if (functionSettingsBody.functionClass == null) {
                            if (NSDKMsgUtils.getInstance()._onDefaultPlusFuncClickListener != null) {
                                NSDKMsgUtils.getInstance()._onDefaultPlusFuncClickListener.onDefaultPlusFunctionClick(serviceName);
                            }
                        } else {
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context
                            // passed in is not an Activity.
                            Intent builder = new Intent(context, functionSettingsBody.functionClass);
                            builder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Camera and video share RecordVideoActivity; only camera passes
                            // isSupportRecord = false, and video starts it without that extra.
                            if (serviceName.equals(context.getResources().getString(R.string.xn_function_camera))) {

                                builder.putExtra("isSupportRecord", false);
                                context.startActivity(builder);
                                return;
                            }
                            // The video-chat name returns here without starting the activity.
                            if (serviceName.equals(context.getResources().getString(R.string.xn_function_video_chat))) {
                                return;
                            }
                            context.startActivity(builder);
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown during dispatch, such as an activity that cannot be
                    // started, is printed and swallowed, so the click simply does nothing.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true when the click may go on to dispatch. It returns false when permission is
     * lacking and also when the click is fully handled here, as for the conversation evaluation.
     * The camera and video branches cast the context to Activity, so those clicks need an Activity
     * context.
     */
    private boolean checkFunctionPermissions(Context context, String serviceName, FunctionSettingsBody functionSettingsBody) {
        Resources resources = context.getResources();
        ToastUtils utils = new ToastUtils();
        if (serviceName.equals(resources.getString(R.string.xn_function_camera))) { // 照相
            // Below API 23, or on a ROM that RomUtils.check matches for VIVO, the camera is probed
            // directly and the click stops with a toast if it is unusable.
            if (Build.VERSION.SDK_INT < 23 || RomUtils.check("VIVO")) {
                if (!PermissionUtils.cameraIsCanUse()) {
                    ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.xn_toast_storecamauthority));
                    return false;
                }
            }
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            // A result of 50002 from setPermissions stops the click. The toast shows below API 23,
            // or when the system gives no rationale for CAMERA (permissions[1]); otherwise the
            // click stops without a toast.
            if (XNSDKUICore.getInstance().setPermissions((Activity) context, PermissionUtils.OPEN_CAMERA, permissions) == 50002) {
                if (Build.VERSION.SDK_INT < 23) {
                    utils.showToast(context, context.getResources().getString(R.string.xn_toast_storecamauthority));
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissions[1])) {
                    utils.showToast(context, context.getResources().getString(R.string.xn_toast_storecamauthority));
                }
                return false;
            }
        }
        if (serviceName.equals(resources.getString(R.string.xn_function_video))) { // 拍摄

            if (Build.VERSION.SDK_INT < 23) {
                // Below API 23 there is no runtime prompt, so camera and audio are probed through
                // PermissionUtils before the request.
                if (!PermissionUtils.cameraIsCanUse() || PermissionUtils.checkAudioPermission(context)) {
                    ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.xn_toast_videoauthority));
                    return false;
                }
            }

            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            if (XNSDKUICore.getInstance().setPermissions((Activity) context, PermissionUtils.OPEN_VIDEO, permissions) == 50002) {
                if (Build.VERSION.SDK_INT < 23) {
                    utils.showToast(context, context.getResources().getString(R.string.xn_toast_videoauthority));
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissions[1])) {
                    utils.showToast(context, context.getResources().getString(R.string.xn_toast_videoauthority));
                }
                return false;
            }
        }

        //会话满意度评价
        if (serviceName.equals(context.getResources().getString(R.string.xn_function_conversation_evaluate))) {
            // The conversation evaluation sends the invite for the current converId and posts a
            // system message, then returns false so the caller never dispatches this entry.
            SDKCoreManager.getInstance().sendInviteEvaluationConverstion(GlobalUtilFactory.getGlobalUtil().converId);
            NSDKMsgUtils.getInstance().sendSystemMsg("evaluate", context.getResources().getString(R.string.xn_app_inviteevaluate));
            return false;
        }

        // Client type 2 only. Evaluation is refused when the conversation is neither
        // initiative-evaluable nor evaluated, or when it has already been evaluated (1), and both
        // cases also disable the entry. A null conversation info falls through to true.
        if (serviceName.equals(resources.getString(R.string.xn_function_evaluate)) && GlobalUtilFactory.clientType == 2) {
            ConversationInfo conversationInfo = NSDKMsgUtils.getInstance().getCurrentConversationInfo();

            if (conversationInfo != null && !conversationInfo.isInitiative_evaluate() && conversationInfo.getEvaluated() == 0) {
                ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.xn_noevaluate));
                functionSettingsBody.isClickable = false;
                return false;
            } else if (conversationInfo != null && conversationInfo.getEvaluated() == 1) {
                Toast.makeText(context, context.getResources().getString(R.string.xn_evaluate_yet), Toast.LENGTH_SHORT).show();
                functionSettingsBody.isClickable = false;
                return false;
            }
        }
        // Every function with no check above, such as album or emoji, passes.
        return true;
    }
}
