/*
 * Supplies the fixed emoji catalogue as strings, each holding a drawable resource name and a
 * bracketed text tag separated by a comma. XNEmotion.ParseData splits each entry on that comma, so
 * the resource name must come first and neither part may contain a comma.
 */
package cn.lorrolor.emoji;

import java.util.ArrayList;
import java.util.List;

class EmojiReadFileUtils {

    /**
     * 表情列表
     *
     * @return 表情集合
     */
    public static List<String> getEmojiFile() {
        // The order here is the order emoji appear in the picker, because ParseData appends the
        // entries with existing drawables in this sequence and getData slices that list into pages
        // of 20.
        List<String> list = new ArrayList<String>();
        list.add("nt_emoji_n1f601,[呲牙]");
        list.add("nt_emoji_n1f62d,[大哭]");
        list.add("nt_emoji_n1f610,[发呆]");
        list.add("nt_emoji_n1f621,[发怒]");
        list.add("nt_emoji_n1f618,[飞吻]");
        list.add("nt_emoji_n1f606,[开心]");
        list.add("nt_emoji_n1f62c,[尴尬]");
        list.add("nt_emoji_n1f616,[惊恐]");
        list.add("nt_emoji_n1f631,[惊讶]");
        list.add("nt_emoji_n1f629,[苦恼]");
        list.add("nt_emoji_n1f60e,[酷酷的]");
        list.add("nt_emoji_n1f611,[困]");
        list.add("nt_emoji_n1f613,[冷汗]");
        list.add("nt_emoji_n1f605,[流汗]");
        list.add("nt_emoji_n1f60c,[满意]");
        list.add("nt_emoji_n1f60d,[迷恋]");
        list.add("nt_emoji_n1f623,[勉强]");
        list.add("nt_emoji_n1f60f,[哦]");
        list.add("nt_emoji_n1f622,[伤心]");
        list.add("nt_emoji_n1f609,[挑逗]");
        list.add("nt_emoji_n1f61d,[调皮]");
        list.add("nt_emoji_n1f602,[笑哭]");
        list.add("nt_emoji_n1f60a,[笑脸]");
        list.add("nt_emoji_n1f612,[斜眼]");
        list.add("nt_emoji_n1f640,[喵惊讶]");
        list.add("nt_emoji_n1f63a,[喵开心]");
        list.add("nt_emoji_n1f63f,[喵哭]");
        list.add("nt_emoji_n1f639,[喵苦笑]");
        list.add("nt_emoji_n1f63b,[喵色]");
        list.add("nt_emoji_n1f49b,[爱心]");
        list.add("nt_emoji_n1f44d,[棒棒的]");
        list.add("nt_emoji_n1f64f,[拜托]");
        list.add("nt_emoji_n3297,[祝贺]");
        list.add("nt_emoji_n1f197,[OK]");
        return list;
    }

}
