/*
 * Header for a horizontal slide that tells the user whether releasing will open the previous or
 * the next meal set. createView must run first: it inflates the layout and keeps the tip text and
 * the arrow, which the other callbacks update and skip while they are null. setHeaderAt resets the
 * prompt on every other call, and moveView switches to the release prompt once its second value
 * reaches 1.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

public final class MealSlideHeader implements ItemViewCallback {
    public static final Companion companion = new Companion();
    private TextView tipText;
    private ImageView arrowImage;
    private Context context;
    private int moveCount;
    /**
     * Chooses which prompt setHeaderAt shows: the previous-set text when true, the next-set text
     * otherwise.
     */
    private boolean showPrevious;

    public MealSlideHeader(Context mContext, boolean showPrevious) {
        this.context = mContext;
        this.showPrevious = showPrevious;
    }

    @Override
    public void setHeaderAt(int i, View view) {
        // moveCount counts every call, so the reset runs on calls 0, 2, 4 and so on and is skipped
        // on odd calls.
        if (moveCount % 2 == 0) {
            ImageView imageView = arrowImage;
            if (imageView != null) {
                imageView.setBackgroundResource(R.drawable.icon_more_slide_right);
            }
            if (showPrevious) {
                TextView textView = tipText;
                if (textView != null) {
                    textView.setText("查看上一个套餐");
                }
            } else {
                TextView textView = tipText;
                if (textView != null) {
                    textView.setText("查看下一个套餐");
                }
            }
        }
        moveCount++;
    }

    @Override
    public void moveView(float f, float f2, View view) {
        // f2 * 10 >= 10 holds once f2 is at least 1, for example 1.0 but not 0.95. Below that the
        // view is left as it is.
        if (f2 * 10 >= 10) {
            TextView textView = tipText;
            if (textView != null) {
                textView.setText("松手立即查看");
            }
            ImageView imageView = arrowImage;
            if (imageView != null) {
                imageView.setBackgroundResource(R.drawable.icon_more_slide_left);
            }
        }
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_horizontal_header, viewGroup, false);
        this.tipText = (TextView) view.findViewById(R.id.tv_refresh_header);
        this.arrowImage = (ImageView) view.findViewById(R.id.iv_refresh_img);
        return view;
    }

    @Override
    public void addHeader(View view) {
    }

    @Override
    public void removeHeader(View view) {
    }

    /**
     * Has no members. Its private constructor limits creation to the single companion instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
