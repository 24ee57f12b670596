/*
 * Shows a star rating under a custom RatingBar as a fill drawable and a caption.
 * bindRatingListener reacts to user changes and first forwards the raw value to the
 * RatingListener, so setRatingChangeListener must be called before the first change.
 * updateRatingView shows a stored integer grade the same way without notifying anyone.
 */
package app.zalletix.zpage.me.view;

import android.app.Activity;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.RatingBar;

public class RatingController {

    /**
     * Set only by setRatingChangeListener. If it is still null when the bar changes, the
     * onRatingChanged call throws a NullPointerException.
     */
    private RatingListener listener;

    public interface RatingListener {
        void onRatingChanged(float rating);
    }

    public void bindRatingListener(Activity activity, RatingBar ratingBar, TextView txt) {

        // The anonymous listener captures the activity, bar and text view, so they stay referenced
        // for as long as the bar holds it.
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

            @Override
            public void onRatingChange(float RatingCount) {
                listener.onRatingChanged(RatingCount);
                // These are exact float comparisons. 1 and 2 share a drawable, and 4 and 5 share
                // another. Any value not matched here, such as 5 or 2.5, takes the last branch.
                if (RatingCount == 3) {
                    ratingBar.setStarFillDrawable(activity.getResources().getDrawable(R.drawable.icon_star_3_big));
                    txt.setText("一般");
                } else if (RatingCount == 2) {
                    ratingBar.setStarFillDrawable(activity.getResources().getDrawable(R.drawable.icon_star_1_2_big));
                    txt.setText("差");
                } else if (RatingCount == 1) {
                    ratingBar.setStarFillDrawable(activity.getResources().getDrawable(R.drawable.icon_star_1_2_big));
                    txt.setText("非常差");
                } else if (RatingCount == 4) {
                    ratingBar.setStarFillDrawable(activity.getResources().getDrawable(R.drawable.icon_star_4_5_big));
                    txt.setText("棒");
                } else if (RatingCount == 0) {
                    txt.setText("满意请给五星好评哦");
                } else {
                    ratingBar.setStarFillDrawable(activity.getResources().getDrawable(R.drawable.icon_star_4_5_big));
                    txt.setText("非常棒");
                }
            }
        });
    }


    public void updateRatingView(Activity activity, int grade, RatingBar ratingBar, TextView txt) {
        // Unlike the listener, any grade outside 1 to 4, including 0 or 7, shows the five-star
        // caption and drawable.
        switch (grade) {
            case 1:
                txt.setText("非常差");
                ratingBar.setStarFillDrawable(activity.getResources().getDrawable(R.drawable.icon_star_1_2_big));
                break;
            case 2:
                txt.setText("差");
                ratingBar.setStarFillDrawable(activity.getResources().getDrawable(R.drawable.icon_star_1_2_big));
                break;
            case 3:
                txt.setText("一般");
                ratingBar.setStarFillDrawable(activity.getResources().getDrawable(R.drawable.icon_star_3_big));
                break;
            case 4:
                txt.setText("棒");
                ratingBar.setStarFillDrawable(activity.getResources().getDrawable(R.drawable.icon_star_4_5_big));
                break;
            case 5:
            default:
                txt.setText("非常棒");
                ratingBar.setStarFillDrawable(activity.getResources().getDrawable(R.drawable.icon_star_4_5_big));
                break;
        }
    }

    public void setRatingChangeListener(RatingListener listener) {
        this.listener = listener;
    }
}
