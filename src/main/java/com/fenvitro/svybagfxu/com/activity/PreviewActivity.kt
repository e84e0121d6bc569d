/*
 * Shows the bitmap held in BitmapHolder in a zoomable PhotoView and offers share, save and edit
 * actions. Share and save record the tapped view and call performAction. initData then writes the
 * bitmap to a file once through prepareImageThen, and either shares that file or stores its path
 * as a new WorkModel. Edit opens PsActivity and closes this screen when that returns RESULT_OK.
 * The activity finishes at once when no usable bitmap is held.
 */
package com.fenvitro.svybagfxu.com.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.github.chrisbanes.photoview.PhotoView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.fenvitro.svybagfxu.com.base.BaseActivity
import com.fenvitro.svybagfxu.com.entity.WorkModel
import com.fenvitro.svybagfxu.com.util.BitmapHolder
import com.fenvitro.svybagfxu.com.util.BitmapUtils
import com.fenvitro.svybagfxu.com.util.ShareUtils
import ijny.fyql.zhaozfy.R
import kotlin.concurrent.thread

class PreviewActivity : BaseActivity() {
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set by the shared share/save listener; initData compares it against those two buttons to
     * choose the action.
     */
    private var clickedView: View? = null
    /**
     * Filled by prepareImageThen after the first write, so later share or save taps reuse the same
     * file.
     */
    private var imagePath: String? = null
    /**
     * Read from the "Flag" extra with 0 as the default; only 0 adds the back button.
     */
    private var flag = 0

    override fun getLayoutId(): Int = R.layout.activity_preview

    override fun initViews() {
        flag = intent.getIntExtra("Flag", flag)

        findCachedView<QMUITopBarLayout>(R.id.previewTopBar).run {
            setTitle("预览")
            if (flag == 0) {
                addLeftBackImageButton().setOnClickListener { finish() }
            }
        }

        val bitmap = BitmapHolder.bitmap
        // A null or recycled bitmap cannot be drawn, so the screen closes before any button is
        // wired.
        if (bitmap == null || bitmap.isRecycled) {
            finish()
            return
        }


        findCachedView<PhotoView>(R.id.photoView).setImageBitmap(BitmapHolder.bitmap)

        val onClickListener = View.OnClickListener { view ->
            clickedView = view
            performAction()
        }

        findCachedView<View>(R.id.shareButton).setOnClickListener(onClickListener)
        findCachedView<View>(R.id.saveButton).setOnClickListener(onClickListener)

        // Registered in initViews, before any click can launch it.
        val editLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) finish()
        }

        findCachedView<View>(R.id.editButton).setOnClickListener {
            editLauncher.launch(
                Intent(
                    context, PsActivity::class.java
                )
            )
        }
    }

    override fun initData() {
        super.initData()
        // Nothing was tapped yet, so there is no action to run.
        if (clickedView == null) return
        findCachedView<QMUITopBarLayout>(R.id.previewTopBar).post {
            prepareImageThen(
                when (clickedView) {
                    findCachedView<View>(R.id.shareButton) -> {
                        {
                            ShareUtils.shareImage(context, imagePath)
                        }
                    }
                    findCachedView<View>(R.id.saveButton) -> {
                        {
                            // RESULT_OK tells the caller a work was saved; the new WorkModel
                            // stores only the file path in img.
                            setResult(RESULT_OK)
                            val model = WorkModel()
                            model.img = imagePath
                            model.save()
                            Toast.makeText(
                                this,
                                "保存成功",
                                Toast.LENGTH_SHORT
                            ).show()
                            finish()
                        }
                    }
                    else -> {
                        return@post
                    }
                }
            )
        }
    }

    private fun prepareImageThen(process: () -> Unit) {
        // A null or empty path means the bitmap has not been written to a file yet.
        if (imagePath.isNullOrEmpty()) {
            showLoading("")
            thread {
                // Takes the bitmap from the PhotoView's drawable again when the held one is
                // recycled. The elvis branch does the same when none is held, because let returns
                // Unit, not null, for a live bitmap.
                BitmapHolder.bitmap?.let {
                    if (it.isRecycled) {
                        BitmapHolder.bitmap = (findCachedView<PhotoView>(R.id.photoView).drawable as BitmapDrawable).bitmap
                    }
                } ?: {
                    BitmapHolder.bitmap = (findCachedView<PhotoView>(R.id.photoView).drawable as BitmapDrawable).bitmap
                }()

                // The returned path is what the share and save actions use.
                imagePath = BitmapUtils.saveBitmap(context, BitmapHolder.bitmap)
                // The loading view and the chosen action touch the UI, so they run back on the
                // main thread.
                runOnUiThread {
                    hideLoading()
                    process()
                }
            }
        } else {
            process()
        }
    }

    /**
     * Looks a view up once and caches it by id; a null lookup is stored but retried on the next
     * call. The cast to T is unchecked.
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
}
