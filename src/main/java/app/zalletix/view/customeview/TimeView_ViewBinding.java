/*
 * ButterKnife binding that fills TimeView's seven view fields from source, including the
 * LinearLayout time group, and clears them in unbind.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimeView_ViewBinding implements Unbinder {
  private TimeView target;

  @UiThread
  public TimeView_ViewBinding(TimeView target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, throws
    // IllegalStateException naming the field.
    target.pre = Utils.findRequiredViewAsType(source, R.id.pre, "field 'pre'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
    // The time group is bound as a LinearLayout, matching the field that TimeView hides and shows.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", LinearLayout.class);
    target.markFirst = Utils.findRequiredViewAsType(source, R.id.mark_first, "field 'markFirst'", TextView.class);
    target.markSecond = Utils.findRequiredViewAsType(source, R.id.mark_second, "field 'markSecond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeView target = this.target;
    // unbind runs once per binding. Afterwards target is null, and a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pre = null;
    target.hour = null;
    target.minute = null;
    target.second = null;
    target.time = null;
    target.markFirst = null;
    target.markSecond = null;
  }
}
