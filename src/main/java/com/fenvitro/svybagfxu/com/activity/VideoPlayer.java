/*
 * Plays one video with a titled controller. startPlayer puts the title and URL into an intent, and
 * on creation the player is set up with that URL, given its controller and started. Releasing
 * happens when the screen stops and again when it is destroyed, and back leaves full screen before
 * closing the screen.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.video.playerplug.NiceVideoPlayer;
import com.video.playerplug.TxVideoPlayerController;
import com.video.playerplug.NiceVideoPlayerManager;
import com.fenvitro.svybagfxu.com.base.BaseActivity;

import ijny.fyql.zhaozfy.R;

public class VideoPlayer extends BaseActivity {
    /**
     * These fields are filled by VideoPlayer_ViewBinding from the layout's view ids.
     */
    @BindView
    NiceVideoPlayer videoPlayer;
    @BindView
    QMUITopBarLayout topBar;
    @BindView
    ViewGroup bannerView;

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // getStringExtra returns null when a key is missing, so a screen opened without
        // startPlayer gets a null title and URL.
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(url, null);
        // The controller gets the same title as the top bar and is attached before start() is
        // called.
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * These extra keys must match the ones initPlayer reads.
     */
    public static void startPlayer(Context context, String title, String url) {
        Intent intent = new Intent(context, VideoPlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        // The shared player is released before the base class tears the screen down.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // The same releaseNiceVideoPlayer() call runs here and in onDestroy, so it also happens when the screen
        // is only stopped.
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    protected void doOnBackPressed() {
        // Back goes to the player first while isFullScreen() is true. Only after that does the screen handle
        // it.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            super.doOnBackPressed();
        }
    }
}
