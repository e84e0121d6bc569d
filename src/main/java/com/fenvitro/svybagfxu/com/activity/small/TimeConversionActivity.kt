/*
 * Converts a typed time value between seven units, from year down to millisecond, chosen in two
 * wheel pickers, and shows a result that can be copied to the clipboard. Each picker stores its
 * position in fromUnitIndex or toUnitIndex, in the same order as the picker data. Changing either
 * unit or editing the input clears the result, so a stale value is not left beside new inputs. The
 * convert button reads the input, chains adjacent-unit factors through convertValue and formats
 * the value to at most two decimals.
 */
package com.fenvitro.svybagfxu.com.activity.small

import android.content.ClipData
import android.content.ClipboardManager
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.fenvitro.svybagfxu.com.base.BaseActivity

import ijny.fyql.zhaozfy.R

import kotlinx.android.synthetic.main.activity_small_time_conversion.*

import java.text.DecimalFormat

class TimeConversionActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_small_time_conversion

    override fun initViews() {
        titleBar.setTitle("时间换算")
        titleBar.addLeftBackImageButton().setOnClickListener { finish() }
        showAds(adLayout1, adLayout2)
        //时间下拉选择器
        tv_time1.setOnClickListener {
            val picker = OptionPicker(this)
            picker.setData("年", "月", "日", "时", "分", "秒", "毫秒")
            picker.setDefaultValue(tv_time1.text.toString())
            picker.setOnOptionPickedListener { position, item ->
                if (fromUnitIndex != position) {
                    fromUnitIndex = position
                    tv_time1.text = item.toString()
                    tv_time.text = ""
                }
            }
            picker.show()
        }
        tv_time2.setOnClickListener {
            val picker = OptionPicker(this)
            picker.setData("年", "月", "日", "时", "分", "秒", "毫秒")
            picker.setDefaultValue(tv_time2.text.toString())
            picker.setOnOptionPickedListener { position, item ->
                if (toUnitIndex != position) {
                    toUnitIndex = position
                    tv_time2.text = item.toString()
                    tv_time.text = ""
                }
            }
            picker.show()
        }
        //数值变化
        et_time.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable) {
                // Clearing on every edit stops an old result from sitting next to a new number.
                tv_time.text = ""
            }
        })
        //转换
        convertTv.setOnClickListener { convert() }
        //复制
        tv_time.setOnClickListener {
            val text = tv_time.text.toString()
            // An empty result means no conversion has run yet, so nothing is copied.
            if (text.isNotEmpty()) {
                //获取剪贴板管理器：
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // 创建普通字符型ClipData
                val clipData = ClipData.newPlainText("text",text)
                // 将ClipData内容放到系统剪贴板里。
                clipboard.setPrimaryClip(clipData)
                Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show()
            }
        }


    }

    /**
     * Indexes follow the picker order, year 0 to millisecond 6, and start as year to month.
     */
    private var fromUnitIndex = 0
    private var toUnitIndex = 1

    private fun convert() {
        val timeStr = et_time.text.toString()
        if (timeStr.isEmpty()
            || timeStr == ".") {
            showErrorTip(titleBar, "请输入时间")
            return
        }

        if (fromUnitIndex == toUnitIndex) {
            // The same unit on both sides copies the raw input unformatted, so it can show more
            // than two decimals.
            tv_time.text = et_time.text
            return
        }

        // Any index outside 0..6 leaves the result field unchanged.
        if (fromUnitIndex !in 0..6 || toUnitIndex !in 0..6) return
        //必须有数值
        val timeValue: Double = timeStr.toDouble()


        // 按相邻单位逐级换算
        val result = convertValue(timeValue, fromUnitIndex, toUnitIndex)


        tv_time.text = formatNumber(result)
    }

    private fun convertValue(value: Double, fromIndex: Int, toIndex: Int): Double {
        var result = value
        // Going to a smaller unit multiplies by each step's factor for i from fromIndex to
        // toIndex-1. For example, 2 hours to seconds (3 to 5) runs steps 3 and 4, giving 2*60*60 =
        // 7200.
        if (fromIndex < toIndex) {
            // 大单位转小单位，乘以系数
            for (i in fromIndex until toIndex) {
                result = when (i) {
                    0 -> result.yearToMonth()//年2月
                    1 -> result.monthToDay()//月2日
                    2 -> result.dayToHour()//日2时
                    3 -> result.hourToMinute()//时2分
                    4 -> result.minuteToSecond()//分2秒
                    5 -> result.secondToMillisecond()//秒2毫秒
                    //不换算
                    else -> continue
                }
            }
        } else {
            // 小单位转大单位，除以系数
            for (i in fromIndex downTo toIndex + 1) {
                // Here i is the unit being left, counting down to toIndex+1, so i is at least 1.
                // For example, 90 minutes to days (4 to 2) gives 90/60 = 1.5, then 1.5/24 =
                // 0.0625.
                result = (when (i) {
                    6 -> result.millisToSecond()//毫秒2秒
                    1 -> result.monthToYear()//月2年
                    2 -> result.dayToMonth()//日2月
                    3 -> result.hourToDay()//时2日
                    4 -> result.minuteToHour()//分2时
                    5 -> result.secondToMinute()//秒2分
                    //不换算
                    else -> continue
                })
            }
        }

        return result
    }

    //年2月
    private fun Double.yearToMonth(): Double {
        return this * 12
    }

    //月2日
    private fun Double.monthToDay(): Double {
        // Months are a fixed 30 days and years a fixed 12 months, so one year converts to 360
        // days.
        return this * 30
    }

    //日2时
    private fun Double.dayToHour(): Double {
        return this * 24
    }

    //时2分
    private fun Double.hourToMinute(): Double {
        return this * 60
    }

    //分2秒
    private fun Double.minuteToSecond(): Double {
        return this * 60
    }

    //秒2毫秒
    private fun Double.secondToMillisecond(): Double {
        return this * 1000
    }

    //毫秒2秒
    private fun Double.millisToSecond(): Double {
        return this / 1000
    }

    //月2年
    private fun Double.monthToYear(): Double {
        return this / 12
    }

    //日2月
    private fun Double.dayToMonth(): Double {
        return this / 30
    }

    //时2日
    private fun Double.hourToDay(): Double {
        return this / 24
    }

    //分2时
    private fun Double.minuteToHour(): Double {
        return this / 60
    }

    //秒2分
    private fun Double.secondToMinute(): Double {
        return this / 60
    }

    /**
     * DecimalFormat uses the default locale with grouping and half-even rounding, so 1234.567
     * becomes "1,234.57" in an English locale. 0.0625 becomes "0.06", and the copied text keeps
     * these separators.
     */
    private fun formatNumber(value: Double): String {
        val format = DecimalFormat()
        format.maximumFractionDigits = 2
        return format.format(value)
    }

}
