/*
 * Shows a back-to-top button once a RecyclerView has been scrolled far enough, and hides it again.
 * The scroll listener adds each vertical delta to scrollOffset and compares the sum with a lazily
 * computed threshold of one and a half screen heights. Crossing that threshold shows the button
 * and starts a three-second RxJava timer whose completion hides it. timerDisposable holds the
 * pending timer, and each scroll event or state change cancels it first. A click listener, bound
 * by the constructor only when autoHide is false, jumps to the top and resets the offset.
 */
package app.zalletix.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

/**
 * Description: 回到顶部控制器
 */
@Metadata
public final class BackToTopController {
    private RecyclerView recyclerView;
    private View topView;
    /**
     * When true, the list coming to rest starts the hide countdown, and the constructor binds no
     * click handler.
     */
    private boolean autoHide;
    /**
     * Running sum of dy values: downward scrolls add and upward scrolls subtract. Only the click
     * handler and reset set it back to 0.
     */
    private int scrollOffset;
    /**
     * Computed by ScrollThresholdProvider on the first getValue call, then cached for the life of
     * this controller.
     */
    private Lazy<Integer> scrollThreshold;
    /**
     * Null until the first timer subscribes; each new timer overwrites it after cancelTimer has
     * disposed the previous one.
     */
    private Disposable timerDisposable;

    public BackToTopController(@Nullable RecyclerView recyclerView, @Nullable ImageView topView, boolean autoHide) {
        this.scrollThreshold = LazyKt.lazy((Function0)ScrollThresholdProvider.INSTANCE);
        this.recyclerView = recyclerView;
        this.topView = (View)topView;
        this.autoHide = autoHide;
        RecyclerView list = this.recyclerView;
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    super.onScrolled(recyclerView, dx, dy);
                    // Any movement cancels a pending hide so the button does not vanish
                    // mid-scroll; accumulateScroll may start a fresh timer right after.
                    BackToTopController.this.cancelTimer();
                    accumulateScroll(dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    super.onScrollStateChanged(recyclerView, newState);
                    // The hide countdown restarts only when the list
                    // comes to rest, and dragging or settling cancels it.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && BackToTopController.this.autoHide) {
                        View currentView = BackToTopController.this.getTopView();
                        if (currentView != null) {
                            startAutoHideTimer(currentView);
                        }
                    } else {
                        BackToTopController.this.cancelTimer();
                    }
                }
            });
        }

        if (!autoHide) {
            // The click action is attached only in the non-auto-hide mode; with autoHide true this
            // class gives the button no click handler.
            this.bindBackToTop(topView, recyclerView);
        }
    }

    public final View getTopView() {
        return this.topView;
    }

    public final Lazy<Integer> getScrollThreshold() {
        return this.scrollThreshold;
    }

    public final void bindBackToTop(ImageView backToTopView, RecyclerView list) {
        if (backToTopView != null) {
            backToTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    RecyclerView target = list;
                    if (target != null) {
                        // scrollToPosition jumps straight to the first item without an animated
                        // scroll.
                        target.scrollToPosition(0);
                        // The offset is zeroed too so the next scroll counts from
                        // the top again.
                        backToTopView.setVisibility(View.GONE);
                        BackToTopController.this.scrollOffset = 0;
                    }
                }
            });
        }
    }

    public final void startAutoHideTimer(final View targetView) {
        Intrinsics.checkNotNullParameter(targetView, "topView");
        // Cancelling first keeps at most one countdown alive, so each restart pushes the hide back
        // to a full 3000 ms.
        this.cancelTimer();
        // timer emits a single 0L after the delay and then completes; observeOn delivers those
        // callbacks on the main thread, where view changes must happen.
        Observable.timer(3000L,  TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Intrinsics.checkNotNullParameter(disposable, "disposable");
                        // Storing the disposable here is what lets cancelTimer stop this countdown
                        // before it fires.
                        timerDisposable = disposable;
                    }

                    @Override
                    public void onNext(Object value) {
                        // The tick value is not used; only completion changes anything.
                        this.onTick(((Number)value).longValue());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        cancelTimer();
                        View view = targetView;
                        // Hides the view only if it is still visible.
                        if ((view.getVisibility() == View.VISIBLE)) {
                            view.setVisibility(View.GONE);
                        }

                    }

                    public void onTick(long it) {
                    }
                });
    }

    public final void cancelTimer() {
        Disposable disposable = this.timerDisposable;
        // The disposable is null before any timer has started, and one that is already disposed is
        // skipped.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }
    private final void accumulateScroll(int delta){
        scrollOffset += delta;
        int threshold = this.scrollThreshold.getValue();
        // Example: on a 1920-pixel-high screen the threshold is 2880. Scrolling down 3000 pixels
        // shows the button and starts the timer; scrolling back up by 121 pixels leaves 2879 and
        // hides it.
        if(scrollOffset>=threshold){
            // If the timer has hidden the button while the sum stays at or above the threshold,
            // the next scroll event shows it again and restarts the timer.
            if(topView!=null && topView.getVisibility()!=View.VISIBLE){
                topView.setVisibility(View.VISIBLE);
                startAutoHideTimer(topView);
            }
        }else {
            if(topView!=null && topView.getVisibility()==View.VISIBLE){
                topView.setVisibility(View.GONE);
            }
        }
    }

    /** The scroll distance after which the button shows. */
    public final Lazy<Integer> getTriggerDistance() {
        return getScrollThreshold();
    }

    /** The list came to rest: the button hides after the usual delay. */
    public final void onScrollIdle(View view) {
        if (view != null) {
            startAutoHideTimer(view);
        }
    }

    public final void cancel() {
        cancelTimer();
    }

    public final void reset(){
        // Clears the offset and hides the button but leaves any pending timer running; when that
        // timer completes it finds the view gone and changes nothing.
        scrollOffset = 0;
        if(topView!=null){
            topView.setVisibility(View.GONE);
        }
    }
}
