/*
 * Forwards both constructors to AppCompatImageView and adds no drawing, measuring or state of its
 * own.
 */
package cn.lorrolor.uiview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The round head picture of a chat message's sender. */
public class XNCustomImageView extends AppCompatImageView {

    public XNCustomImageView(Context context) {
        super(context);
    }

    public XNCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
