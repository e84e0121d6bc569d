/*
 * Runs a focus countdown. The set button opens a dialog for the length in minutes; the cancel
 * button either starts a countdown or, while one runs, asks whether to end it. Tapping the cancel
 * button only sets cancelState to 1 and calls refreshView; the actual start or stop happens in
 * checkCancelState, which reads the button label to tell the two cases apart. startTimer builds a
 * TomatoCountDownTimer that writes the remaining time into tomatoView and shows a success dialog
 * at the end, plus a Timer whose non-null value marks a running session. stopTimer tears both down
 * and restores the idle labels, and onStop calls it.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.fenvitro.svybagfxu.com.base.BaseActivity;

import ijny.fyql.zhaozfy.R;

import java.util.Timer;
import java.util.TimerTask;

import small.function.lib.utils.TomatoCountDownTimer;

public class TomatoActivity extends BaseActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    TextView tomatoView;
    @BindView
    Button btnCancel;
    @BindView
    Button set;

    /**
     * While timer is non-null, onSetClick refuses to open the duration dialog. startTimer creates
     * it and stopTimer sets it back to null.
     */
    private Timer timer;
    private TomatoCountDownTimer countDownTimer;
    private Handler handler;
    private TimerTask timerTask;
    // 1 once the start/give-up button was tapped, -1 when there is nothing to handle
    private int cancelState = -1;
    // focus time in minutes
    private int duration = 30;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_tomato;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("番茄钟");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        set.setOnClickListener(v -> onSetClick(v));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelState = 1;
                refreshView();
            }
        });
    }

    @Override
    protected void checkCancelState() {
        // Posting to the top bar runs the check on the UI thread after the current message, where
        // the dialogs and the button label can be used.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (cancelState == -1) return;
                if (cancelState == 1) {
                    // The button label is the only record of whether a session is running:
                    // startTimer sets it to "放弃" and stopTimer sets it to "开始".
                    String operation = btnCancel.getText().toString();
                    if (operation.equals("放弃")) {
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
                        builder.setTitle("提示");
                        builder.setMessage("结束关注吗?");
                        builder.addAction("结束", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                stopTimer();
                                dialog.dismiss();
                            }
                        });
                        builder.addAction("继续计时", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        // Any label other than "放弃" starts a new session with the current
                        // duration.
                        startTimer();
                    }
                }
                // Resetting to -1 makes repeated calls without a new tap do nothing.
                cancelState = -1;
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSetClick(View view) {
        if (timer == null) {
            showDurationDialog();
        } else {
            Toast.makeText(activity, "请先停止在计时的番茄钟", Toast.LENGTH_SHORT).show();
        }
    }

    private void showDurationDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(activity);
        builder.setTitle("请设置时间");
        builder.setPlaceholder("输入时长(分钟)");
        builder.setInputType(InputType.TYPE_NULL);
        builder.addAction("取消",
                new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }
        );
        builder.addAction("确定",
                new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        String inputText = builder.getEditText().getText().toString();
                        // Empty input shows a toast and still closes the dialog, whereas
                        // non-numeric input returns early below, so the dialog stays open for
                        // another try.
                        if (!TextUtils.isEmpty(inputText)) {
                            try {
                                duration = Integer.parseInt(inputText);
                                Log.d("TAG", "onClick: " + duration);
                                // The label shows whole minutes, so 25 becomes "25:00"; the
                                // countdown itself starts only from the cancel button.
                                tomatoView.setText(duration + ":00");
                                refreshView();
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                Toast.makeText(activity, "请输入数字", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            Toast.makeText(activity, "请输入数字", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                }
        );
        builder.create().show();
    }

    private void startTimer() {
        btnCancel.setText("放弃");
        timer = new Timer();
        // This is the total time in milliseconds with one-second ticks; the default 30 minutes
        // gives 30 * 60 * 1000 = 1,800,000 ms.
        countDownTimer = new TomatoCountDownTimer(duration * 60 * 1000, 1000) {
            @Override
            public void onFinish() {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
                builder.setTitle("提示");
                builder.setMessage("恭喜您，专注成功");
                // The success dialog cannot be dismissed with back or an outside touch, so
                // confirming it is the path that calls stopTimer and resets the screen.
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                builder.addAction("确认", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        stopTimer();
                    }
                });
                builder.show();
            }
        };

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };

        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        countDownTimer.setTextView(tomatoView);
        countDownTimer.start();
        // The timer task first fires after 2 seconds and then every second, each time sending a
        // message with what = 1 to handler.
        timer.schedule(timerTask, 2000, 1000);
    }

    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
            // Setting timer to null is what lets onSetClick open the duration dialog again.
            timer = null;
        }
        // Both labels return to their idle text, "00:00" and "开始", so the next cancel tap starts a
        // session rather than asking to end one.
        tomatoView.setText("00:00");
        btnCancel.setText("开始");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen ends any running session; the countdown does not continue in the
        // background.
        stopTimer();
    }
}
