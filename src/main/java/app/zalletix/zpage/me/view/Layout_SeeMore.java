/*
 * Inflates the see-more layout into itself when created. It has only a Context constructor, so it
 * is built in code rather than from XML.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.zalletix.R;

/**
 * The "see more" row under the first shared customers; its click opens the whole list.
 */
public class Layout_SeeMore extends FrameLayout {

    public Layout_SeeMore(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_see_more, this, true);
    }
}
