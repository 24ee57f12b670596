/*
 * Shows a phone number in a bottom-anchored dialog that can dial it, copy it to the clipboard, or
 * close. The constructor stores the number and builds the view at once. The context must be an
 * Activity, because init casts it for the density helper. Dial and copy each close the dialog
 * after acting.
 */
package cn.lorrolor.utils.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorrolor.nttools.XNScreenTool;
import com.lorrolor.xnchatui.R;

public class PhonePopDialog extends Dialog implements View.OnClickListener {

    private TextView tv_number;
    private TextView tv_numbercancle;
    private TextView tv_numbercall;
    private TextView tv_numbercopy;
    private String phone = "";

    public PhonePopDialog(@NonNull Context context, String path) {
        super(context, com.lorrolor.xnchatui.R.style.style_dialog_width);
        this.phone = path;
        init(context,path);
    }

    private void init(Context context, String path){
        // Casts the context to Activity, so passing any other Context fails here with a
        // ClassCastException.
        XNScreenTool.setCustomDensity((Activity) context, ((Activity) context).getApplication());
        //自定义视图
        setContentView(com.lorrolor.xnchatui.R.layout.nt_dialog_phone);
        //设置窗口参数
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Without window attributes, init returns before binding views, click listeners and text,
        // so the buttons do nothing.
        if (lp == null) {
            return;
        }
        lp.gravity = Gravity.BOTTOM; //显示在底部
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //width属性设置为MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(com.lorrolor.xnchatui.R.style.style_dialog_width);
        window.setAttributes(lp);

        setCanceledOnTouchOutside(true);

        tv_number = (TextView) findViewById(com.lorrolor.xnchatui.R.id.tv_number);
        tv_numbercall = findViewById(com.lorrolor.xnchatui.R.id.tv_numbercall);
        tv_numbercopy = findViewById(com.lorrolor.xnchatui.R.id.tv_numbercopy);
        tv_numbercancle = findViewById(com.lorrolor.xnchatui.R.id.tv_numbercancle);

        tv_numbercancle.setOnClickListener(this);
        tv_numbercall.setOnClickListener(this);
        tv_numbercopy.setOnClickListener(this);

        String maybe = context.getResources().getString(R.string.xn_maybephone);
        // Substitutes the number for the "aaa" placeholder in the localized string.
        String etname =maybe.replace("aaa",path);

        SpannableStringBuilder style = new SpannableStringBuilder(etname);
        // Colors the first path.length() characters, which covers the number only if the
        // placeholder starts the string. Example: "12345" colors characters 0 to 4.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#2489ff")),0,path.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_number.setText(style);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.lorrolor.xnchatui.R.id.tv_numbercancle) {
            cancel();
        } else if (id == R.id.tv_numbercall) {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            // NEW_TASK lets it start from a non-Activity context.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
            cancel();
        } else if (id == R.id.tv_numbercopy) {
            // Uses the older text-only ClipboardManager.setText, which replaces the clipboard with
            // the plain number.
            ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getApplicationContext().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(phone);
            cancel();
        } else if (id == R.id.tv_numbercall) {
            cancel();
        }
    }
}
