/*
 * A tag view whose background and its one text colour come from styled attributes on the element.
 * initView reads a colour at styleable index 1 and a background resource at index 0, using
 * defaults when an attribute is absent. It then applies the background to the group container and
 * the colour to both text views and the divider line. All three constructors route through
 * initView.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;

public class GroupTagView extends LinearLayout {

  private int defaultColor;
  private int textColor;
  private int defaultBackground;
  private int backgroundRes;


  private TextView pingView;
  private TextView peopleNumView;
  private View lineView;
  private LinearLayout groupLayout;


  public GroupTagView(Context context) {
    super(context);
    initView(context, null);
  }

  public GroupTagView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public GroupTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attrs) {
    defaultColor = Color.parseColor("");
    // Background used when the attribute at index 0 is not set.
    defaultBackground = R.drawable.bg_rd_f2_ff_2p_new;

    // The indexes read below are positions within the GroupTagView styleable array, read by
    // position rather than by generated constant name.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GroupTagView);

    textColor = ta.getColor(1, defaultColor);

    backgroundRes = ta.getResourceId(0,
        defaultBackground);

    View view = LayoutInflater.from(context).inflate(R.layout.layout_group_tag, this);

    groupLayout = view.findViewById(R.id.ll_group);

    pingView = view.findViewById(R.id.tv_ping);
    peopleNumView = view.findViewById(R.id.tv_groupBuyPeopleNum);
    lineView = view.findViewById(R.id.line);

    // The one resolved colour goes to both labels and the divider, so all three always match.
    groupLayout.setBackgroundResource(backgroundRes);
    pingView.setTextColor(textColor);
    peopleNumView.setTextColor(textColor);
    lineView.setBackgroundColor(textColor);
  }
}
