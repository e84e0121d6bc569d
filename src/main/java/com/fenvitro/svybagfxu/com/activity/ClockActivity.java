/*
 * Runs the attendance screen. It shows a live clock, the configured start and end of the workday,
 * and one punch button whose label and effect depend on the time of day and on today's ClockModel
 * row. A click only records the view id. handlePendingClick, posted from onViewReady, then reads
 * the SetTimeModel and today's record from LitePal. Depending on the button and the time, it saves
 * a punch, asks to confirm a late or early punch, opens a time picker that edits the schedule, or
 * opens a month picker for the statistics screen. refreshClockState re-reads the database after
 * changes and repaints icons and labels, using isInTimeRange to compare the wall clock with the
 * schedule.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.content.ContentValues;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.entity.ClockModel;
import com.fenvitro.svybagfxu.com.entity.SetTimeModel;
import com.fenvitro.svybagfxu.com.util.DateUtil;

import ijny.fyql.zhaozfy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

import lib.wheel.picker.popup.DatePicker;
import lib.wheel.picker.popup.TimePicker;

import org.litepal.LitePal;

//上班打卡页面
public class ClockActivity extends BaseActivity {

    @BindView(R.id.img_off)
    ImageView imgOff;
    @BindView(R.id.img_on)
    ImageView imgOn;
    @BindView(R.id.qib_clock)
    QMUIAlphaTextView qibClock;
    @BindView(R.id.qib_off)
    QMUIAlphaTextView qibOff;
    @BindView(R.id.qib_on)
    QMUIAlphaTextView qibOn;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_nowTime)
    TextView tvNowTime;

    private TimePicker timePicker;

    private DatePicker datePicker;

    /**
     * Hour and minute of the configured start and end, parsed from the stored HH:mm strings;
     * refreshClockState and handlePendingClick both overwrite them before each use.
     */
    private int startHour, startMinute;

    private int endHour, endMinute;

    private SetTimeModel setTimeModel;

    //上下班时间设置的参数
    private ContentValues contentValues = new ContentValues();

    //打卡记录
    private ClockModel clockModel;

    /**
     * Id of the clicked view waiting to be handled; View.NO_ID means nothing is pending, and
     * handlePendingClick puts it back to that at the end of every run.
     */
    private int pendingViewId = View.NO_ID;

    /**
     * The ticker uses timeFormat only inside runOnUiThread, so it formats on the main thread like
     * the other users of these formats.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    /**
     * hourFormat and minuteFormat split a time into its two fields: "09:30" parsed with
     * hourMinuteFormat and formatted back gives "09" and "30", which parseInt turns into 9 and 30.
     */
    private SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
    private SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");

    /**
     * Drives the clock text; its background thread keeps running until cancel is called in
     * onDestroy.
     */
    private final Timer clockTimer = new Timer();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clock;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("考勤");

        topBar.addLeftBackImageButton().setOnClickListener(this::onTopBarBack);

        // Labels and icons are painted from the database before the ticker starts.
        refreshClockState();

        // Fires at once and then every 100 ms on the Timer's own thread; the text change is handed
        // to the main thread because views may only be touched there, and the short period keeps
        // the shown seconds at most a tenth of a second late.
        clockTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(() -> {
                    //获取当前时间
                    tvNowTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), timeFormat));
                });
            }
        }, 0, 100);
    }

    @Override
    protected void onDestroy() {
        // The ticker is stopped before the activity is torn down so no further UI updates are
        // queued against it.
        clockTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onViewReady() {
        // Deferred with post so the pending click is handled after the view's current main-thread
        // work; when no id is pending handlePendingClick does nothing.
        imgOn.post(() -> {
            handlePendingClick();
        });
    }

    private void onTopBarBack(View v) {
        finish();
    }

    /**
     * Reloads the schedule and today's record, then sets the button label and the two check icons:
     * with a record, the icons show which halves are done; without one, the label is chosen from
     * the time of day alone.
     */
    private void refreshClockState() {
        setTimeModel = LitePal.findFirst(SetTimeModel.class);
        // Today's record is keyed by the DateUtil.getDate() string, and only the first matching
        // row is used.
        clockModel = LitePal.where("date =?", DateUtil.getDate()).findFirst(ClockModel.class);
        //判断设置的上下班时间是否有数据，没有就默认设置
        if (setTimeModel != null) {
            qibOn.setText("上班：" + setTimeModel.getStartTime());
            qibOff.setText("下班：" + setTimeModel.getEndTime());
        } else {
            // The default row is saved through a local variable, so the field stays null until the
            // else branch below reads it again; the on and off labels are not set on this pass.
            SetTimeModel setTimeModel = new SetTimeModel();
            setTimeModel.setStartTime("09:30");
            setTimeModel.setEndTime("17:30");
            setTimeModel.save();
        }

        if (clockModel != null) {
            // States 1 and 2 both mean the morning punch exists (2 is what the late-punch dialog
            // stores), so either switches the button to check-out.
            if (clockModel.getAmState() == 1 || clockModel.getAmState() == 2) {
                imgOn.setImageResource(R.mipmap.icon_hit_yes);
                qibClock.setText("下班打卡");
            } else {
                imgOn.setImageResource(R.mipmap.icon_hit_nor);
            }
            // Checked after the morning state so that, when both halves are done, "打卡完成" and the
            // finish background overwrite the check-out label.
            if (clockModel.getPmState() == 1 || clockModel.getPmState() == 2) {
                imgOff.setImageResource(R.mipmap.icon_hit_yes);
                qibClock.setText("打卡完成");
                qibClock.setBackgroundResource(R.mipmap.icon_hit_finish);
            } else {
                imgOff.setImageResource(R.mipmap.icon_hit_nor);
            }
        } else {
            //判断上下班打卡
            setTimeModel = LitePal.findFirst(SetTimeModel.class);
            try {
                //将设置的上下班时间解析成小时和分钟
                startHour = Integer.parseInt(hourFormat.format(hourMinuteFormat.parse(setTimeModel.getStartTime()).getTime()));
                startMinute = Integer.parseInt(minuteFormat.format(hourMinuteFormat.parse(setTimeModel.getStartTime()).getTime()));
                endHour = Integer.parseInt(hourFormat.format(hourMinuteFormat.parse(setTimeModel.getEndTime()).getTime()));
                endMinute = Integer.parseInt(minuteFormat.format(hourMinuteFormat.parse(setTimeModel.getEndTime()).getTime()));
                // Example with 09:30–17:30: at 08:00 the range 00:00–09:30 matches and the label
                // is check-in; at 10:30 it falls in 09:30–11:59 and still reads check-in (a late
                // one); at 14:00 it reads check-out (an early one), and after 17:30 it reads
                // check-out.
                if (isInTimeRange(0, 0, startHour, startMinute)) {
                    qibClock.setText("上班打卡");
                } else {
                    if (isInTimeRange(startHour, startMinute, endHour, endMinute)) {
                        if (isInTimeRange(startHour, startMinute, 11,59)) {
                            qibClock.setText("上班打卡");
                        } else {
                            qibClock.setText("下班打卡");
                        }
                    } else {
                        qibClock.setText("下班打卡");
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * startHour  开始时刻
     * startMinute 开始分钟
     * endHour     结束时刻
     * endMinute   结束分钟
     * 当前时间在该时间段内，返回true，否则返回false
     */
    public static boolean isInTimeRange(int startHour, int startMinute, int endHour, int endMinute) {
        // Start and end are built on today's date from the current time, with only hour and minute
        // overwritten, so both keep the current seconds; that makes the end minute inclusive: with
        // end 09:30, a now of 09:30:45 gives an end of 09:30:45, and now is not after it.
        long   currentmill       = System.currentTimeMillis();
        Time   now               = new Time();
        Time   startTime         = new Time();
        Time   endTime           = new Time();
        Time   startTimeYesterday= new Time();
        Time   endTomorrow       = new Time();
        boolean isIntimeRange    = false;
        now.set(currentmill);
        startTime.set(currentmill);
        endTime.set(currentmill);

        startTime.hour= startHour;
        startTime.minute= startMinute;

        endTime.hour= endHour;
        endTime.minute= endMinute;

        // A start not before the end means the range wraps past midnight: for 22:00–06:00,
        // startTimeYesterday is yesterday 22:00, so now up to today 06:00 counts, and endTomorrow
        // (today 22:00) adds everything from then on; equal start and end take this path and cover
        // the whole day.
        if (!startTime.before(endTime)) {
            // 24 * 3600 * 1000 is 86,400,000 ms, well within int range.
            startTimeYesterday.set(startTime.toMillis(true) - (24 * 3600 * 1000 ));
            isIntimeRange = !now.before(startTimeYesterday) && !now.after(endTime);
            endTomorrow.set(startTimeYesterday.toMillis(true) + (24 * 3600 * 1000 ));
            isIntimeRange = isIntimeRange || !now.before(endTomorrow);

        }
        else{
            // Normal case, inclusive at both ends.
            isIntimeRange = !now.before(startTime) && !now.after(endTime);
        }
        return isIntimeRange;
    }

    /**
     * Acts on the id saved by onClick and reads the schedule and today's record fresh; it relies
     * on the SetTimeModel row that refreshClockState creates when none exists. hour and mins hold
     * the current time and only seed the pickers.
     */
    private void handlePendingClick() {
        if (pendingViewId != View.NO_ID) {
            setTimeModel = LitePal.findFirst(SetTimeModel.class);
            clockModel = LitePal.where("date =?", DateUtil.getDate()).findFirst(ClockModel.class);
            int hour = Integer.parseInt(hourFormat.format(System.currentTimeMillis()));
            int mins = Integer.parseInt(minuteFormat.format(System.currentTimeMillis()));
            switch (pendingViewId) {
                case R.id.qib_clock:
                    try {
                        //将设置的上下班时间解析成小时和分钟
                        startHour = Integer.parseInt(hourFormat.format(hourMinuteFormat.parse(setTimeModel.getStartTime()).getTime()));
                        startMinute = Integer.parseInt(minuteFormat.format(hourMinuteFormat.parse(setTimeModel.getStartTime()).getTime()));
                        endHour = Integer.parseInt(hourFormat.format(hourMinuteFormat.parse(setTimeModel.getEndTime()).getTime()));
                        endMinute = Integer.parseInt(minuteFormat.format(hourMinuteFormat.parse(setTimeModel.getEndTime()).getTime()));
                        Log.d("89757", "setTimeModel: " + setTimeModel.getStartTime() + "-" + setTimeModel.getEndTime());
                        Log.d("89757", "startHour: " + startHour + ":" + startMinute);
                        Log.d("89757", "endHour: " + endHour + ":" + endMinute);

                        //如果在0点到设置的上班时间点 -->上班打卡
                        if (isInTimeRange(0, 0, startHour, startMinute)) {
                            if (clockModel != null) {
                                showMessage("已打上班卡");
                                break;
                            } else {
                                ClockModel clockModel = new ClockModel();
                                clockModel.setDate(DateUtil.getDate());
                                clockModel.setOnDate(DateUtil.getTime());
                                // An offDate of "0" and pmState 0 mark the evening half as not yet
                                // punched; amState 1 is an on-time arrival.
                                clockModel.setOffDate("0");
                                clockModel.setAmState(1);
                                clockModel.setPmState(0);
                                clockModel.save();
                            }
                            //否则：下班时间之后为下班打卡，上下班之间为迟到或早退打卡
                        } else {
                            // After the end time, a missing record gets an evening-only row
                            // (onDate "0", amState 0); an existing one with pmState 0 is updated
                            // in place by id; otherwise the day is already complete.
                            if (isInTimeRange(endHour, endMinute, 23,59)) {
                                if (clockModel == null) {
                                    ClockModel clockModel = new ClockModel();
                                    clockModel.setDate(DateUtil.getDate());
                                    clockModel.setOnDate("0");
                                    clockModel.setOffDate(DateUtil.getTime());
                                    clockModel.setAmState(0);
                                    clockModel.setPmState(1);
                                    clockModel.save();
                                } else {
                                    if (clockModel.getPmState() == 0) {
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("pmState", 1);
                                        contentValues.put("offDate", DateUtil.getTime());
                                        LitePal.update(ClockModel.class, contentValues, clockModel.getId());
                                    } else {
                                        showMessage("打卡完成");
                                        break;
                                    }
                                }
                            } else {
                               // Between start and end, punches need confirmation: with no record,
                               // up to 11:59 is a late arrival (amState 2) and later is an early
                               // leave (pmState 2); with a record, the only choice is an early
                               // leave. Each "是" action saves and then calls refreshClockState
                               // itself, because the break below leaves the switch before the
                               // shared refresh.
                               if(isInTimeRange(startHour, startMinute, endHour, endMinute)){
                                   if(clockModel == null){
                                       if(isInTimeRange(startHour, startMinute, 11,59)){
                                           new QMUIDialog.MessageDialogBuilder(activity)
                                                   .setMessage("提示:迟到打卡,是否打卡?")
                                                   .addAction("否", (dialog, which) -> dialog.dismiss())
                                                   .addAction(0,"是",2,(dialog, which) -> {
                                                       ClockModel clockModel = new ClockModel();
                                                       clockModel.setDate(DateUtil.getDate());
                                                       clockModel.setOnDate(DateUtil.getTime());
                                                       clockModel.setOffDate("0");
                                                       clockModel.setAmState(2);
                                                       clockModel.setPmState(0);
                                                       clockModel.save();
                                                       refreshClockState();
                                                       dialog.dismiss();
                                                   })
                                                   .show()
                                           ;
                                       }else{
                                           new QMUIDialog.MessageDialogBuilder(activity)
                                                   .setMessage("提示:早退打卡,是否打卡?")
                                                   .addAction("否", (dialog, which) -> dialog.dismiss())
                                                   .addAction(0,"是",2,(dialog, which) -> {
                                                       ClockModel clockModel = new ClockModel();
                                                       clockModel.setDate(DateUtil.getDate());
                                                       clockModel.setOnDate("0");
                                                       clockModel.setOffDate(DateUtil.getTime());
                                                       clockModel.setAmState(0);
                                                       clockModel.setPmState(2);
                                                       clockModel.save();
                                                       refreshClockState();
                                                       dialog.dismiss();
                                                   })
                                                   .show()
                                           ;
                                       }
                                   }else{
                                       if(clockModel.getPmState() != 0){
                                           showMessage("打卡完成");
                                       }else{
                                           new QMUIDialog.MessageDialogBuilder(activity)
                                                   .setMessage("提示:早退打卡,是否打卡?")
                                                   .addAction("否", (dialog, which) -> dialog.dismiss())
                                                   .addAction(0,"是",2,(dialog, which) -> {
                                                       ContentValues contentValues = new ContentValues();
                                                       contentValues.put("pmState", 2);
                                                       contentValues.put("offDate", DateUtil.getTime());
                                                       LitePal.update(ClockModel.class, contentValues, clockModel.getId());
                                                       refreshClockState();
                                                       dialog.dismiss();
                                                   })
                                                   .show()
                                           ;
                                       }
                                   }
                               }
                               break;
                            }
                        }
                        // Repaints after a direct save; the early breaks above skip this.
                        refreshClockState();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                // The picker opens at the current time, not the stored start; each pick writes
                // startTime to the SetTimeModel row by its id.
                case R.id.qib_on:
                    timePicker = new TimePicker(activity);
                    timePicker.setSelectedItem(hour, mins);
                    timePicker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                        @Override
                        public void onTimePicked(String hour, String min) {
                            qibOn.setText("上班：" + hour + ":" + min);
                            // contentValues is a field shared with the end-time picker, so keys
                            // from earlier picks stay in it and are written again with each
                            // update.
                            contentValues.put("startTime", hour + ":" + min);
                            LitePal.update(SetTimeModel.class, contentValues, setTimeModel.getId());
                        }
                    });
                    timePicker.show();
                    break;
                case R.id.qib_off:
                    timePicker = new TimePicker(activity);
                    timePicker.setSelectedItem(hour, mins);
                    timePicker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                        @Override
                        public void onTimePicked(String hour, String min) {
                            qibOff.setText("下班：" + hour + ":" + min);
                            contentValues.put("endTime", hour + ":" + min);
                            LitePal.update(SetTimeModel.class, contentValues, setTimeModel.getId());
                        }
                    });
                    timePicker.show();
                    break;
                // Opens a year-month picker spanning two years back to ten ahead, preset to the
                // current month; the chosen pair is joined with a hyphen and passed to
                // ShowCountActivity.
                case R.id.qib_count:
                    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                    SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
                    int year = Integer.parseInt(yearFormat.format(System.currentTimeMillis()));
                    int month = Integer.parseInt(monthFormat.format(System.currentTimeMillis()));
                    datePicker = new DatePicker(activity, 1);
                    datePicker.setYearRange(year - 2, year + 10);
                    datePicker.setSelectedItem(year, month);
                    datePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                        @Override
                        public void onDatePicked(String year, String month) {
                            Log.d("89757", "onDatePicked: " + year + month);
                            ShowCountActivity.start(context, year + "-" + month);
                        }
                    });
                    datePicker.show();
                    break;
            }
        }
        // Cleared whether or not a case ran, so a later onViewReady does not repeat this click.
        pendingViewId = View.NO_ID;
    }

    @OnClick({R.id.qib_on, R.id.qib_off, R.id.qib_clock, R.id.qib_count})
    public void onClick(View view) {
        pendingViewId = view.getId();
        requestAction();
    }
}
