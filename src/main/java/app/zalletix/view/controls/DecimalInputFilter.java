/*
 * Android input filter that lets a field take only digits and one decimal point, with a lone
 * leading zero, a leading point and values above Integer.MAX_VALUE refused. Each edit is judged
 * against the text that would remain outside the replaced range. Returning "" drops the input,
 * returning the replaced range keeps the old text, and returning the input accepts it.
 */
package app.zalletix.view.controls;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    /**
     * Matches any run of digits and points, including a lone point or several points, so the point
     * count is checked separately below.
     */
    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String inputText = source.toString();
        // The text that stays: a selection being replaced is left out.
        String inoutString = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());

        // An empty source is a deletion, and returning "" lets it go through unchanged.
        if (TextUtils.isEmpty(inputText)) {
            return "";
        }

        Matcher matcher = numberPattern.matcher(source);

        if (inoutString.contains(".")) {//已经存在小数点的情况下,限制小数点后两位, 只能输入数字

            if (!matcher.matches()) {
                return "";
            }

            if (inputText.contains(".")) {
                return "";
            }

            int index = inoutString.indexOf(".");
            // With the dest text "12.34", index is 2; inserting at dstart 5 gives 5 - 2 = 3, which
            // is more than 2, so the input is rejected.
            if (dstart - index > 2) {
                // The replaced text is handed back so the field is left as it was; for a plain
                // insertion dstart equals dend, so nothing is added.
                return dest.subSequence(dstart, dend);
            }
        } else {//还没有小数点的情况下, 只能输入小数点和数字
            if (!matcher.matches()) {
                return "";
            }
            // A pasted input with two or more points is rejected.
            if (inputText.indexOf('.') != inputText.lastIndexOf('.')) {
                return "";
            }
            if (".".equals(source.toString()) && TextUtils.isEmpty(inoutString)) {
                return "";
            }
            // Once the kept text is just "0", only a point may follow, so "05" cannot form.
            if (!".".equals(source.toString()) && "0".equals(inoutString)) {
                return "";
            }
        }

        // The input is appended to the kept text rather than inserted at dstart: with "2147483647"
        // kept and "1" typed, 21474836471 exceeds the limit and the edit is undone.
        if (Double.parseDouble(inoutString + inputText) > Integer.MAX_VALUE) {//满足条件返回原值
            return dest.subSequence(dstart, dend);
        }

        return inputText;
    }
}
