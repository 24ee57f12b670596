/*
 * Shows a privacy confirmation dialog positioned at the right, and its layout id decides the
 * message. The first-confirm layout gets the first string formatted with the app name, and the
 * second-confirm layout gets the second string. highlightLinks colours the first and last 《…》
 * titles in that message and makes each one open a web page through WebPageLauncher. The cancel
 * and sure buttons dismiss the dialog and then report "cancel" or "sure" to the listener from
 * setClickListener; a listener set after a tap misses that tap.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.draleria.bussinessutils.base.BaseDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Arrays;

public final class LoginPrivacyConfirmDialog extends BaseDialog {
    public static final Companion Companion = new Companion();
    private final Context context;
    private final int layoutRes;
    /**
     * Both message strings are lazy, read from resources on the first getFirstMsg or getSecondMsg
     * call, so only the one the layout needs is ever loaded.
     */
    private final Lazy firstMsg;
    private final Lazy secondMsg;
    private TextView tvContent;
    private Button btnCancel;
    private Button btnSure;
    /**
     * Receives "cancel" or "sure" after the dialog is dismissed; it may stay null, and then a
     * button tap only dismisses.
     */
    private Function1<? super String, Unit> clickListener;

    public LoginPrivacyConfirmDialog(Context mContext, @LayoutRes int layoutRes) {
        super(mContext, R.style.dialog_anim_right);
        this.context = mContext;
        this.layoutRes = layoutRes;
        this.firstMsg = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return context.getResources().getString(R.string.login_privacy_first_msg);
            }
        });
        this.secondMsg = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return context.getResources().getString(R.string.login_privacy_second_msg);
            }
        });
        // The content must be set before initViews, whose findViewById calls look inside this
        // layout.
        setContentView(this.layoutRes);
        setWindowLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setDismissible(false);
        setPosition(BaseDialog.Position.RIGHT);
        initViews();
    }

    public final void setClickListener(Function1<? super String, Unit> clickListener) {
        this.clickListener = clickListener;
    }

    private final void initViews() {
        this.tvContent = (TextView) findViewById(R.id.tv_content);
        this.btnCancel = (Button) findViewById(R.id.btn_cancel);
        this.btnSure = (Button) findViewById(R.id.btn_sure);
        int layoutId = this.layoutRes;
        // The layout id chooses the text: the first-confirm layout gets the first message with the
        // app name passed to String.format, and the second-confirm layout gets the second message
        // unchanged. Any other layout leaves tv_content untouched but still wires the buttons.
        if (layoutId == R.layout.dialog_privacy_first_confirm) {
            String format = String.format(getFirstMsg(), Arrays.copyOf(new Object[]{this.context.getResources().getString(R.string.app_name)}, 1));
            highlightLinks(format);
        } else if (layoutId == R.layout.dialog_privacy_second_confirm) {
            highlightLinks(getSecondMsg());
        }
        bindButtons();
    }

    private final void bindButtons() {
        this.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The dialog is dismissed first, and only then is the listener told which button
                // was pressed.
                dismiss();
                Function1<? super String, Unit> listener = clickListener;
                if (listener != null) {
                    listener.invoke("cancel");
                }
            }
        });
        this.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
                Function1<? super String, Unit> listener = clickListener;
                if (listener != null) {
                    listener.invoke("sure");
                }
            }
        });
    }

    // Colours and links the first and the last 《…》 title in the message.
    private final Spannable highlightLinks(String msg) {
        SpannableString spannableString = new SpannableString(msg);
        CharSequence text = msg;
        // The four scans find, in order, the first 《, the first 》, the last 《 and the last 》; each
        // index stays -1 when its character is absent.
        int firstIndex = -1;
        int length = text.length();
        int openPos = 0;
        while (true) {
            if (openPos >= length) {
                break;
            }
            if (text.charAt(openPos) == '《') {
                firstIndex = openPos;
                break;
            }
            openPos++;
        }
        int firstEndIndex = -1;
        int length2 = text.length();
        int closePos = 0;
        while (true) {
            if (closePos >= length2) {
                break;
            }
            if (text.charAt(closePos) == '》') {
                firstEndIndex = closePos;
                break;
            }
            closePos++;
        }
        int lastIndex = -1;
        int lastOpenPos = text.length();
        while (true) {
            lastOpenPos--;
            if (lastOpenPos < 0) {
                break;
            }
            if (text.charAt(lastOpenPos) == '《') {
                lastIndex = lastOpenPos;
                break;
            }
        }
        int lastEndIndex = -1;
        int lastClosePos = text.length();
        while (true) {
            lastClosePos--;
            if (lastClosePos < 0) {
                break;
            }
            if (text.charAt(lastClosePos) == '》') {
                lastEndIndex = lastClosePos;
                break;
            }
        }
        // If the message has no 《 or 》, the start index stays -1 and setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.tv_color_ff5400)), firstIndex, firstEndIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.tv_color_ff5400)), lastIndex, lastEndIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The ClickableSpan repeats the colour in updateDrawState and turns off the underline that
        // the default link drawing adds. Tapping the first title opens userDetailIntimateUrl.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.tv_color_ff5400));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                new WebPageLauncher(context).openUrl(AppConfig2.userDetailIntimateUrl);
            }
        }, firstIndex, firstEndIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the last title opens userDetailUrl, using a new WebPageLauncher on each tap.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.tv_color_ff5400));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                new WebPageLauncher(context).openUrl(AppConfig2.userDetailUrl);
            }
        }, lastIndex, lastEndIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.tvContent.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick handlers;
        // without it the titles are coloured but not clickable.
        this.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        return spannableString;
    }

    private final String getFirstMsg() {
        return (String) this.firstMsg.getValue();
    }

    private final String getSecondMsg() {
        return (String) this.secondMsg.getValue();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
