/*
 * Shows the member sign-in calendar and reacts to a presenter that reports results through the
 * MemberLifeView callbacks. initView must create the presenter before initData uses it to request
 * the sign action and the signed-day list. The list callback marks those days on the calendar, and
 * the sign callback shows a sign dialog. Tapping the checkbox asks the presenter to switch a
 * setting; its callback shows a pay dialog that a Timer dismisses after one second while the phone
 * vibrates. onStop and onDestroy cancel the timer and let go of the dialogs and the presenter.
 */
package app.zalletix.zpage.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.MemberLifeResult;
import app.zalletix.presenter.store.MemberLifeModule;
import app.zalletix.presenter.store.MemberLifePresenter;
import app.zalletix.presenter.store.MemberLifeView;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.view.customeview.dialog.SignDialog;
import app.zalletix.zpage.classify.PlatformClassifyActivity;
import app.zalletix.zpage.me.activity.AssessmentCenterActivity;
import app.zalletix.zpage.me.activity.PersonalDetailsActivity;
import app.zalletix.zpage.me.view.dialog.PayDialog;
import app.draleria.bussinessutils.utils.DateUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MemberLifeSignActivity extends BaseActivity implements MemberLifeView {

    private MemberLifePresenter mMemberLifePresenter;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.rl_member_life_sign_calendar_title)
    RelativeLayout rl_member_life_sign_calendar_title;
    @BindView(R.id.iv_member_life_sign_calendar_mLastMonthIv)
    ImageView iv_member_life_sign_calendar_mLastMonthIv;
    @BindView(R.id.iv_member_life_sign_calendar_mNextMonthIv)
    ImageView iv_member_life_sign_calendar_mNextMonthIv;
    @BindView(R.id.tv_member_life_sign_calendar_title)
    TextView tv_member_life_sign_calendar_title;
    @BindView(R.id.cb_member_life_btn)
    CheckBox cb_member_life_btn;
    /**
     * Shared across every getSignList call and keyed by Calendar.toString(), so marks from earlier
     * responses stay, and a later entry for the same day replaces the earlier one.
     */
    private Map<String, Calendar> map=new HashMap<>();
    private SignDialog mSignDialog;
    private PayDialog mPayDialog;
    /**
     * Set only by getSignSwitch and cleared by onStop or onDestroy.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_member_life_sign, 0);
    }

    @Override
    public void initView() {
        super.initView();
        mMemberLifePresenter=new MemberLifePresenter(this,this);
    }

    @Override
    public void initData() {
        super.initData();
        mMemberLifePresenter.getSign(new MemberLifeModule(1,5));
        mMemberLifePresenter.getSignList(1);

        // The title is built as year, 年, month, 月 with no zero padding, so a current month of 7
        // shows as 7月; the listener below keeps it in step as the calendar changes month.
        tv_member_life_sign_calendar_title.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        calendarView.setOnMonthChangeListener((year, month) -> tv_member_life_sign_calendar_title.setText(year + "年" + month + "月"));
    }

    @OnClick({R.id.rl_activity_member_sign_material,
            R.id.rl_activity_member_sign_pay_shop,
            R.id.rl_activity_member_sign_evaluate_shop,
            R.id.rl_activity_member_sign_invite,
            R.id.cb_member_life_btn,
            R.id.iv_member_life_sign_calendar_mNextMonthIv,
            R.id.iv_member_life_sign_calendar_mLastMonthIv
    })
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_activity_member_sign_material:
                Intent intent = new Intent(this, PersonalDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_activity_member_sign_pay_shop:
                Intent intent1 = new Intent(this, PlatformClassifyActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_activity_member_sign_evaluate_shop:
                Intent intent2 = new Intent(this, AssessmentCenterActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_activity_member_sign_invite:
                Toast.makeText(this, "程序猿正在努力开发中...", Toast.LENGTH_SHORT).show();
                break;
            // CheckBox toggles itself before onClick runs, so isChecked is already the new state:
            // checked sends 2 and unchecked sends 1.
            case R.id.cb_member_life_btn:
                if(cb_member_life_btn.isChecked()){
                    mMemberLifePresenter.getSignSwitch(2);
                }else{
                    mMemberLifePresenter.getSignSwitch(1);
                }
                break;
            case R.id.iv_member_life_sign_calendar_mNextMonthIv:
                // The false argument turns off smooth scrolling; the month-change listener set in
                // initData then updates the title.
                calendarView.scrollToNext(false);
                break;
            case R.id.iv_member_life_sign_calendar_mLastMonthIv:
                calendarView.scrollToPre(false);
                // Only the previous-month arrow asks for a fresh list, passing 2 where initData
                // passed 1.
                mMemberLifePresenter.getSignList(2);
                break;
        }

    }

    /**
     * Builds a day for setSchemeDate, with the text as that day's scheme: "4" for listed sign-in
     * days and "3" for the date from DateUtils.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An older-style presenter (not a BasePresenter2), so it is let go here rather than by BaseActivity.
        mMemberLifePresenter.detachView();
        // Either reference being set is enough to enter; the timer is cancelled only if it exists,
        // and both fields are then cleared.
        if(mTimer!= null || mPayDialog!= null){
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = null;
            mPayDialog = null;
        }
    }

    /*设置透明状态栏*/
    @Override
    protected void setStatusBar() {
        super.setStatusBar();

        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消Timer
        if (mTimer != null) {
            // Cancelling here stops a pending dismiss from running while the screen is hidden.
            mTimer.cancel();
            mTimer = null;
        }
        // The sign dialog is closed and dropped so it does not stay open past onStop.
        if(mSignDialog!=null){
            mSignDialog.cancel();
            mSignDialog=null;
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        hintLoading();
    }

    @Override
    public void getSignList(MemberLifeResult memberLifeResult) {
        Log.e("1111111111111","--------"+memberLifeResult.getDateList().size());
        // Each date string must be at least ten characters, with digits at positions 0–3, 5–6 and
        // 8–9. Those slices are parsed as year, month and day, so a month slice of 07 becomes 7,
        // and a shorter or non-numeric string throws.
        for(int i=0;i<memberLifeResult.getDateList().size();i++){
            String date= memberLifeResult.getDateList().get(i);
            Log.e("1111111111111","-年-"+date.substring(0,4)+"-月-"+date.substring(5,7)+"-月-"+date.substring(8,10));
            Calendar calendar=getSchemeCalendar(Integer.valueOf(date.substring(0,4)),Integer.valueOf(date.substring(5,7)),Integer.valueOf(date.substring(8,10)),"4");
            map.put(calendar.toString(),calendar);
        }
        // Added after the loop, so if this date is also in the list, its scheme 3 replaces 4.
        String oldDate=DateUtils.getOldDate(1);
        Calendar calendarOld=getSchemeCalendar(Integer.valueOf(oldDate.substring(0,4)),Integer.valueOf(oldDate.substring(5,7)),Integer.valueOf(oldDate.substring(8,10)),"3");
        map.put(calendarOld.toString(),calendarOld);
        calendarView.setSchemeDate(map);
    }

    @Override
    public void getSign(String msg) {
        // Stored so onStop can cancel the dialog if the screen stops while it is open.
        mSignDialog=new DialogUtils().getSignDialog(this);
        mSignDialog.show();
    }

    @Override
    public void getSignSwitch(String msg) {
        mPayDialog= DialogUtils.getInstance().getPayDialog(this,"3");
        mPayDialog.show();
        mTimer = new Timer();
        // The task calls dismiss on the pay dialog 1000 ms after it is scheduled.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mPayDialog.dismiss();
            }
        },1000);
        //手机震动，提醒用户
        Vibrator vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 1000 ms, the same span the pay dialog stays open.
        vibrator.vibrate(1000);
    }
}
