/*
 * encode walks the text by code point and rewrites each one above U+FFFF as a hex escape. decode
 * finds escapes with a regex, turns valid ones back into characters, and leaves invalid ones as
 * text. Characters in the basic plane pass through both unchanged.
 */
package cn.lorrolor.uiview;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The phone keyboard's emoji in chat text: sent as escapes ("[e]1f600[/e]", the code point in
 * hex) that every chat side can store, and turned back into the characters for display.
 */
public class NPhoneEmoji {

    /**
     * Matches four to six hex digits; the closing tag may be "[/e]" or "[\/e]".
     */
    private static final Pattern ESCAPE = Pattern.compile("\\[e\\]([0-9a-fA-F]{4,6})\\[\\\\?/e\\]");

    /** Escapes each character outside the basic plane (the emoji) of the text. */
    public static String encode(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp)) {
                // E.g. U+1F602 gives "[e]1f602[/e]"; toHexString writes lowercase.
                sb.append("[e]").append(Integer.toHexString(cp)).append("[/e]");
            } else {
                sb.appendCodePoint(cp);
            }
            // Steps two chars over a surrogate pair and one otherwise.
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /** Turns the escapes of the text back into the emoji characters (also inside JSON text, where "/" is "\\/"). */
    public static String decode(String text) {
        if (text == null) return null;
        Matcher m = ESCAPE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int cp = Integer.parseInt(m.group(1), 16);
            // A number above 10FFFF, e.g. ffffff, keeps the escape text as it was.
            String replacement = Character.isValidCodePoint(cp) ? new String(Character.toChars(cp)) : m.group();
            // quoteReplacement stops a "$" or "\" in a kept escape from being read as a group
            // reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
