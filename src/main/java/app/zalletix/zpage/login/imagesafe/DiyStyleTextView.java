/*
 * Text view that, whenever its text is set, wraps each match of the regular expression in pattern
 * with a clickable span coloured with highlightColor. Each setText call passes through highlight,
 * which returns a SpannableStringBuilder copy of the text; with an empty pattern the copy carries
 * no spans.
 */
package app.zalletix.zpage.login.imagesafe;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiyStyleTextView  extends AppCompatTextView {

    private String pattern = "";
    private int highlightColor = Color.TRANSPARENT;

    /**
     * Parallel lists: index i holds the start offset and the matched text of the same match, and
     * both are cleared at the start of each highlighting pass.
     */
    private ArrayList<Integer> matchStarts = new ArrayList<>();
    private ArrayList<String> matchTexts = new ArrayList<>();
    public DiyStyleTextView(Context context) {
        super(context);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Passes false so highlight only builds the spans and this call performs the single
        // super.setText.
        super.setText(highlight(text, false), type);
    }
    /**
     * 高亮
     */
    private CharSequence highlight(CharSequence text, Boolean notifyChanged) {
        if (TextUtils.isEmpty(text)) {
            if (notifyChanged) super.setText(text);
            return text;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        if (!TextUtils.isEmpty(pattern)) {
            matchStarts.clear();
            matchTexts.clear();
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(text);
            // Example: pattern \d+ over "ab12cd345" records "12" at 2 and "345" at 6, giving spans
            // over 2 to 4 and 6 to 9.
            while (m.find()) {
                matchTexts.add(m.group());
                matchStarts.add(m.start());
            }
            for (int i = 0; i < matchStarts.size(); i++) {
                int start = matchStarts.get(i);
                String content = matchTexts.get(i);
                spannable.setSpan(new HighlightSpan(content), start, start + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (notifyChanged) super.setText(spannable);
        return spannable;
    }
    /**
     * 高亮的Span
     */
    private class HighlightSpan extends ClickableSpan {

        public HighlightSpan(String clickTargetText) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The base call applies the link styling, then the colour is replaced with
            // highlightColor; with its transparent default the matched text is drawn invisible.
            super.updateDrawState(ds);
            ds.setColor(highlightColor);
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    }
}
