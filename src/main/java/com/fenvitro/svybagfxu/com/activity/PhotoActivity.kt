/*
 * Lists saved WorkModel records from LitePal in a three-column grid, newest first, with a
 * placeholder cell appended at the end. Tapping a cell stores its position and model and calls
 * performAction. initData, posted to the RecyclerView, then either opens DialogAdd to name an
 * album and launch the image picker for up to ten images, or passes the tapped model to
 * VideoPlayer. A successful pick goes to MakeAlbumActivity with the chosen title. The list reloads
 * in initViews, on every resume, and 500 ms after an UpdateDataEvent.
 */
package com.fenvitro.svybagfxu.com.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.PickMediaContract
import com.quexin.pickmedialib.PickMediaOptions
import com.quexin.pickmedialib.PickMediaResult
import androidx.activity.result.ActivityResultLauncher
import com.fenvitro.svybagfxu.com.base.BaseActivity
import com.fenvitro.svybagfxu.com.adapter.PhotoAdapter
import com.fenvitro.svybagfxu.com.entity.UpdateDataEvent
import com.fenvitro.svybagfxu.com.entity.WorkModel
import com.app.widget.GridSpacingItemDecoration
import com.fenvitro.svybagfxu.com.view.DialogAdd
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import g.m.a.k.b.c_2
import ijny.fyql.zhaozfy.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

class PhotoActivity : BaseActivity() {
    /**
     * Rebuilt by loadDatas on every reload; its last element is always the placeholder, which
     * initData uses to tell the add cell from saved items.
     */
    private var models = ArrayList<WorkModel>()
    private lateinit var photoAdapter: PhotoAdapter
    /**
     * Created on first use by findCachedView and maps view ids to views already looked up.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private lateinit var model: WorkModel
    private lateinit var title: String
    /**
     * -1 means no cell has been tapped yet, and initData then does nothing.
     */
    private var clickPosition = -1

    override fun getLayoutId(): Int = R.layout.activity_photo

    override fun initViews() {
        val topBarLayout = findCachedView<QMUITopBarLayout>(R.id.photoTopBar)
        topBarLayout.setTitle("电子相册")
        topBarLayout.addLeftBackImageButton().setOnClickListener { finish() }

        // The launcher is assigned here, so the add path in initData needs initViews to have run
        // first; each picker result goes straight to toMakeAlbum.
        pickerMedia = registerForActivityResult(PickMediaContract()) {
            toMakeAlbum(it)
        }

        photoAdapter = PhotoAdapter()
        photoAdapter.setOnItemClickListener { _, _, position ->
            clickPosition = position
            model = photoAdapter.getItem(position)
            performAction()
        }
        findCachedView<RecyclerView>(R.id.recyclerHome).run {
            layoutManager = GridLayoutManager(this@PhotoActivity, 3)
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    QMUIDisplayHelper.dp2px(c_2.a, 18),
                    QMUIDisplayHelper.dp2px(c_2.a, 17)
                )
            )
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = photoAdapter
            photoAdapter.setEmptyView(R.layout.empty_view)
        }

           loadDatas()
    }

    override fun initData() {
        findCachedView<RecyclerView>(R.id.recyclerHome).post {
            // Example: three saved works plus the placeholder give a size of 4, so position 3
            // opens the add dialog and positions 0 to 2 go to the player. With no saved works, the
            // placeholder sits at 0.
            when (clickPosition) {
                -1 -> {
                }
                models.size - 1 -> {
                    DialogAdd(context)
                        .setImgListener {
                            // Kept in a field because the picker result arrives later in
                            // toMakeAlbum, which forwards it as the album title.
                            title = it
                            val config = PickMediaOptions().run {
                                selectImages()
                                maxCount(10)
                                this
                            }
                            pickerMedia.launch(config)
                        }
                        .show()
                }
                else -> {
                    VideoPlayer.startPlayer(this, model.title, model.path)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        loadDatas()
    }

    private fun loadDatas() {
        // Ordering by "id desc" puts the newest records first, so the placeholder added below
        // always follows them.
        models = LitePal.order("id desc")
            .find(WorkModel::class.java) as ArrayList<WorkModel>
        // placeholder item shown last; clicking it opens the add dialog
        models.add(WorkModel().apply { path = "0" })
        photoAdapter.setList(models)
    }

    private lateinit var pickerMedia: ActivityResultLauncher<PickMediaOptions>

    private fun toMakeAlbum(result: PickMediaResult) {
        // A cancelled pick leaves the screen as it is.
        if (result.isPicked) {
            MakeAlbumActivity.start(this, result.mediaList, title)
        }
    }

    /**
     * If the id is missing, null is stored; null fails the cache check, so that id is searched
     * again on the next call. The cast is unchecked, so a wrong T fails where the result is used.
     */
    fun <T : View?> findCachedView(id: Int): T {
        var viewCache = viewCache
        if (viewCache == null) {
            viewCache = HashMap()
            this.viewCache = viewCache
        }
        var view = viewCache[id] as T
        if (view == null) {
            view = findViewById<View>(id) as T
            viewCache[id] = view
        }
        return view
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toUpdate(updateDataEvent: UpdateDataEvent?) {
        if (updateDataEvent != null) {
            // Runs on the main thread; null events are ignored, and the reload waits 500 ms
            // through the RecyclerView's handler.
            findCachedView<RecyclerView>(R.id.recyclerHome).postDelayed(
                Runnable { loadDatas() },
                500
            )
        }
    }
}
