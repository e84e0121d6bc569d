// The views of activity_small_time_conversion.xml, as the Kotlin Android Extensions plugin gave them.
package kotlinx.android.synthetic.main.activity_small_time_conversion

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import ijny.fyql.zhaozfy.R

/**
 * As with the other generated getters, each read looks the view up again and fails with an
 * exception when the current content lacks the id.
 */
val Activity.titleBar: QMUITopBarLayout get() = findViewById(R.id.titleBar)
val Activity.adLayout1: FrameLayout get() = findViewById(R.id.adLayout1)
val Activity.adLayout2: FrameLayout get() = findViewById(R.id.adLayout2)
/**
 * ConversionTest clicks tv_time1 and tv_time2 to pick units, types into et_time, clicks convertTv
 * and reads tv_time.
 */
val Activity.tv_time1: TextView get() = findViewById(R.id.tv_time1)
val Activity.tv_time2: TextView get() = findViewById(R.id.tv_time2)
val Activity.tv_time: TextView get() = findViewById(R.id.tv_time)
val Activity.et_time: EditText get() = findViewById(R.id.et_time)
val Activity.convertTv: TextView get() = findViewById(R.id.convertTv)
