/*
 * Sets up an Android Dialog through chained calls that each return the same dialog. The
 * constructors drop the title and clear the window background; callers then set content, cancel
 * behaviour, dim, gravity and size before showing it. Most public methods are other names for a
 * few core setters (setContent, setContentLayout, setOutsideCancelable, cancelable, setDimAmount,
 * setGravity, setWindowLayoutParams), so a change to one of those reaches every alias. Every
 * window setting goes through getWindow() and is skipped when it returns null. The enums turn
 * named positions into gravity values, and all of them end in setGravity.
 */
package app.draleria.bussinessutils.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog without title on a clear background, set up in chained calls: its content (a view or a
 * layout), whether a touch outside closes it, the dim behind it, its gravity and size.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        init();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        // This runs in the constructor, before any content is set, because Android refuses a
        // window feature request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A clear window background lets the content view's own shape and corners show instead
            // of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public BaseDialog setContent(View view) {
        setContentView(view);
        return this;
    }

    public BaseDialog setDialogView(View view) {
        return setContent(view);
    }

    public BaseDialog contentView(View view) {
        return setContent(view);
    }

    public BaseDialog contentView(int layoutRes) {
        return setContentLayout(layoutRes);
    }

    public BaseDialog setContentLayout(int layoutRes) {
        // Inflating with a null parent drops the layout_width and layout_height of the layout's
        // root view. The window's size therefore comes from setGravity, setWindowLayoutParams or
        // windowWidth.
        return setContent(LayoutInflater.from(getContext()).inflate(layoutRes, null));
    }

    public BaseDialog setLayoutRes(int layoutRes) {
        return setContentLayout(layoutRes);
    }

    public BaseDialog setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public BaseDialog setCancelOutside(boolean cancelable) {
        return setOutsideCancelable(cancelable);
    }

    /** Whether back and a touch outside close the dialog. */
    public BaseDialog cancelable(boolean cancelable) {
        // Both flags get the same value. setOutsideCancelable, by contrast, leaves back-key
        // cancelling as it was.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public BaseDialog setDimAmount(float amount) {
        Window window = getWindow();
        if (window != null) {
            // The dim amount only takes effect while FLAG_DIM_BEHIND is set, so the flag is added
            // on every call. An amount of 0 leaves the background as it is, and 1 makes it black.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(amount);
        }
        return this;
    }

    public BaseDialog dimAmount(float amount) {
        return setDimAmount(amount);
    }

    public BaseDialog setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            // Masking keeps only the vertical bits. BOTTOM | CENTER_HORIZONTAL gives BOTTOM, so
            // the window spans the full width with a wrapping height. CENTER gives CENTER_VERTICAL
            // and leaves the size as it was.
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return this;
    }

    public BaseDialog setWindowLayoutParams(ViewGroup.LayoutParams params) {
        Window window = getWindow();
        if (window != null) {
            // Only width and height are read from params; use setMargins to offset the window.
            window.setLayout(params.width, params.height);
        }
        return this;
    }

    // The names dialogs of other versions call for the same settings.

    public BaseDialog withContentView(View view) {
        return setContent(view);
    }

    public BaseDialog setLayoutView(View view) {
        return setContent(view);
    }

    public BaseDialog setDialogLayout(int layoutRes) {
        return setContentLayout(layoutRes);
    }

    public BaseDialog withCancelable(boolean cancelable) {
        return cancelable(cancelable);
    }

    public BaseDialog setDismissible(boolean dismissible) {
        return cancelable(dismissible);
    }

    public BaseDialog setTouchOutsideCancelable(boolean cancelable) {
        return setOutsideCancelable(cancelable);
    }

    public BaseDialog withDimAmount(float amount) {
        return setDimAmount(amount);
    }

    public BaseDialog setBackgroundDim(float amount) {
        return setDimAmount(amount);
    }

    public BaseDialog setLayoutParams(ViewGroup.LayoutParams params) {
        return setWindowLayoutParams(params);
    }

    public BaseDialog setDialogLayoutParams(ViewGroup.LayoutParams params) {
        return setWindowLayoutParams(params);
    }

    public BaseDialog layoutParams(ViewGroup.LayoutParams params) {
        return setWindowLayoutParams(params);
    }

    /** The window's width (a size in px, or MATCH_PARENT / WRAP_CONTENT); its height wraps. */
    public BaseDialog windowWidth(int width) {
        return setWindowLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public BaseDialog setDialogGravity(DialogGravity gravity) {
        return setGravity(gravity.gravity);
    }

    public BaseDialog setPosition(Position position) {
        return setGravity(position.gravity);
    }

    /**
     * android.view.Gravity's values under the name dialogs of another version use; inside BaseDialog
     * and its subclasses Gravity.X stays the same value.
     */
    public static final class Gravity {
        public static final int NO_GRAVITY = android.view.Gravity.NO_GRAVITY;
        public static final int TOP = android.view.Gravity.TOP;
        public static final int BOTTOM = android.view.Gravity.BOTTOM;
        public static final int LEFT = android.view.Gravity.LEFT;
        public static final int RIGHT = android.view.Gravity.RIGHT;
        public static final int START = android.view.Gravity.START;
        public static final int END = android.view.Gravity.END;
        public static final int CENTER = android.view.Gravity.CENTER;
        public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
        public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
        public static final int FILL = android.view.Gravity.FILL;
        public static final int FILL_HORIZONTAL = android.view.Gravity.FILL_HORIZONTAL;
        public static final int FILL_VERTICAL = android.view.Gravity.FILL_VERTICAL;
        public static final int VERTICAL_GRAVITY_MASK = android.view.Gravity.VERTICAL_GRAVITY_MASK;
        public static final int HORIZONTAL_GRAVITY_MASK = android.view.Gravity.HORIZONTAL_GRAVITY_MASK;

        private Gravity() {
        }
    }

    public enum DialogGravity {
        CENTER(Gravity.CENTER), TOP(Gravity.TOP), BOTTOM(Gravity.BOTTOM), LEFT(Gravity.LEFT), RIGHT(Gravity.RIGHT);

        /**
         * Package-private so that setDialogGravity and setPosition can read it.
         */
        final int gravity;

        DialogGravity(int gravity) {
            this.gravity = gravity;
        }
    }

    /** Where the dialog stands on the screen. */
    public enum Position {
        CENTER(Gravity.CENTER), TOP(Gravity.TOP), BOTTOM(Gravity.BOTTOM), LEFT(Gravity.LEFT), RIGHT(Gravity.RIGHT);

        final int gravity;

        Position(int gravity) {
            this.gravity = gravity;
        }
    }

    /** Where the dialog stands on the screen. */
    public enum ShowStyle { CENTER, TOP, BOTTOM }

    /** The side the dialog comes in from; it stands at that side. */
    public enum AnimInType { CENTER, TOP, BOTTOM, LEFT, RIGHT }

    public BaseDialog setCanceledOutside(boolean cancelable) {
        return setOutsideCancelable(cancelable);
    }

    public BaseDialog setShowStyle(ShowStyle style) {
        // The lookup matches by name, which works because CENTER, TOP and BOTTOM all exist in
        // Position. A ShowStyle constant without a Position of the same name would make valueOf
        // throw IllegalArgumentException.
        return setPosition(Position.valueOf(style.name()));
    }

    public BaseDialog animType(AnimInType type) {
        // This uses the same name lookup as setShowStyle, and all five AnimInType names exist in
        // Position: LEFT maps to Gravity.LEFT. Only the position is set here; no animation is
        // applied.
        return setPosition(Position.valueOf(type.name()));
    }

    /** Horizontal and vertical margins of the window, in pixels. */
    public BaseDialog setMargins(int horizontal, int vertical) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // x and y are offsets from the edge that the gravity names: with LEFT, x counts from
            // the left edge. Their effect therefore depends on the gravity that has been set.
            params.x = horizontal;
            params.y = vertical;
            // setAttributes is what makes the changed x and y reach the window.
            window.setAttributes(params);
        }
        return this;
    }
}
