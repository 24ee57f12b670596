/*
 * Draws a page indicator for a Banner in one of three styles chosen by an attribute: all dots, all
 * rounded bars, or a rounded bar for the current page with dots for the rest. The size comes only
 * from the item count and the configured dimensions, not from the parent's measure specs. The view
 * repaints when the selected index changes. Binding to a Banner sets the count, hides the view at
 * one item or fewer and registers it as the page-change listener, and each page callback is passed
 * on to an optional second listener.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;

import com.youth.banner.Banner;

public class CustomerIndicator extends View implements ViewPager.OnPageChangeListener {
    private ColorStateList selectedColor;
    private ColorStateList unselectedColor;

    /**
     * 0 selects dots, 1 bars, 2 a bar plus dots; any other value keeps the last measured size and
     * draws nothing.
     */
    private int indicatorStyle = 0;
    private int spacing;
    //圆点单独处理
    private int dotSize = 0;
    /**
     * 条状当前选中宽度
     */
    private int selectedWidth = 0;
    /**
     * 长条未选中宽度
     */
    private int normalWidth;
    /**
     * 长条高度
     */
    private int barHeight = 0;
    /**
     * 长条角弧度
     */
    private int cornerRadius = 0;

    //选中长度
    private int selectedBarWidth = 0;
    //选中高度
    private int selectedHeight = 0;
    //选中的弧度
    private int selectedCornerRadius = 0;
    //未选中圆点半径
    private int normalRadius = 0;
    /**
     * 当前条目个数
     */
    private int itemCount = 0;

    /**
     * onPageSelected and setSelection store this without bounds checks, and only refreshState
     * pulls it back below itemCount.
     */
    private int currentIndex = 0;

    private Context context;

    private Paint normalPaint;
    private Paint selectedPaint;
    private int measuredWidth;
    private int measuredHeight;
    private RectF indicatorRect;
    private ViewPager.OnPageChangeListener   pageChangeListener;
    
    public CustomerIndicator(Context context) {
        this(context,null);
    }

    public CustomerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        readAttributes(attrs);
        initPaints();
    }

    /**
     * 读取自定义属性
     */
    private void readAttributes(AttributeSet attrs) {
        // The numeric indices are positions in the CustomerIndicator styleable array, so they must
        // follow the declared attribute order; missing dimensions fall back to dp defaults
        // converted by dpToPx.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomerIndicator);
        //选中颜色
        selectedColor=ta.getColorStateList(11);
        //默认颜色
        unselectedColor=ta.getColorStateList(6);
        spacing=ta.getDimensionPixelSize(12,dpToPx(6));
        int isStyle = ta.getInt(5, 0);
        indicatorStyle=isStyle;
        dotSize=ta.getDimensionPixelSize(0,dpToPx(3));
        cornerRadius=ta.getDimensionPixelSize(7,0);
        barHeight=ta.getDimensionPixelSize(8,dpToPx(3));
        selectedWidth=ta.getDimensionPixelSize(9,dpToPx(15));
        normalWidth=ta.getDimensionPixelSize(10,dpToPx(15));
        selectedCornerRadius=ta.getDimensionPixelSize(1,0);
        normalRadius=ta.getDimensionPixelSize(4,dpToPx(3));
        selectedHeight=ta.getDimensionPixelSize(2,dpToPx(3));
        selectedBarWidth=ta.getDimensionPixelSize(3,dpToPx(15));
        ta.recycle();
    }
    /**
     * 初始化画笔
     */
    private void initPaints() {
        normalPaint=new Paint();
        normalPaint.setStyle(Paint.Style.FILL);//填充
        normalPaint.setAntiAlias(true);//抗锯齿
        // Only each ColorStateList's default colour is used, so colours for other states are
        // ignored; without the attribute the paints fall back to gray and red.
        normalPaint.setColor(unselectedColor==null?Color.GRAY:unselectedColor.getDefaultColor());
        selectedPaint=new Paint();
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor==null?Color.RED:selectedColor.getDefaultColor());
         indicatorRect=new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        switch (indicatorStyle){
            case 0: //圆点
                //view宽度应该等于条目个数*2r+(条目个数-1)*space   一个点是2r 两个点2r+space+2r+space+2r=两个点2*2r+1个space
                measuredWidth=(dotSize*2)*itemCount+spacing*(itemCount-1);
                measuredHeight=dotSize*2;
                break;
            case 1: //长条
                // 总宽度=正常底色*非选中个数+padding个数*space+当前选中宽度
                measuredWidth=normalWidth*(itemCount-1)+(spacing*(itemCount-1))+selectedWidth;
                measuredHeight=barHeight;
                break;
            case 2: //选中长条+未选中圆点
                //总宽度=间隔行+当前选中宽度+非选中正方形宽度*非选中条目   间隔行=itemCount-1
                measuredWidth=selectedBarWidth+(itemCount-1)*(normalRadius*2)+(itemCount-1)*spacing;
                measuredHeight=Math.max(selectedHeight,normalRadius*2);
                break;

        }
        setMeasuredDimension(measuredWidth,measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (indicatorStyle){
            case 0: {
                //纵向居中
                float cy=measuredHeight/2;
                for(int i=0;i<itemCount;i++){
                    // The centre of dot i is i spacings plus (2i + 1) radii from the left edge;
                    // for example, i = 2, r = 6 and spacing 12 gives 24 + 30 = 54.
                    float cx=(i*spacing)+((2*i+1)*dotSize);
                    canvas.drawCircle(cx,cy,dotSize,i==currentIndex?selectedPaint:normalPaint);
                }
                break;
            }
            case 1:
                for(int i=0;i<itemCount;i++){
                    // x is the selected bar's left edge, since every earlier item is one
                    // unselected bar plus one spacing.
                    int x=currentIndex*(normalWidth+spacing);//从头开始  当前选中位置前面（x轴坐标）的位置，是由一堆非选中条和padding组成
                    //currentIndex为i时，绘制选中符号
                    if(currentIndex==i){
                        indicatorRect.set(x,0,x+selectedWidth,barHeight);
                        canvas.drawRoundRect(indicatorRect,cornerRadius,cornerRadius,selectedPaint);
                    }else{
                        // Later items also skip the wider selected bar; with the numbers above,
                        // currentIndex 1 and i 3 give 21 + 30 + 12 + 15 = 78, so the last bar
                        // spans 78 to 93 and fills the measured width.
                        if(i>currentIndex){
                            int index=i-currentIndex;
                            x=x+selectedWidth+(spacing*index)+(index-1)*normalWidth;
                        }else{
                            x=i*(normalWidth+spacing);
                        }
                        indicatorRect.set(x,0,x+normalWidth,barHeight);
                        canvas.drawRoundRect(indicatorRect,cornerRadius,cornerRadius,normalPaint);
                    }
                }
                break;
            case 2:
                for(int i=0;i<itemCount;i++){
                    // Left edge of the selected bar, which follows currentIndex dots, each 2r wide
                    // plus a spacing.
                    int x=currentIndex*((normalRadius*2)+spacing);
                    if(currentIndex==i){
                        //偏移坐标
                        int alignY=(measuredHeight-selectedHeight)/2;
                        indicatorRect.set(x,alignY,x+selectedBarWidth,alignY+selectedHeight);
                        canvas.drawRoundRect(indicatorRect,selectedCornerRadius,selectedCornerRadius,selectedPaint);
                    }else{
                        float cx;
                        float cy=((measuredHeight-normalRadius*2)/2)+normalRadius;
                        if(currentIndex<i){
                            // A later dot follows i spacings, the selected bar and i - 1 dots;
                            // with selectedBarWidth 15, r 3, spacing 6 and i 3 this gives 15 + 18
                            // + 12 + 3 = 48, the last dot's centre in a 51-wide view.
                            cx=selectedBarWidth+spacing*i+(i-1)*(normalRadius*2)+normalRadius;
                        }else{
                            // An earlier dot follows only dots, so its centre is i diameters plus
                            // i spacings plus r.
                            cx=(normalRadius*2)*i+spacing*i+normalRadius;
                        }
                        canvas.drawCircle(cx,cy,normalRadius,normalPaint);
                    }
                }
                break;
        }
    }

    /**
     * 绑定banner
     */
    public void bindBanner(Banner banner,int itemCount){
        // A null banner leaves the count, visibility and listener registration unchanged.
        if(banner==null) return;
        this.itemCount=itemCount;
        refreshState();
        banner.setOnPageChangeListener(this);
    }

    /**
     * 绑定banner和listener
     */
    public void bindBannerWithListener(Banner banner,int itemCount,ViewPager.OnPageChangeListener pageChangeListener){
        bindBanner(banner,itemCount);
        this.pageChangeListener=pageChangeListener;
    }

    /**
     * 刷新状态
     */
    private void refreshState() {
        //当前点满足情况
        if(currentIndex>=itemCount){
            currentIndex=itemCount-1;
        }
        setVisibility(itemCount<=1?GONE:VISIBLE);
    }

    /**
     * 设置currentIndex
     */
    public void setSelection(int currentIndex){
        // No clamping here, so an index at or beyond itemCount draws every item as unselected.
        this.currentIndex=currentIndex;
        invalidate();
    }

    public void setItemCount(int itemCount){
        this.itemCount=itemCount;
        refreshState();
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex=position;
        invalidate();
        if(pageChangeListener!=null) pageChangeListener.onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(pageChangeListener!=null) pageChangeListener.onPageScrolled(position,positionOffset,positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(pageChangeListener!=null) pageChangeListener.onPageScrollStateChanged(state);
    }

    public int dpToPx(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; 3dp at density 2.75 gives 8.25 + 0.5 = 8.75, truncated to
        // 8.
        return (int) (dpValue * scale + 0.5f);
    }
}
