/*
 * Measures sound level from the microphone on a background thread. The thread starts once the
 * audio permission is granted, starts again on each resume, and stops on pause. Each buffer read
 * is turned into decibels off the main thread. The result is then posted to show, which updates
 * the running highest and average on the UI thread. The volatile reader field is the only link
 * between the two threads: clearing it or replacing it ends a thread's loop at its next check.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.widget.TextView;

import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.permission.PermissionHelper;

import ijny.fyql.zhaozfy.R;

import java.util.Locale;

/** 分贝仪: reads the microphone on a background thread while resumed; shows the level, highest and average. */
public class FengbiActivity extends BaseActivity {
    /**
     * Sample rate in Hz, used both to size the buffer and to open the AudioRecord.
     */
    private static final int RATE = 44100;

    private TextView tvNow;
    private TextView tvMax;
    private TextView tvAvg;
    private boolean granted;
    /** The thread that reads; set to null to stop it. */
    private volatile Thread reader;
    /**
     * max, sum and count are touched only in show, on the UI thread. They are never reset, so the
     * highest and average cover every resume since the screen opened.
     */
    private double max;
    private double sum;
    private int count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fengbi;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("分贝仪");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        tvNow = findViewById(R.id.tv_now);
        tvMax = findViewById(R.id.tv_max);
        tvAvg = findViewById(R.id.tv_avg);
        PermissionHelper.requestPermissions(this, "分贝仪", () -> {
            granted = true;
            start();
        }, "android.permission.RECORD_AUDIO");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also called from the permission callback. start's guard means the thread is created only
        // once permission is granted and no reader is running.
        start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The reading thread sees it is no longer the reader at its next loop check, then stops
        // and releases the recorder.
        reader = null;
    }

    private void start() {
        if (granted && reader == null) {
            reader = new Thread(this::read);
            reader.start();
        }
    }

    /** Reads about ten buffers a second until this thread is no longer the reader. */
    private void read() {
        // The minimum buffer is in bytes. A zero or negative result (an error code) falls back to
        // 4096 bytes.
        int size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (size <= 0) {
            size = 4096;
        }
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        // Each 16-bit sample takes two bytes, so a 4096-byte buffer holds 2048 shorts.
        short[] buf = new short[size / 2];
        record.startRecording();
        // When a resume installs a new thread, this older thread no longer matches and leaves the
        // loop.
        while (reader == Thread.currentThread()) {
            int n = record.read(buf, 0, buf.length);
            if (n > 0) {
                double db = decibels(buf, n);
                runOnUiThread(() -> show(db));
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
        record.stop();
        record.release();
    }

    private void show(double db) {
        max = Math.max(max, db);
        sum += db;
        count++;
        tvNow.setText(String.format(Locale.US, "当前 %.1f dB", db));
        tvMax.setText(String.format(Locale.US, "最大 %.1f dB", max));
        tvAvg.setText(String.format(Locale.US, "平均 %.1f dB", sum / count));
    }

    /** 20·log10 of the root mean square of the first n 16-bit samples; silence floors at 0 dB. */
    static double decibels(short[] buf, int n) {
        double sum = 0;
        for (int i = 0; i < n; i++) {
            // A square is at most 32768² = 1073741824, which fits in an int before it is added to
            // the double sum.
            sum += buf[i] * buf[i];
        }
        // Worked: full-scale samples of 32767 give an RMS of 32767, so 20·log10(32767) ≈ 90.3 dB.
        // An RMS below 1 is raised to 1, giving log10(1) = 0.
        return 20 * Math.log10(Math.max(Math.sqrt(sum / n), 1));
    }
}
