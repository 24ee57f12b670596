/*
 * Cuts a string to a fixed number of characters, adds an ellipsis at the end or the start, and
 * sets the result on a TextView. One shared instance is created on first use through a
 * synchronized lazy built from InstanceFactory and is reached via companion.getInstance().
 */
package app.zalletix.view.customeview;

import android.text.TextUtils;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata
public final class TextTruncateUtils {

    /**
     * SYNCHRONIZED mode runs InstanceFactory.invoke at most once, even when several threads call
     * getInstance together, so every later getValue returns the same object.
     */
    private static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);

    public static final Companion companion = new Companion(null);


    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }


    /**
     * Does nothing when tv is null or text is empty; a textLength of zero or less shows the full
     * string. For "abcdefgh" with textLength 3 and type END, the text becomes "abc...".
     */
    public final void truncateText(TextView tv, String text, int textLength, TextUtils.TruncateAt type) {
        if (tv == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (textLength <= 0) {
            tv.setText(text);
        } else {
            // A text exactly textLength long is shown whole: "abc" with 3 gets no ellipsis.
            if (text.length() > textLength) {
                // Both END and START keep the first textLength characters, so START turns
                // "abcdefgh" with 3 into "...abc" rather than keeping the tail.
                String truncatedText = text.substring(0, textLength);
                if (type != null) {
                    switch (type) {
                        case END:
                            tv.setText(truncatedText + "...");
                            break;
                        case START:
                            tv.setText("..." + truncatedText);
                            break;
                        // MIDDLE, like any mode not handled above, shows the untruncated text.
                        case MIDDLE:
                            tv.setText(text);
                            break;
                        default:
                            tv.setText(text);
                            break;
                    }
                } else {
                    tv.setText(truncatedText + "...");
                }
            } else {
                tv.setText(text);
            }
        }
    }

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        /**
         * Returns the shared lazy instance.
         */
        public final TextTruncateUtils getInstance() {
            Lazy lazy = TextTruncateUtils.getLazyInstance();

            return ((TextTruncateUtils) lazy.getValue());
        }
    }
}
