/*
 * Text view that shows a long text folded to foldLines lines with a trailing ellipsis and a
 * coloured suffix, and shows the whole text with the other suffix after a tap. The caller sets the
 * measuring width, then hands over the text. show rebuilds the displayed text on every text change
 * and every tap, measuring each candidate with a StaticLayout. With no positive width, or when the
 * text already fits, the plain text is shown and a tap changes nothing visible.
 */
package app.zalletix.zpage.order.widget.extendtext;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that folds to its maximum lines with an "展开" suffix when it is longer, and unfolds
 * with a "收起" suffix (on a new line if asked) when tapped.
 */
public class ETextView extends AppCompatTextView {

    private static final String OPEN = "展开";
    private static final String CLOSE = "收起";
    private static final String ELLIPSIS = "...";

    private CharSequence originalText = "";
    /**
     * setAvailableWidth does not redraw, so set it before setOriginalText; otherwise it takes
     * effect only on the next tap.
     */
    private int availableWidth;
    private int foldLines;
    private boolean foldLinesSet;
    private boolean closeInNewLine;
    private int openSuffixColor;
    private int closeSuffixColor;
    private boolean opened;

    public ETextView(Context context) {
        super(context);
        init();
    }

    public ETextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The super constructor may already have called setMaxLines from XML attributes before
        // init runs; the flag keeps that value instead of resetting it to 1.
        if (!foldLinesSet) foldLines = 1;
        openSuffixColor = closeSuffixColor = getCurrentTextColor();
        setOnClickListener(v -> {
            opened = !opened;
            show();
        });
    }

    public void setAvailableWidth(int width) {
        this.availableWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.foldLines = maxLines;
        this.foldLinesSet = true;
        // The real view never caps its lines; folding works by cutting the text, so the cut text
        // and its suffix must never be clipped.
        super.setMaxLines(Integer.MAX_VALUE);
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int color) {
        this.openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        this.closeSuffixColor = color;
    }

    public void setOriginalText(CharSequence text) {
        this.originalText = text == null ? "" : text;
        opened = false;
        show();
    }

    private void show() {
        int width = availableWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || lines(originalText, width) <= foldLines) {
            setText(originalText);
            return;
        }
        SpannableStringBuilder b = new SpannableStringBuilder();
        if (opened) {
            b.append(originalText).append(closeInNewLine ? "\n" : " ");
            append(b, CLOSE, closeSuffixColor);
        } else {
            int end = originalText.length();
            while (end > 0 && lines(originalText.subSequence(0, end) + ELLIPSIS + " " + OPEN, width) > foldLines) end--;
            b.append(originalText.subSequence(0, end)).append(ELLIPSIS).append(" ");
            append(b, OPEN, openSuffixColor);
        }
        setText(b);
    }

    private static void append(SpannableStringBuilder b, String suffix, int color) {
        int start = b.length();
        b.append(suffix);
        b.setSpan(new ForegroundColorSpan(color), start, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private int lines(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()).getLineCount();
    }
}
