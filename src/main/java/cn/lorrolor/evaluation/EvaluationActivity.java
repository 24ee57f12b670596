/*
 * Screen for rating the current conversation. onCreate wires the layout's stars, comment field,
 * title and buttons, and submit sends the rating, flags the conversation info as rated, reports
 * success and closes with RESULT_OK. The title takes its text from the "evatype" extra, which
 * defaults to 2 when it is absent.
 */
package cn.lorrolor.evaluation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.lorrolor.chatuicore.NChatUIUtil;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.cManager.ConversationInfo;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

/**
 * Rating the conversation: 1 to 5 stars and a comment, sent to the agent; the conversation is
 * then marked rated. "evatype" 1 when the agent invited the rating, 2 when the visitor chose it.
 */
public class EvaluationActivity extends FragmentActivity {

    private RatingBar ratingBar;
    private EditText comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nt_activity_evaluation);
        ratingBar = findViewById(R.id.nt_evaluation_stars);
        comment = findViewById(R.id.nt_evaluation_comment);
        TextView title = findViewById(R.id.nt_evaluation_title);
        title.setText(getIntent().getIntExtra("evatype", 2) == 1
                ? R.string.xn_app_inviteevaluate : R.string.xn_function_conversation_evaluate);
        findViewById(R.id.nt_evaluation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.nt_evaluation_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** Sends the rating; without stars it asks for them first. */
    void submit() {
        // Rounds the bar's float rating to whole stars: 2.5 becomes 3, and 0.4 becomes 0, which is
        // refused below.
        int stars = Math.round(ratingBar.getRating());
        if (stars <= 0) {
            ToastUtils.getInstance().showToast(this, getString(R.string.xn_noevaluate));
            return;
        }
        String text = comment.getText().toString().trim();
        // The trimmed comment may be empty, and an empty string is sent then.
        NSDKMsgUtils.getInstance().sendValuationMsg(stars, TextUtils.isEmpty(text) ? "" : text);
        ConversationInfo info = NSDKMsgUtils.getInstance().getCurrentConversationInfo();
        // With no current conversation info there is nothing to flag, but the message is still
        // sent and success is still reported.
        if (info != null) {
            info.setEvaluated(1);
        }
        NChatUIUtil.getIns().setEvaluateSuccess(getApplicationContext());
        ToastUtils.getInstance().showToast(this, getString(R.string.xn_evaluate_yet));
        // Lets a caller that started this screen for a result tell a completed rating from the
        // back button, which finishes without setting a result.
        setResult(RESULT_OK);
        finish();
    }
}
