/*
 * Wraps an inflated TextView in a FrameLayout and shows any assigned string with a size set per
 * character: digits at 18 dip, every other character at 14 dip. setText builds that styled string
 * through buildSizedSpannable and hands it to the inner view, while getText reads back only the
 * plain characters. All constructors lead into the three-argument one, which inflates the layout
 * into this view and finds the text view before any setter can run.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;

import java.util.regex.Pattern;

public final class FullReductionTextView extends FrameLayout {


  public static final class Companion {
    private Companion() {}
  }

  public static final Companion Companion = new Companion();

  /**
   * Index 0 is the size for non-digit characters and index 1 the size for digits; the `true`
   * passed with each value makes it dip rather than pixels.
   */
  private static final int[] FONT_SIZES = new int[]{14, 18};
  private TextView fullReductionText;


  public TextView getFullReductionText() {
    return fullReductionText;
  }

  public void setFullReductionText(TextView textView) {
    this.fullReductionText = textView;
  }

  /** The text shown (Kotlin callers write it as the `text` property). */
  public String getText() {
    return fullReductionText.getText().toString();
  }

  public void setText(String msg) {
    // Null or empty input is ignored, so whatever was shown before stays on screen instead of
    // being cleared.
    if (!TextUtils.isEmpty((CharSequence) msg)) {
      fullReductionText.setText(this.buildSizedSpannable(msg));
    }

  }

  public FullReductionTextView(Context context) {
    this(context, (AttributeSet) null, 0);
  }

  public FullReductionTextView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public FullReductionTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    // Inflating with this view as root attaches the layout as its child, so the lookup on the
    // returned root finds the inner text view.
    View root = LayoutInflater.from(context)
        .inflate(R.layout.view_full_reduction_text, (ViewGroup) this);
    View textView = root.findViewById(R.id.tv_full_reduction);
    this.fullReductionText = (TextView) textView;
  }

  // Digits get the larger font size, every other character the smaller one.
  private SpannableString buildSizedSpannable(String msg) {
    SpannableString spannable = new SpannableString((CharSequence) msg);

    try {
      byte start = 0;
      int length = ((CharSequence) msg).length();

      // Each character gets its own one-character span; for "Save 30", the letters and the space
      // get 14 and '3' and '0' get 18, because only a single ASCII 0-9 character matches the
      // pattern.
      for (int i = start; i < length; ++i) {
        if (Pattern.matches("^[0-9]*$", (CharSequence) String.valueOf(msg.charAt(i)))) {
          // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
          spannable.setSpan(new AbsoluteSizeSpan(FONT_SIZES[1], true), i, i + 1
              , 17);
        } else {
          spannable.setSpan(new AbsoluteSizeSpan(FONT_SIZES[0], true), i, i + 1,
              17);
        }
      }
    } catch (Exception e) {
      // On any exception the trace is printed and the partly spanned string is still returned.
      e.printStackTrace();
    }

    return spannable;
  }
}
