/*
 * Builds the leave-message form at run time from the conversation manager's field settings and
 * sends it as one JSON string. onCreate fills the two parallel lists, shown and inputs, in display
 * order; submit walks them together, checks required fields and posts the values keyed by each
 * field's title, plus templateid and userid. Without a manager or settings the form has no fields,
 * and submit always refuses.
 */
package cn.lorrolor.leavemsg;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.conversation.msgutil.LeaveMsgSettingBody;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Leaving a message while no agent is online: a field for each shown field of the site's
 * leave-a-message form (name, phone, e-mail, message...), the notice above them, and sending.
 */
public class LeaveMsgActivity extends FragmentActivity {

    /**
     * Kept in step with inputs: entry i of each list belongs to the same form field.
     */
    private final List<LeaveMsgSettingBody> shown = new ArrayList<>();
    private final List<EditText> inputs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nt_activity_leavemsg);
        NConversationManager manager = NSDKMsgUtils.getInstance().getConversationManager();
        TextView notice = findViewById(R.id.nt_leavemsg_notice);
        if (manager != null && manager.isNotice == 1 && !TextUtils.isEmpty(manager.noticeContent)) {
            notice.setText(manager.noticeContent);
        } else {
            // GONE rather than INVISIBLE, so no empty gap is left above the fields.
            notice.setVisibility(View.GONE);
        }
        LinearLayout fields = findViewById(R.id.nt_leavemsg_fields);
        if (manager != null && manager.leaveMsgSettingList != null) {
            for (LeaveMsgSettingBody field : manager.leaveMsgSettingList) {
                // Fields whose show flag is anything but 1 get no input and are left out of the
                // sent JSON entirely.
                if (field.show != 1) continue;
                TextView label = new TextView(this);
                label.setText(field.title);
                EditText input = new EditText(this);
                // The setting's value text is used only as a hint, never as a prefilled answer.
                input.setHint(field.value);
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                fields.addView(label);
                fields.addView(input);
                shown.add(field);
                inputs.add(input);
            }
        }
        findViewById(R.id.nt_leavemsg_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.nt_leavemsg_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** Sends the message; a required field left empty is named in a toast (its error text) instead. */
    void submit() {
        JSONObject params = new JSONObject();
        try {
            boolean any = false;
            for (int i = 0; i < shown.size(); i++) {
                LeaveMsgSettingBody field = shown.get(i);
                String value = inputs.get(i).getText().toString().trim();
                // Checks stop at the first required empty field in display order, so the visitor
                // sees one message at a time and nothing is sent.
                if (field.required == 1 && value.isEmpty()) {
                    ToastUtils.getInstance().showToast(this, field.message);
                    return;
                }
                // Tracks whether any shown field has text, so a form whose optional fields are all
                // left blank is refused below.
                any |= !value.isEmpty();
                // Keyed by title, so two shown fields with the same title leave only the later
                // value.
                params.put(field.title, value);
            }
            if (!any) {
                ToastUtils.getInstance().showToast(this, getString(R.string.xn_toast_errorinput));
                return;
            }
            GlobalUtil gu = GlobalUtilFactory.getGlobalUtil();
            // Without a GlobalUtil the template id goes out as an empty string rather than being
            // left out.
            params.put("templateid", gu != null ? gu.templateId : "");
            params.put("userid", SDKCoreManager.getInstance().getNtid());
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure abandons the send with only the stack trace printed; the screen stays
            // open.
            return;
        }
        SDKCoreManager.getInstance().sendLeaveMsg(params.toString());
        ToastUtils.getInstance().showToast(this, getString(R.string.xn_leavemsg_sent));
        finish();
    }
}
