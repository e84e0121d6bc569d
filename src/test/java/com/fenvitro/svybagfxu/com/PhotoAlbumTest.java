/*
 * Covers album making from the PhotoActivity grid, whose last cell starts a new album. Naming the
 * album in a dialog starts a picker, and the picked files go to MakeAlbumActivity. Its make button
 * turns the files into an MP4 and a cover image, recorded as a WorkModel. The tests read the MP4
 * with jcodec to count frames and check that the album's grid cell starts VideoPlayer on that
 * file. They also check that a blank name, a cancelled pick or unreadable pictures produce no
 * album.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitro.svybagfxu.com.activity.MakeAlbumActivity;
import com.fenvitro.svybagfxu.com.activity.PhotoActivity;
import com.fenvitro.svybagfxu.com.activity.VideoPlayer;
import com.fenvitro.svybagfxu.com.entity.WorkModel;

import ijny.fyql.zhaozfy.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumTest {

    private static ViewGroup grid(Activity a) {
        return a.findViewById(R.id.recyclerHome);
    }

    /** Taps the trailing 新建相册 cell, types the title, confirms; returns the picker request, if any. */
    private static Intent newAlbum(PhotoActivity a, String title) {
        ViewGroup g = grid(a);
        // The new-album cell is the last child because saved albums come before it, as the grid
        // with one album shows.
        g.getChildAt(g.getChildCount() - 1).performClick();
        Ui.idle();
        Ui.first(Ui.dialog().getWindow().getDecorView(), EditText.class).setText(title);
        Ui.clickInDialog("确定");
        return Ui.nextStarted(a);
    }

    /** Names the album, answers the picker with these files, opens MakeAlbumActivity as started and presses 制作. */
    private static MakeAlbumActivity make(PhotoActivity a, String title, String... paths) {
        // The picker request that newAlbum returns is answered with RESULT_OK and the given paths,
        // and MakeAlbumActivity is then launched from what the photo screen started next.
        shadowOf(a).receiveResult(newAlbum(a, title), Activity.RESULT_OK, Ui.picked(paths));
        MakeAlbumActivity m = Ui.start(MakeAlbumActivity.class, Ui.nextStarted(a));
        assertEquals(title, Ui.text(m, R.id.albumTitle));
        // There is one picture row child per picked path, even for a path that cannot be read, as
        // the last test relies on.
        assertEquals(paths.length, ((ViewGroup) m.findViewById(R.id.pictureRow)).getChildCount());
        Ui.click(m, R.id.makeButton);
        return m;
    }

    @Test
    public void makesAlbumOfPickedPicturesAndPlaysIt() throws IOException {
        PhotoActivity a = Ui.start(PhotoActivity.class);
        // With no albums saved, the grid holds only the new-album cell.
        assertEquals(1, grid(a).getChildCount());
        // Three pictures of differing sizes and colours should become three video frames.
        MakeAlbumActivity m = make(a, "trip", Ui.png("r.png", 100, 50, Color.RED),
                Ui.png("g.png", 50, 100, Color.GREEN), Ui.png("b.png", 80, 80, Color.BLUE));
        Ui.await(m::isFinishing);
        assertEquals("制作成功", ShadowToast.getTextOfLatestToast());
        List<WorkModel> works = LitePal.findAll(WorkModel.class);
        assertEquals(1, works.size());
        WorkModel w = works.get(0);
        assertEquals("trip", w.getTitle());
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(w.getPath())) {
            assertEquals(8, in.read(head));
        }
        // An MP4 file starts with a box whose size fills bytes 0–3 and whose type, ftyp, fills
        // bytes 4–7.
        assertArrayEquals("ftyp".getBytes(), Arrays.copyOfRange(head, 4, 8));
        try (SeekableByteChannel ch = NIOUtils.readableChannel(new File(w.getPath()))) {
            // One frame per picked picture.
            assertEquals(3, MP4Demuxer.createMP4Demuxer(ch).getVideoTrack().getMeta().getTotalFrames());
        }
        // The cover image decodes to 100 pixels wide.
        assertEquals(100, BitmapFactory.decodeFile(w.getImg()).getWidth());
        // The main looper is run 500 ms forward before the grid is expected to list the new album
        // ahead of the new-album cell.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, grid(a).getChildCount());
        View cell = grid(a).getChildAt(0);
        assertEquals("trip", ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
        cell.performClick();
        Ui.idle();
        Intent play = Ui.nextStarted(a);
        // The album's video path travels in the url extra.
        assertEquals(w.getPath(), play.getStringExtra("url"));
        VideoPlayer v = Ui.start(VideoPlayer.class, play);
        assertNotNull(Ui.find(v.findViewById(R.id.topbar), "trip"));
    }

    @Test
    public void emptyTitleOrCancelledPickMakesNoAlbum() {
        PhotoActivity a = Ui.start(PhotoActivity.class);
        // A blank title yields no picker request, shows the toast and leaves the dialog open for
        // another try.
        assertNull(newAlbum(a, " "));
        assertEquals("请输入相册名称", ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.dialog().isShowing());
        Ui.first(Ui.dialog().getWindow().getDecorView(), EditText.class).setText("trip");
        Ui.clickInDialog("确定");
        // Cancelling the picker does not lead on to MakeAlbumActivity.
        shadowOf(a).receiveResult(Ui.nextStarted(a), Activity.RESULT_CANCELED, null);
        assertNull(Ui.nextStarted(a));
    }

    @Test
    public void makeWithNoReadablePictureSavesNothing() {
        MakeAlbumActivity m = make(Ui.start(PhotoActivity.class), "trip", "/gone.png");
        // The test waits for this toast instead of for a finish, and the screen stays open.
        Ui.await(() -> "没有可用的图片，相册未制作".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(m.isFinishing());
        assertTrue(LitePal.findAll(WorkModel.class).isEmpty());
        // No .mp4 is left in the files dir when making fails.
        assertEquals(0, RuntimeEnvironment.getApplication().getFilesDir().list((d, n) -> n.endsWith(".mp4")).length);
    }
}
