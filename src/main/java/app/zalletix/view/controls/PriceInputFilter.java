/*
 * Limits an EditText to a non-negative price with at most two decimals and no more than
 * Integer.MAX_VALUE. Returning "" drops the input, returning dest's replaced range keeps the old
 * text, and returning source accepts the input. Characters other than digits and the point are
 * refused, as are a typed second point, a leading point, and a digit typed after a lone "0".
 */
package app.zalletix.view.controls;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceInputFilter implements InputFilter {

    private final static String ZERO = "0";
    private final static String POINTER = ".";
    private final static int POINTER_LENGTH = 2;
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        // The text that stays: a selection being replaced is left out.
        String destText = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());

        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) {
                    return "";
                }
                // dstart minus the point's index is how far past the point the caret sits: with
                // "12.34" and the caret at the end, 5 - 2 = 3 > 2, so the digit is refused.
                int index = destText.indexOf(POINTER);
                int len = dstart - index;
                if (len > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                } else if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }

        try {
            // For example, "2147483647" followed by "1" parses to about 2.1e10 and is refused.
            if (Double.parseDouble(destText + sourceText) > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            // Text that fails to parse, such as "1.2." after a pasted point, keeps the old text.
            return dest.subSequence(dstart, dend);
        }
        // The return replaces any selected text with the new input.
        return sourceText;
    }

}
