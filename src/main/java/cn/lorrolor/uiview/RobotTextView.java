/*
 * A TextView that sets bracketed lines apart with blank lines and draws thin grey rules between
 * blocks. setText puts an extra newline before and after each line holding both "[" and "]", but
 * only when the text is a SpannableStringBuilder containing a newline and both brackets. onDraw
 * looks for blank lines followed by a bracketed line. When the line before such a blank line
 * belongs to a double-newline block that also has brackets, it draws a full-width divider across
 * the blank line. Any exception while drawing dividers is printed, and the normal text drawing
 * still runs.
 */
package cn.lorrolor.uiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotTextView extends androidx.appcompat.widget.AppCompatTextView {

    private int blocksBefore = 0;
    private int blocksAfter = 0;
    /**
     * One paint is reused for every divider, and drawDivideLine sets its colour and width each
     * time.
     */
    private Paint paint = new Paint();


    public RobotTextView(Context context) {
        super(context);
    }

    public RobotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(final CharSequence text, TextView.BufferType type) {
        // All four conditions must hold. Plain Strings, and texts lacking a newline or either
        // bracket, pass through untouched.
        if (text instanceof SpannableStringBuilder && text.toString().contains("\n") && text.toString().contains("[") && text.toString().contains("]")) {
            // The inserts change the caller's builder itself, not a copy.
            SpannableStringBuilder spanStr = (SpannableStringBuilder) text;
            String[] textarr = text.toString().split("\n");
            int textLength = 0;
            String plainText = text.toString();
            // blocksBefore and blocksAfter count the blank-line-separated blocks before the first "[" and after
            // the last "]". They are set only when such blocks exist, so they keep their previous
            // values otherwise.
            String beforeBrackets = plainText.substring(0, plainText.indexOf("["));
            String afterBrackets = plainText.substring(plainText.lastIndexOf("]"));
            if(beforeBrackets.contains("\n\n")){
                blocksBefore = beforeBrackets.split("\n\n").length;
            }
            if(afterBrackets.contains("\n\n")){
                blocksAfter = afterBrackets.split("\n\n").length;
            }
            // textLength is the offset in spanStr of the newline that ends line i-1, counting
            // newlines already inserted. Example: "a\n[b]\nc" gives textLength 1 at i=1, and the
            // insert there makes "a\n\n[b]\nc" with textLength 3. At i=2 it reaches 6, and the
            // insert makes "a\n\n[b]\n\nc", leaving the bracketed line between blank lines.
            for (int i = 1; i < textarr.length; i++) {
                textLength += textarr[i - 1].length();
                if ((textarr[i].contains("[") && textarr[i].contains("]")) || ((textarr[i - 1].contains("[")) && (textarr[i - 1].contains("]")))) {
                    spanStr.insert(textLength, "\n");
                    textLength += 2;
                } else {
                    textLength += 1;
                }
            }
            super.setText(spanStr, type);
        } else {
            super.setText(text, type);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            Layout layout = getLayout();
            String text = getText().toString();
            int lineCount = getLineCount();
            int width = getWidth();
            // Assumes rows of equal height. The divider is placed a third of a row above the blank
            // line's baseline.
            int lineHeight = getHeight() / lineCount;
            String[] strArr = text.split("\n\n");
            for (int i = 0; i < lineCount; i++) {
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                String lineContent = text.substring(lineStart, lineEnd);
                // A row that is only "\n" is a blank line, such as those setText inserts. The row
                // after it must hold both brackets.
                if ("\n".equals(lineContent)) {
                    int nextLineNum = i + 1;
                    int nextLineStart = layout.getLineStart(nextLineNum);
                    int nextLineEnd = layout.getLineEnd(nextLineNum);
                    String nextLineContent = text.substring(nextLineStart, nextLineEnd);
                    if (nextLineContent.contains("[") && nextLineContent.contains("]")) {
                        int preLineNum = i - 1;
                        int preLineStart = layout.getLineStart(preLineNum);
                        int preLineEnd = layout.getLineEnd(preLineNum);
                        String preLineContent = text.substring(preLineStart, preLineEnd);
                        // Draws once for each double-newline block that contains the previous
                        // row's trimmed text and both brackets.
                        for (String s : strArr) {
                            if (
                                    s.contains(preLineContent.trim())
                                            && s.contains("[")
                                            && s.contains("]")
                            ) {
                                int startY = getLineBounds(i, null) - lineHeight / 3;
                                int startX = 0;
                                int stopX = width;
                                int stopY = startY;
                                drawDivideLine(canvas, startX, startY, stopX, stopY);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Text is drawn after the dividers, so glyphs paint over any divider they cross.
        super.onDraw(canvas);
    }

    private void drawDivideLine(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        paint.setColor(Color.rgb(205, 210, 222));
        paint.setStrokeWidth(1);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
}
