/*
 * Cycles a list of notices through one container view on the main thread. After a 3 s wait it
 * shows the current item's title and circular image, keeps it for 5 s, hides the container,
 * advances the index with wrap-around and waits again. Two Runnables share items, showIndex and
 * one main-looper Handler: showTask displays an item and posts hideTask, and hideTask posts
 * showTask. setItems resets the index and restarts the cycle, and stop removes every pending
 * callback.
 */
package app.zalletix.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.util.ImageOptions;
import app.draleria.bussinessutils.utils.CircleTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

@kotlin.Metadata
public final class NoticeSwitcher {
    private RequestOptions circleOptions;
    private View container;
    private Handler handler;
    private ImageView imageView;
    private ArrayList<NoticeItem> items;
    /**
     * How long an item stays on screen before hideTask runs; set to 5000 ms in the constructor.
     */
    private final long showDelayMs;
    /**
     * Index of the item the next showTask displays; setItems resets it to 0 and hideTask wraps it.
     */
    private int showIndex;
    private final Runnable showTask;
    private final Runnable hideTask;
    /**
     * Wait before each item is shown, after setItems and after every hide; set to 3000 ms.
     */
    private final long switchDelayMs;
    private TextView titleView;

    @kotlin.Metadata
    public static final class NoticeItem {
        private String imageUrl;
        private String title;

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getTitle() {
            return this.title;
        }

        public NoticeItem(String title, String imageUrl) {
            this.title = title;
            this.imageUrl = imageUrl;
        }
    }

    public NoticeSwitcher(View container, TextView titleView, ImageView imageView) {
        this.showDelayMs = 5000;
        this.switchDelayMs = 3000;
        // The main looper lets the tasks update views directly; the posted Runnables keep the
        // switcher alive until stop removes them.
        this.handler = new Handler(Looper.getMainLooper());
        this.container = container;
        this.titleView = titleView;
        this.imageView = imageView;
        RequestOptions options = ImageOptions.circleCropOptions();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(options, "PictureDealCenter.createCircle()");
        this.circleOptions = options;
        this.showTask = new Runnable() {
            @Override
            public final void run() {
                ArrayList<NoticeItem> arrayList = items;
                // An empty list or an out-of-range index shows nothing and posts no hide, so the
                // cycle stops until setItems is called again.
                if (arrayList != null && arrayList.size() > 0 && showIndex < arrayList.size()) {
                    NoticeItem noticeItem = arrayList.get(showIndex);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(noticeItem, "it[showIndex]");
                    updateItem(noticeItem.getTitle(), noticeItem.getImageUrl());
                }
            }
        };
        this.hideTask = new Runnable() {
            @Override
            public final void run() {
                View view = container;
                if (view != null) {
                    // The container is hidden before the next item is loaded and
                    // is made visible again only once its image finishes or fails.
                    view.setVisibility(View.GONE);
                    if (handler != null) {
                        // Wraps to the start: with 3 items, index 2 becomes 3, which reaches the
                        // size, so it resets to 0.
                        showIndex++;
                        int i = showIndex;
                        ArrayList<NoticeItem> arrayList = items;
                        Integer valueOf = arrayList != null ? Integer.valueOf(arrayList.size()) : null;
                        if (valueOf == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                        }
                        if (i >= valueOf.intValue()) {
                            showIndex = 0;
                        }
                        scheduleSwitch();
                    }
                }
            }
        };
    }

    public final void setItems(ArrayList<NoticeItem> newItems) {
        // Cancelling first stops a task left over from the old list from running against the new
        // one.
        cancelCallbacks();
        this.showIndex = 0;
        this.items = newItems;
        ArrayList<NoticeItem> currentItems = this.items;
        // A null list or any missing view leaves the switcher idle with nothing scheduled.
        if (currentItems == null || this.container == null || this.titleView == null || this.imageView == null || this.handler == null) {
            return;
        }
        if (currentItems != null) {
            scheduleSwitch();
        }
    }

    public final void stop() {
        if (this.handler != null) {
            cancelCallbacks();
            // Also clears any other message posted to this handler, which only this class uses.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    private final void scheduleSwitch() {
        this.handler.postDelayed(this.showTask, this.switchDelayMs);
    }

    private final void cancelCallbacks() {
        Handler handler = this.handler;
        if (handler != null) {
            Runnable showRunnable = this.showTask;
            if (showRunnable != null) {
                handler.removeCallbacks(showRunnable);
            }
            Runnable hideRunnable = this.hideTask;
            if (hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }
        }
    }

    private final void showContainer() {
        View view = this.container;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private final void updateItem(String title, String imageUrl) {
        setTitle(title);
        loadImage(this.imageView, imageUrl);
        scheduleHide();
    }

    private final void scheduleHide() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.postDelayed(this.hideTask, this.showDelayMs);
        }
    }

    private final void loadImage(final ImageView imageView, String imageUrl) {
        if (imageView == null) {
            return;
        }
        // A non-empty URL loads asynchronously with a default avatar as placeholder and error
        // image; the container reappears in both the loaded and the failed callback.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl != null) {
                Picasso.get().load(imageUrl).transform(new CircleTransform()).placeholder(R.drawable.center_icon_moren_touxiang).error(R.drawable.center_icon_moren_touxiang).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
                        imageView.setImageBitmap(bitmap);
                        showContainer();
                    }

                    @Override
                    public void onBitmapFailed(Exception exc, Drawable drawable) {
                        showContainer();
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                    }
                });
            }
            return;
        }
        // A null or empty URL shows the default avatar at once and reveals the container without
        // waiting.
        Glide.with(App.instance).load(Integer.valueOf(R.drawable.center_icon_moren_touxiang)).into(imageView);
        showContainer();
    }

    private final void setTitle(String title) {
        TextView textView = this.titleView;
        // A null title leaves the previous item's text in place.
        if (textView != null && title != null) {
            textView.setText(title);
        }
    }
}
