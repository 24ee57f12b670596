/*
 * Turns bracketed tags from the EmojiReadFileUtils catalogue into inline emoji images inside text,
 * and builds the paged data for an emoji picker. initEmotionFunction must run first: it fills
 * emojiMap and the pages, then derives the shared scale factor inSampleSize from the screen size.
 * getExpressionString scans text with a bracket pattern, and dealExpression attaches an ImageSpan
 * to each tag that maps to an existing drawable, leaving the characters in place.
 */
package cn.lorrolor.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import cn.lorrolor.uiview.NPhoneEmoji;

import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XNEmotion {

    /**
     * Maps each bracketed tag to its drawable resource name, for every catalogue entry, even when
     * no drawable of that name exists.
     */
    private HashMap<String, String> emojiMap;

    private List<ChatEmojiBody> emojis;

    /**
     * After setScreen, holds the smaller display dimension, with screenHeight the larger one.
     */
    private int screenWidth;

    private int screenHeight;

    /**
     * emoji图标 缩放比例
     */
    private static float inSampleSize;

    /**
     * Emoji per picker page; getData appends a delete entry after these, so each page holds
     * pageSize + 1 items.
     */
    private final int pageSize = 20;

    public List<List<ChatEmojiBody>> emojiLists;

    /**
     * Cleared after the first initEmotionFunction call so the catalogue is parsed and the pages
     * built only once.
     */
    private boolean toLoadFace = true;


    private static XNEmotion mXNEmotion;

    /**
     * 懒汉单例
     *
     * @return 本类实例
     */
    public static XNEmotion getInstance() {
        if (mXNEmotion == null) {
            mXNEmotion = new XNEmotion();
        }
        return mXNEmotion;
    }

    private XNEmotion() {
        emojiMap = new HashMap<String, String>();
        emojis = new ArrayList<>();
        emojiLists = new ArrayList<>();
    }

    private SpannableStringBuilder getExpressionString(Context context, String text, String filtrate) {
        SpannableStringBuilder value = new SpannableStringBuilder(text);
        if (null != filtrate && 0 != filtrate.trim().length() && text.contains(filtrate)) {
            // Highlights from the first occurrence of filtrate up to the next space or the end of
            // text; for example, text "hello world" with filtrate "wor" colours "world", offsets 6
            // to 11.
            String highlighted = text.substring(text.indexOf(filtrate));
            if (highlighted.contains(" ")) {
                highlighted = highlighted.substring(0, highlighted.indexOf(" "));
            }
            value.setSpan(new ForegroundColorSpan(Color.BLUE), text.indexOf(highlighted), text.indexOf(highlighted) + highlighted.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        getExpressionString(context, value);
        return value;
    }

    public SpannableStringBuilder getExpressionString(Context context, String text) {
        // The text passes through NPhoneEmoji.decode before tag matching, and no highlight filter
        // is applied.
        String value = NPhoneEmoji.decode(text);
        return getExpressionString(context, value, null);
    }

    public SpannableStringBuilder getExpressionString(Context context, SpannableStringBuilder builder) {
        if (builder == null) {
            return null;
        }
        // The pattern matches any non-empty run between [ and ] that contains no ], whether or not
        // it names a known emoji; unknown tags are filtered out in dealExpression.
        Pattern sinaPatten = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
        try {
            dealExpression(context, builder, sinaPatten, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    public boolean isEmotion(String text) {
        Pattern compile = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
        Matcher matcher = compile.matcher(text);
        // True for any bracketed text, not only tags in emojiMap.
        return matcher.find();
    }


    /**
     * 添加表情
     */
    public static SpannableString addFace(Context context, int imgId, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imgId);
        // The size depends on inSampleSize, so initEmotionFunction must have run; the result is
        // then shrunk by 4 pixels.
        int scaledHeight = (int) (bitmap.getHeight() * inSampleSize);
        int scaledWidth = (int) (bitmap.getWidth() * inSampleSize);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledHeight - 4, scaledWidth - 4, true);
        ImageSpan imageSpan = new ImageSpan(context, scaledBitmap);
        SpannableString faceText = new SpannableString(text);
        faceText.setSpan(imageSpan, 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return faceText;
    }

    /**
     * 将 start 之后第一个已知的表情标记替换为图片，再从其后继续处理
     */
    private void dealExpression(Context context, SpannableStringBuilder spannable, Pattern patten, int start) {
        // Each call restarts matching at the beginning and skips matches before start; spans leave
        // the text unchanged, so earlier offsets stay valid.
        Matcher matcher = patten.matcher(spannable);
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            // Tags absent from emojiMap, or without a matching drawable, stay as plain text.
            String value = emojiMap.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            int i = context.getResources().getIdentifier(value, "drawable", context.getPackageName());
            if (i == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(i);
            // The drawable becomes a square whose side is its minimum height times inSampleSize;
            // for example, 96 × 0.625 gives 60 pixels.
            int size = (int) (drawable.getMinimumHeight() * inSampleSize);
            drawable.setBounds(0, 0, size, size);
            ImageSpan span = new ImageSpan(drawable);
            int end = matcher.start() + key.length();
            spannable.setSpan(span, matcher.start(), end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // After one replacement, a recursive call handles the text after this tag and the loop
            // then stops, so recursion depth equals the number of emoji replaced.
            if (end < spannable.length()) {
                dealExpression(context, spannable, patten, end);
            }
            break;
        }
    }


    /**
     * 初始化表情
     *
     * @param context 上下文
     */
    public void initEmotionFunction(Context context) {
        if (toLoadFace) {
            ParseData(EmojiReadFileUtils.getEmojiFile(), context);
            // calculateEmojiSize reads the dimensions that setScreen stores, so these two calls
            // must stay in this order.
            setScreen(context);
            calculateEmojiSize();
            toLoadFace = false;
        }
    }


    /**
     * 获取屏幕尺寸
     *
     * @param context context
     */
    private void setScreen(Context context) {
        if (null == context) {
            return;
        }
        try {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            if (screenWidth > screenHeight) {
                // The XOR swap leaves screenWidth as the smaller dimension; for example, 1920x1080
                // becomes width 1080 and height 1920.
                screenWidth = screenWidth ^ screenHeight;
                screenHeight = screenWidth ^ screenHeight;
                screenWidth = screenWidth ^ screenHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 表情图标大小
     */
    private void calculateEmojiSize() {
        // The screen is compared with an 800x1280 reference and the larger ratio is taken; below 1
        // it is used as is, otherwise the scale becomes 2/3. For example, 480x800 gives max(0.625,
        // 0.6) = 0.625, while 720x1280 gives 1.0 and so 2/3.
        float sizeHeight = screenHeight / 1280f;
        float sizeWidht = screenWidth / 800f;
        sizeHeight = sizeHeight > sizeWidht ? sizeHeight : sizeWidht;
        sizeHeight = sizeHeight < 1 ? sizeHeight : 2 / 3f;
        inSampleSize = sizeHeight;
    }


    private void ParseData(List<String> array, Context context) {
        if (array == null || context == null) {
            return;
        }
        try {
            for (String s : array) {
                // The first part is the drawable name and the second is the tag; the tag becomes
                // the emojiMap key that dealExpression looks up.
                String[] tempStr = s.split(",");
                String fileNameString = tempStr[0];
                String nameString = tempStr[1];
                emojiMap.put(nameString, fileNameString);
                int res = context.getResources().getIdentifier(fileNameString, "drawable", context.getPackageName());
                // Only entries whose drawable exists become picker items.
                if (res != 0) {
                    ChatEmojiBody chatEmojiBody = new ChatEmojiBody();
                    chatEmojiBody.setId(res);
                    chatEmojiBody.setCharacter(nameString);
                    chatEmojiBody.setFaceName(fileNameString);
                    emojis.add(chatEmojiBody);
                }
            }
            // Integer division happens before 0.1 is added, so the count is size / 20 + 1; with 34
            // entries that gives 2 pages.
            int pageCount = (int) Math.ceil(emojis.size() / pageSize + 0.1);
            try {
                for (int i = 0; i < pageCount; i++) {
                    emojiLists.add(getData(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 表情页面数据处理
     */
    private List<ChatEmojiBody> getData(int page) {
        int startIndex = page * pageSize;
        int endIndex = startIndex + pageSize;
        if (endIndex > emojis.size()) {
            endIndex = emojis.size();
        }
        List<ChatEmojiBody> mchatEmojiBodyList = new ArrayList<>(emojis.subList(startIndex, endIndex));
        // A short page is padded with blank entries up to pageSize before the delete icon entry is
        // appended; for example, page 1 of 34 emoji takes items 20 to 33, adds 6 blanks and the
        // delete entry, 21 in all.
        if (mchatEmojiBodyList.size() < pageSize) {
            for (int i = mchatEmojiBodyList.size(); i < pageSize; i++) {
                ChatEmojiBody object = new ChatEmojiBody();
                mchatEmojiBodyList.add(object);
            }
        }
        if (mchatEmojiBodyList.size() == pageSize) {
            ChatEmojiBody object = new ChatEmojiBody();
            object.setId(R.drawable.nt_emoji_del_icon);
            mchatEmojiBodyList.add(object);
        }
        return mchatEmojiBodyList;
    }

}
