/** Stand-in for NiceVideoPlayer's player view. */
package com.video.playerplug;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

/**
 * The platform VideoView with a controller laid over it. Full screen moves the
 * player into the window's content frame; exitFullScreen puts it back.
 */
public class NiceVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private boolean fullScreen;
    private ViewGroup homeParent;
    private ViewGroup.LayoutParams homeParams;
    private int homeIndex;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(-1, -1, Gravity.CENTER));
    }

    /** 222 is the native MediaPlayer, the only engine VideoView has, so there is nothing to choose. */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        videoView.setVideoURI(Uri.parse(url), headers);
    }

    public void setController(TxVideoPlayerController controller) {
        controller.player = this;
        addView(controller, new LayoutParams(-1, -1));
    }

    public void start() {
        NiceVideoPlayerManager.instance().current = this;
        videoView.start();
    }

    /** Play/pause toggle for the controller. */
    void togglePlay() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    void release() {
        videoView.stopPlayback();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    void enterFullScreen() {
        if (fullScreen) {
            return;
        }
        homeParent = (ViewGroup) getParent();
        homeParams = getLayoutParams();
        homeIndex = homeParent.indexOfChild(this);
        homeParent.removeView(this);
        ((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content))
                .addView(this, new LayoutParams(-1, -1));
        fullScreen = true;
    }

    public boolean exitFullScreen() {
        if (!fullScreen) {
            return false;
        }
        ((ViewGroup) getParent()).removeView(this);
        homeParent.addView(this, homeIndex, homeParams);
        fullScreen = false;
        return true;
    }
}
