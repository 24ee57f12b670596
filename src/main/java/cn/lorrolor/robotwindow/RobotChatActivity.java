/*
 * Chat screen for talking to a robot by text or voice, with screen modes switched entirely through
 * view visibility. onCreate binds the views, then creates a RobotChatViewModule, passes it the
 * intent's templateId, starts its connection and replays any stored snapshot. Text that is sent or
 * edited goes through setTextContent, which shows a shortened copy, shows the loading layer and
 * sends the full text through the view module. Public methods such as setTextReceive,
 * updateHypermeida, setMsgLoaded and recognizeError update the screen, and network callbacks show
 * or hide the offline tip.
 */
package cn.lorrolor.robotwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.chatoperator.wave.RobotWaveView;
import cn.lorrolor.hypermedia.configs.NHyperMsg;
import cn.lorrolor.security.api.webview.SafeWebView;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.xnchatui.R;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RobotChatActivity extends NBaseActivity implements View.OnClickListener, NBaseActivity.OnNetWorkListener {

    private SafeWebView swv_hyper_media;
    private ConstraintLayout cl_robot_base;
    private ImageView btn_change_view;
    private ImageView btn_close_view;
    private ImageView btn_edit_enable;
    private TextView btn_edit_done;
    private EditText et_robot_text;
    private TextView tv_content;
    private ConstraintLayout cl_edit;
    private SafeWebView swv_content;
    private ImageView btn_keyboard;
    private ImageView btn_voice;
    private ImageView btn_voice_small;
    private Group group_fun_key;
    private ConstraintLayout cl_recognition;
    private ImageView btn_close_view_recognition;
    private TextView tv_recognition_content;
    private TextView tv_recognition_tip;
    private ImageView btn_voice_again;
    private TextView tv_again;
    private Group group_recognition;
    private TextView tv_recognize_done;
    private RobotWaveView voice_wave;
    private ImageView btn_keyboard_icon;
    private EditText et_input_content;
    private ConstraintLayout group_fun_edit;
    private ImageView btn_scroll;
    private ImageView btn_send;
    private ConstraintLayout cl_edit_text;
    private ImageView btn_close_view_loading;
    private ConstraintLayout cl_heper_loading;
    private ConstraintLayout cl_network_tip;
    /**
     * The default of 12 is replaced in initView by the max ems set on et_robot_text in the layout.
     */
    private int maxTextContentLength = 12;
    private ImageView iv_clear_text;
    private RobotChatViewModule robotChatViewModule;

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_robot_chatwindow;
    }

    /**
     * initView must run before initData, because initData passes voice_wave to the module and
     * loadSnap uses swv_hyper_media.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        setOnNetWorkListener(this);
        robotChatViewModule = new RobotChatViewModule(this);
        robotChatViewModule.setWaveView(voice_wave);
        // A failure reading the extra is only logged, so the connection below still starts.
        try {
            String tId = getIntent().getStringExtra("templateId");
            robotChatViewModule.setTemplateId(tId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        robotChatViewModule.initConnection();

        try {
            // requireNonNull throws when the global util is absent; that exception is caught.
            // Passing 10 makes loadSnap also save the snapshot.
            if ( !TextUtils.isEmpty(Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).snapHtml))
                loadSnap(GlobalUtilFactory.getGlobalUtil().snapUrl, GlobalUtilFactory.getGlobalUtil().snapHtml, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        btn_close_view = (ImageView) $(R.id.btn_close_view);
        btn_close_view.setOnClickListener(this);
        btn_change_view = (ImageView) $(R.id.btn_change_view);
        btn_change_view.setOnClickListener(this);
        btn_change_view.setVisibility(View.GONE);
        et_robot_text = (EditText) $(R.id.et_robot_text);
        maxTextContentLength = et_robot_text.getMaxEms();
        et_robot_text.addTextChangedListener(contentTextWatch);
        btn_edit_enable = (ImageView) $(R.id.btn_edit_enable);
        btn_edit_enable.setOnClickListener(this);
        swv_content = (SafeWebView) $(R.id.swv_content);
        btn_keyboard = (ImageView) $(R.id.btn_keyboard);
        btn_keyboard.setOnClickListener(this);
        btn_voice = (ImageView) $(R.id.btn_voice);
        btn_voice.setOnClickListener(this);
        btn_voice_small = (ImageView) $(R.id.btn_voice_small);
        btn_voice_small.setOnClickListener(this);
        group_fun_key = (Group) $(R.id.group_fun_key);
        btn_edit_done = (TextView) $(R.id.btn_edit_done);
        btn_edit_done.setOnClickListener(this);
        iv_clear_text = (ImageView) $(R.id.iv_clear_text);
        iv_clear_text.setOnClickListener(this);
        cl_robot_base = (ConstraintLayout) $(R.id.cl_robot_base);
        cl_edit = (ConstraintLayout) $(R.id.cl_edit);
        tv_content = (TextView) $(R.id.tv_content);
        cl_recognition = (ConstraintLayout) $(R.id.cl_recognition);
        btn_close_view_recognition = (ImageView) $(R.id.btn_close_view_recognition);
        btn_close_view_recognition.setOnClickListener(this);
        tv_recognition_content = (TextView) $(R.id.tv_recognition_content);
        tv_recognition_tip = (TextView) $(R.id.tv_recognition_tip);
        btn_voice_again = (ImageView) $(R.id.btn_voice_again);
        btn_voice_again.setOnClickListener(this);
        tv_again = (TextView) $(R.id.tv_again);
        group_recognition = (Group) $(R.id.group_recognition);
        tv_recognize_done = (TextView) $(R.id.tv_recognize_done);
        tv_recognize_done.setOnClickListener(this);
        voice_wave = (RobotWaveView) $(R.id.voice_wave);
        swv_hyper_media = (SafeWebView) $(R.id.swv_hyper_media);
        btn_keyboard_icon = (ImageView) $(R.id.btn_keyboard_icon);
        btn_keyboard_icon.setOnClickListener(this);
        et_input_content = (EditText) $(R.id.et_input_content);
        group_fun_edit = (ConstraintLayout) $(R.id.group_fun_edit);
        btn_scroll = (ImageView) $(R.id.btn_scroll);
        btn_scroll.setOnClickListener(this);
        cl_edit_text = (ConstraintLayout) $(R.id.cl_edit_text);
        btn_send = (ImageView) $(R.id.btn_send);
        btn_send.setOnClickListener(this);
        cl_network_tip = (ConstraintLayout) $(R.id.cl_network_tip);
        cl_heper_loading = (ConstraintLayout) $(R.id.cl_heper_loading);
        btn_close_view_loading = (ImageView) $(R.id.btn_close_view_loading);
        btn_close_view_loading.setOnClickListener(this);
    }

    /**
     * Branches are matched by view id in order and the first match runs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close_view) {
            closeRobotChatWindow();
        } else if (id == R.id.btn_change_view) {

        } else if (id == R.id.btn_edit_enable) {
            // Enters edit mode. The background set here is what makes the text watcher keep the
            // edit button hidden while editing.
            et_robot_text.setFocusableInTouchMode(true);
            et_robot_text.setEnabled(true);
            btn_edit_enable.setVisibility(View.GONE);
            iv_clear_text.setVisibility(View.VISIBLE);
            btn_edit_done.setVisibility(View.VISIBLE);
            cl_edit.setBackgroundResource(R.drawable.robot_content_shape);
        } else if (id == R.id.btn_keyboard) {
            switchView(cl_edit_text);
            btn_voice_small.setVisibility(View.VISIBLE);
            group_fun_key.setVisibility(View.GONE);
        } else if (id == R.id.btn_voice) {
            // If recognition does not start, the screen stays as it is.
            if (!robotChatViewModule.startRecognize()) {
                return;
            }
            cl_recognition.setVisibility(View.VISIBLE);
            cl_robot_base.setVisibility(View.GONE);
        } else if (id == R.id.btn_voice_small) {
            switchView(cl_edit_text);
            closeKeyboard();
            btn_voice_small.setVisibility(View.GONE);
            group_fun_key.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_close_view_recognition) {
            cl_recognition.setVisibility(View.GONE);
            cl_robot_base.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_voice_again) {
            if (!robotChatViewModule.startRecognize()) {
                return;
            }
            // Undoes the error state that recognizeError sets: the error group is hidden and the
            // wave and done button return.
            group_recognition.setVisibility(View.INVISIBLE);
            tv_recognize_done.setVisibility(View.VISIBLE);
            voice_wave.setVisibility(View.VISIBLE);
            tv_recognition_content.setText(R.string.robot_recegnition_content);
        } else if (id == R.id.btn_keyboard_icon) {

        } else if (id == R.id.btn_scroll) {
            switchView(group_fun_edit);
        } else if (id == R.id.btn_edit_done) {
            // Leaves edit mode. Clearing the background lets the watcher show the edit button
            // again, and the edited text is sent again with 1 as agentselectvia.
            et_robot_text.setFocusableInTouchMode(false);
            et_robot_text.setEnabled(false);
            btn_edit_enable.setVisibility(View.VISIBLE);
            btn_edit_done.setVisibility(View.GONE);
            iv_clear_text.setVisibility(View.GONE);
            cl_edit.setBackground(null);
            setTextContent (et_robot_text.getText().toString(), 1);
        } else if (id == R.id.btn_send) {
            // Input is trimmed, and blank input is ignored. Otherwise the field is cleared, the
            // keyboard closed and the text sent with 2 as agentselectvia.
            String inputText = et_input_content.getText().toString().trim();
            if (!TextUtils.isEmpty(inputText)) {
                et_input_content.setText("");
                closeKeyboard();
                setTextContent(inputText, 2);
            }
        } else if (id == R.id.iv_clear_text) {
            et_robot_text.setText("");
            iv_clear_text.setVisibility(View.GONE);
        } else if (id == R.id.tv_recognize_done) {
            // The loading layer is shown before recognition is stopped, and the recognition view
            // is closed at once.
            cl_heper_loading.setVisibility(View.VISIBLE);
            robotChatViewModule.stopRecognize();
            closeRecognitionView();
        } else if (id == R.id.btn_close_view_loading) {
            cl_heper_loading.setVisibility(View.GONE);
        } else if (id == R.id.btn_close_view) {

        } else if (id == R.id.btn_close_view) {

        } else if (id == R.id.btn_close_view) {

        } else if (id == R.id.btn_close_view) {

        } else if (id == R.id.btn_close_view) {

        } else if (id == R.id.btn_close_view) {

        } else if (id == R.id.btn_close_view) {

        }
    }

    private TextWatcher contentTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The edit button shows only for non-blank text while cl_edit has no background, that
            // is, outside edit mode; setText in setTextContent also fires this.
            String content = s.toString().trim();
            Drawable background = cl_edit.getBackground();
            if (!TextUtils.isEmpty(content) && background == null) {
                btn_edit_enable.setVisibility(View.VISIBLE);
            } else {
                btn_edit_enable.setVisibility(View.GONE);
            }
        }
    };

    /**
     * A Chinese character counts as one unit, and any two other characters count as one. Beyond
     * maxTextContentLength units, the text is cut where it reaches that many units and "..."
     * appended. For example, with a limit of 12, twenty Chinese characters are cut to 12 characters
     * and thirty letters (15 units) to 24 letters.
     */
    private String checkTextContent(String content) {
        int chineseCount = findChineseCount(content);
        int otherCount = content.length() - chineseCount;
        // Other characters count in whole pairs, so 5 letters count as 2 units.
        int totalCount = chineseCount + otherCount / 2;

        if (totalCount > maxTextContentLength) {
            // Counted in half units: a Chinese character is two, any other character one.
            int end = 0;
            int halfUnits = 0;
            // Because totalCount is over the limit, the whole string holds more than twice the
            // limit in half units, so the loop stops before substring passes the end. With a limit
            // of 2 and "a中bcd", the running total is 1, 3, 4, then 5 > 4, which gives "a中b...".
            while ((halfUnits += 1 + findChineseCount(content.substring(end, end + 1))) <= maxTextContentLength * 2) {
                end++;
            }
            content = content.substring(0, end) + "...";
        }
        return content;
    }


    /**
     * The display shows the shortened text, but the full content is what is sent. When
     * agentselectvia is 6, the loading layer still shows and nothing is sent.
     */
    public void setTextContent(String content, int agentselectvia) {
        et_robot_text.setText(checkTextContent(content));
        cl_heper_loading.setVisibility(View.VISIBLE);
        if (6 == agentselectvia) {
            return;
        }
        robotChatViewModule.sendMessage(content);
    }

    /**
     * Switches the content area from the web view to plain text.
     */
    public void setTextReceive(String content) {
        swv_content.setVisibility(View.GONE);
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(content);
    }



    /**
     * Counts each character in the range U+4E00 to U+9FA5; full-width punctuation and other
     * scripts fall outside it and count as other characters. The cut loop calls this once per
     * character.
     */
    private int findChineseCount(String content) {
        int num = 0;
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(content);
        while (m.find()) {
            num++;
        }
        return num;
    }

    /**
     * Only VISIBLE counts as shown, so an INVISIBLE view becomes VISIBLE.
     */
    private void switchView(View v) {
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The module's closeWindow runs before the reference is dropped and the activity finishes.
     */
    private void closeRobotChatWindow() {

        robotChatViewModule.closeWindow();
        robotChatViewModule = null;
        finish();
    }


    /**
     * 关闭 语音识别 view
     */
    public void closeRecognitionView() {
        cl_recognition.setVisibility(View.GONE);
        cl_robot_base.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the error message and hides the done button and wave; btn_voice_again reverses this.
     */
    public void recognizeError() {
        group_recognition.setVisibility(View.VISIBLE);
        tv_recognition_content.setText("抱歉, 未能识别您说的内容");
        tv_recognize_done.setVisibility(View.INVISIBLE);
        voice_wave.setVisibility(View.INVISIBLE);
    }


    /**
     * Wi-Fi and mobile both hide the offline tip; onERROR shows it.
     */
    @Override
    public void onWIFI() {
        netWorkAvailable();
    }

    @Override
    public void onMOBILE() {
        netWorkAvailable();
    }

    @Override
    public void onERROR() {
        netWorkUnavailable();
    }

    private void netWorkAvailable() {
        cl_network_tip.setVisibility(View.GONE);
    }

    private void netWorkUnavailable() {
        cl_network_tip.setVisibility(View.VISIBLE);
    }


    /**
     * 加载快照数据
     *
     * @param url     快照数据中的url
     * @param msg     快照数据字符串
     * @param message 为 10 时保存快照
     */
    public void loadSnap(String url, String msg, int message) {

        // Only an empty url is rejected; msg may be empty here, unlike in updateHypermeida.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The snapshot is given to an NHyperMsg bound to swv_hyper_media, and it is passed to the
        // module for saving only when message is 10.
        NHyperMsg hyperMsg = new NHyperMsg(swv_hyper_media, url, msg);
        if (message == 10) {
            robotChatViewModule.saveSnap(url, msg);
        }
    }

    /**
     * 更新 数据
     *
     * @param url url
     * @param msg msg
     */
    public void updateHypermeida(String url, String msg) {
        // Both url and msg must be non-empty, or the current content stays.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(msg)) {
            return;
        }

        // Reverses setTextReceive: the web view is shown and the text view hidden.
        NHyperMsg hyperMsg = new NHyperMsg(swv_content, url, msg);
        swv_content.setVisibility(View.VISIBLE);
        tv_content.setVisibility(View.GONE);
    }

    public void setMsgLoaded() {
        // The loading layer is hidden 1000 ms later; posting through the view runs the change on
        // the UI thread.
        cl_heper_loading.postDelayed(new Runnable() {
            @Override
            public void run() {
                cl_heper_loading.setVisibility(View.GONE);
            }
        }, 1000);

    }


    private void closeKeyboard() {
        // peekDecorView returns null before the window's decor exists, and in that case nothing is
        // done.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputmanger != null)
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


}
