/*
 * Limits a nickname EditText to at most 10 characters of ASCII letters, digits and CJK ideographs.
 * It chains Android InputFilters that each reject the whole inserted text when it contains a
 * disallowed character, showing a toast through ToastUtils2. The filters run in array order, and
 * the length cap comes last. symbolFilter offers the same symbol check without a toast.
 */
package app.zalletix.common.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import app.zalletix.util.ToastUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 昵称输入设置
 */
public class NicknameInputFilters {

    public static void applyNicknameFilters(EditText editText) {
        // setFilters replaces any filters already on the field, including a maxLength set in XML.
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // The pattern runs on the whole source, not just start to end, and a match
                        // rejects all of it. Pasting "ab" followed by one matching character
                        // inserts nothing.
                        if (pattern.matcher(source).find()) {
                            // The toast text depends only on whether the field is already full. At
                            // 10 characters the length message shows; otherwise the
                            // allowed-characters message shows.
                            if (dest.length() == 10) {
                                ToastUtils2.getInstance().showToastDelayed("最多只能输入10个字符");
                            } else {
                                ToastUtils2.getInstance().showToastDelayed("昵称只能输入中文、数字、英文字母");
                            }
                            return "";
                        }
                        // null tells Android to accept the source unchanged and pass it on to the
                        // next filter.
                        return null;
                    }
                },
                NicknameInputFilters::filterSymbolsWithToast,
                new InputFilter() {
                    //中文、数字、英文字母
                    Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // This pattern allows the underscore, but the symbol filter before it
                        // already rejects "_", so an underscore never gets through the chain.
                        Matcher matcher = pattern.matcher(source);
                        if (!matcher.find()) {
                            return null;
                        }

                        if (dest.length() == 10) {
                            ToastUtils2.getInstance().showToastDelayed("最多只能输入10个字符");
                        } else {
                            ToastUtils2.getInstance().showToastDelayed("昵称只能输入中文、数字、英文字母");
                        }
                        return "";
                    }
                },
                new InputFilter.LengthFilter(10)
        });
    }

    private static CharSequence filterSymbolsWithToast(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // The set also contains a space, so spaces are rejected along with ASCII and full-width
        // punctuation.
        String speChat = "[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]";//定义特殊字符,注意：第一个是\\[ 第二个是\\]这里有两个\

        //得到Pattern对象
        Pattern pattern = Pattern.compile(speChat);
        //得到Matcher对象 用传过来的字符去匹配 返回匹配失败或者匹配成功
        Matcher matcher = pattern.matcher(source.toString());
        if (matcher.find()) {

            if (dest.length() == 10) {
                ToastUtils2.getInstance().showToastDelayed("最多只能输入10个字符");
            } else {
                ToastUtils2.getInstance().showToastDelayed("昵称只能输入中文、数字、英文字母");
            }

            return "";
        }

        return null;
    }


    public static InputFilter symbolFilter() {
        // Returns a filter with the same symbol set as the nickname chain that shows no toast when
        // it rejects input.
        return NicknameInputFilters::filterSymbols;
    }

    private static CharSequence filterSymbols(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String speChat = "[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]";//定义特殊字符,注意：第一个是\\[ 第二个是\\]这里有两个\

        //得到Pattern对象
        Pattern pattern = Pattern.compile(speChat);
        //得到Matcher对象 用传过来的字符去匹配 返回匹配失败或者匹配成功
        Matcher matcher = pattern.matcher(source.toString());
        if (matcher.find()) {
            return "";
        }
        return null;
    }


}
