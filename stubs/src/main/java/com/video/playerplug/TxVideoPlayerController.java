/** Stand-in for NiceVideoPlayer's TxVideoPlayerController. */
package com.video.playerplug;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A title bar over the video; a tap toggles play/pause and a "全屏" button enters
 * full screen.
 */
public class TxVideoPlayerController extends FrameLayout {
    /**
     * A tap anywhere toggles play and pause, while the library's controller offers its own play
     * buttons, seek bar and time display.
     */
    NiceVideoPlayer player;
    private final TextView title;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x80000000);
        title.setPadding(24, 16, 24, 16);
        addView(title, new LayoutParams(-1, -2, Gravity.TOP));
        Button full = new Button(context);
        full.setText("全屏");
        full.setOnClickListener(v -> player.enterFullScreen());
        addView(full, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(v -> player.togglePlay());
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
