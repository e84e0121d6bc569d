// The views of activity_overtime_calendar.xml, as the Kotlin Android Extensions plugin gave them.
package kotlinx.android.synthetic.main.activity_overtime_calendar

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvitro.svybagfxu.com.view.MonthTitleView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import ijny.fyql.zhaozfy.R

/**
 * Each getter calls findViewById on every read, so nothing is cached. The result is checked as
 * non-null, so reading one on an activity whose content lacks the id throws NullPointerException,
 * and a view of another class throws ClassCastException.
 */
val Activity.topbar: QMUITopBarLayout get() = findViewById(R.id.topbar)
val Activity.title_view: MonthTitleView get() = findViewById(R.id.title_view)
val Activity.splash_container: FrameLayout get() = findViewById(R.id.splash_container)
val Activity.container: FrameLayout get() = findViewById(R.id.container)
val Activity.tv_overtime_pay: TextView get() = findViewById(R.id.tv_overtime_pay)
val Activity.tv_overtime_hours: TextView get() = findViewById(R.id.tv_overtime_hours)
/**
 * These are two separate lists in one layout, told apart only by their ids.
 */
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.recycler_view_calendar: RecyclerView get() = findViewById(R.id.recycler_view_calendar)
