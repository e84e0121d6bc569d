/*
 * Shows one month of overtime records as a seven-column calendar grid above a list of the tapped
 * day's records, with the month's total pay and hours. The starting month comes from the "DATE"
 * extra. loadCalendarData reads the month's OvertimeModel rows from LitePal, attaches them to the
 * matching in-month CalendarModel cells and refills the grid. The year and month fields drive the
 * grid builder, and title_view.time drives the database queries, so every month change updates
 * both. selectedPosition links the highlighted cell to the contents of the lower list: the arrows
 * reset it, and a record refresh event reloads the grid and then refills the list from that cell.
 */
package com.fenvitro.svybagfxu.com.activity

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvitro.svybagfxu.com.base.BaseActivity
import com.fenvitro.svybagfxu.com.entity.BasisModel
import com.fenvitro.svybagfxu.com.entity.CalendarModel
import com.fenvitro.svybagfxu.com.entity.OvertimeModel
import com.fenvitro.svybagfxu.com.entity.RefreshOvertimeRecordEvent
import com.fenvitro.svybagfxu.com.entity.RefreshWageEvent
import com.fenvitro.svybagfxu.com.util.BigDecimalUtil
import com.fenvitro.svybagfxu.com.util.CalendarDataProvider
import com.fenvitro.svybagfxu.com.util.EmptyViewUtil
import ijny.fyql.zhaozfy.R
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_overtime_calendar.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

class OvertimeCalendarActivity : BaseActivity() {

    /**
     * Used only as a month cursor: navigation always sets the day to 1 and reads back YEAR and
     * MONTH.
     */
    private val calendar = Calendar.getInstance()
    private var year = 0
    /**
     * Zero-based Calendar.MONTH value, so January is 0; loadCalendarData passes month + 1 to the
     * grid builder.
     */
    private var month = 0

    private lateinit var date: String
    // 存储点击选中的日期位置
    private var selectedPosition = -1

    /**
     * Latest saved BasisModel, read again on every load; its hoursWage feeds the monthly total and
     * every list row's rate and amount.
     */
    private lateinit var model: BasisModel

    override fun getLayoutId(): Int {
        return R.layout.activity_overtime_calendar
    }

    override fun initViews() {
        topbar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        title_view.setTopMargin()

        initMonthArrows()

        // initDate must run before loadCalendarData because it sets year, month and the title text
        // that the queries use. Both adapters must exist before loadCalendarData, which writes
        // into calendarAdapter.
        initDate()
        initOvertimeList()
        initCalendarList()
        loadCalendarData()

        showAds(splash_container, container)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refreshOvertimeRecord(e: RefreshOvertimeRecordEvent) {
        loadCalendarData()
        // The reload swaps in new CalendarModel objects, so the list is refilled from the same
        // grid position to pick up edited records.
        if (selectedPosition > -1){
            listAdapter.setList(calendarAdapter.getItem(selectedPosition).list)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refreshWage(e: RefreshWageEvent) {
        loadCalendarData()
    }

    private fun initDate() {
        // The extra is parsed with the pattern "yyyy-MM" and also shown as the title text.
        date = intent.getStringExtra("DATE").toString()
        calendar.timeInMillis = TimeUtils.string2Millis(date, "yyyy-MM")
        title_view.time = date
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
    }

    private fun initMonthArrows() {
        title_view.ivArrowLeft.setOnClickListener {
            // The indexed set is Calendar.set(year, month, day); a lenient Calendar rolls month -1
            // back to month 11 of the previous year, and reading YEAR and MONTH back keeps the
            // fields in step. Day 1 keeps a 31st from spilling into the next month.
            calendar[year, month - 1] = 1
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            title_view.time = TimeUtils.millis2String(calendar.timeInMillis, "yyyy-MM")
            // The old position points into the previous month's grid, so the selection and the day
            // list are cleared.
            selectedPosition = -1
            listAdapter.setList(ArrayList())
            loadCalendarData()
        }

        title_view.ivArrowRight.setOnClickListener {
            // Month 11 + 1 = 12 rolls over to month 0 of the next year.
            calendar[year, month + 1] = 1
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            title_view.time = TimeUtils.millis2String(calendar.timeInMillis, "yyyy-MM")
            selectedPosition = -1
            listAdapter.setList(ArrayList())
            loadCalendarData()
        }
    }

    private fun loadCalendarData() {
        // Read again here so a wage change that triggers refreshWage reaches the totals and list
        // rows.
        model = LitePal.findLast(BasisModel::class.java)
        /// 查询界面上月份的数据
        val yearMonth = title_view.time

        // 当月的日历信息
        val data = CalendarDataProvider.getInstance().getCalendarList(year, month + 1)

        // 当月的加班记录
        val overtimeList = queryOvertimeList(yearMonth)
        // 月加班工资
        tv_overtime_pay.text = calculateTotalPay(overtimeList)
        // 月加班小时数
        tv_overtime_hours.text = queryTotalHours(yearMonth)

        // 筛选出当月的日历日期, 填入当天的加班记录
        data.filter { calendarModel -> calendarModel.mothFlag == 0 }.forEach { calendarDay ->
            overtimeList.filter { record ->
                record.date == TimeUtils.string2Millis(
                    ("${calendarDay.year}-${calendarDay.month}-${calendarDay.day}"), "yyyy-MM-dd"
                )
            }.forEach { record ->
                if (calendarDay.list == null) {
                    calendarDay.list = ArrayList()
                }
                // Only cells with mothFlag 0 are filled; the grid shows day numbers only for those
                // cells. A record matches a cell when its stored date millis exactly equal the
                // cell's "year-month-day" string parsed as yyyy-MM-dd.
                calendarDay.list.add(record)
            }
        }
        // Replaces the whole grid, so each cell is rebound against the current selectedPosition.
        calendarAdapter.setList(data)
    }

    // 获取月加班记录的总小时数
    private fun queryTotalHours(yearMonth: String): String {
        // This value is returned unchanged if the query throws.
        var totalHours = "0.00"
        try {
            // LitePal sums overtimeHours over every row whose yearMonth text equals the title,
            // such as "yyyy-MM", and returns the result as a String.
            totalHours = LitePal.where("yearMonth = ?", yearMonth)
                .sum(OvertimeModel::class.java, "overtimeHours", String::class.java)
        } catch (e: Exception) {
        }
        return totalHours
    }

    private fun queryOvertimeList(yearMonth: String): List<OvertimeModel> {
        var list: List<OvertimeModel> = ArrayList()
        try {
            list = LitePal.where("yearMonth = ?", yearMonth).order("id desc")
                .find(OvertimeModel::class.java)
        } catch (e: Exception) {
        }
        return list
    }

    // 计算月加班总工资
    private fun calculateTotalPay(list: List<OvertimeModel>): String {
        // Adds multiple × overtimeHours × hoursWage for each record. With a wage of 20, records of
        // 1.5×2h and 2×3h give 60 + 120 = 180.0; the result is Double.toString, so it has no fixed
        // two decimals.
        var totalPay = 0.0
        try {
            list.forEach { item ->
                totalPay = BigDecimalUtil.add(
                    totalPay.toString(), BigDecimalUtil.multiplyAll(
                        item.multiple, item.overtimeHours, model.hoursWage
                    )
                ).toDouble()
            }
            return totalPay.toString()
        } catch (e: Exception) {
        }
        // Any exception during summing, such as a non-numeric field, falls back to this text.
        return "0.00"
    }

    private lateinit var listAdapter: BaseQuickAdapter<OvertimeModel, BaseViewHolder>
    private fun initOvertimeList() {
        listAdapter =
            object : BaseQuickAdapter<OvertimeModel, BaseViewHolder>(R.layout.item_overtime_list) {
                override fun convert(holder: BaseViewHolder, item: OvertimeModel) {
                    // The first row has no top margin and rounds only its bottom corners, while
                    // later rows get a 15dp gap. Both branches set the margin because holders are
                    // recycled.
                    if (holder.adapterPosition == 0) {
                        val layoutParams = holder.getView<View>(R.id.view_bg)
                            .layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.topMargin = 0
                        holder.getView<View>(R.id.view_bg).layoutParams = layoutParams
                        holder.setBackgroundResource(R.id.view_bg, R.drawable.bg_round_8_bottom)
                    } else {
                        val layoutParams = holder.getView<View>(R.id.view_bg)
                            .layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.topMargin = SizeUtils.dp2px(15f)
                        holder.getView<View>(R.id.view_bg).layoutParams = layoutParams
                        holder.setBackgroundResource(R.id.view_bg, R.drawable.bg_round_8)
                    }

                    // Multiples 2.0 and 3.0 get their own colours; 1.0, 1.5 and any other value
                    // share color_2073f5.
                    val color = when (item.multiple.toDouble()) {
                        1.0 ->  ColorUtils.getColor(
                            R.color.color_2073f5
                        )
                        1.5 ->  ColorUtils.getColor(
                            R.color.color_2073f5
                        )
                        2.0 ->  ColorUtils.getColor(
                            R.color.color_9720f5
                        )
                        3.0 ->  ColorUtils.getColor(
                            R.color.color_ff0000
                        )
                        else ->  ColorUtils.getColor(
                            R.color.color_2073f5
                        )
                    }
                    holder.setTextColor(R.id.tv_multiple, color)
                    holder.setText(R.id.tv_multiple, item.multiple + "\n倍工资")
                    // Hourly rate is hoursWage × multiple; the amount on the next line multiplies
                    // in the hours too, the same product calculateTotalPay adds up.
                    holder.setText(
                        R.id.tv_multiple_wage,
                        "${BigDecimalUtil.multiply((model.hoursWage), (item.multiple))}元/小时"
                    )
                    holder.setText(R.id.tv_hours, item.overtimeHours + "h")
                    holder.setText(
                        R.id.tv_money, "￥" + BigDecimalUtil.multiplyAll(
                            item.multiple, item.overtimeHours, model.hoursWage
                        )
                    )
                }
            }

        listAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = listAdapter.getItem(position)
                // Opens the record screen with this record's id.
                RecordOvertimeActivity.start(context, item.id)
            }
        })
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.setHasFixedSize(true)
        recycler_view.adapter = listAdapter
        // The empty view shows while no day is selected or the selected day has no records.
        listAdapter.setEmptyView(
            EmptyViewUtil.getEmptyView(
                recycler_view
            )
        )
    }

    private lateinit var calendarAdapter: BaseQuickAdapter<CalendarModel, BaseViewHolder>
    private fun initCalendarList() {
        calendarAdapter = object : BaseQuickAdapter<CalendarModel, BaseViewHolder>(R.layout.item_overtime_calendar) {
                override fun convert(holder: BaseViewHolder, item: CalendarModel) {
                    // Cells outside the shown month stay in the grid to keep weekday alignment but
                    // hide their number.
                    holder.setVisible(R.id.tv_day, item.mothFlag == 0)
                    holder.setText(R.id.tv_day, item.day.toString())

                    // A day with records shows a dot and its hour total. When selected, the dot
                    // turns white and the day number gets a blue background with white text.
                    if (item.list.isNotEmpty()) {
                        if (selectedPosition == holder.adapterPosition) {
                            holder.setBackgroundResource(R.id.view_point, R.drawable.bg_circle_white)
                            holder.setBackgroundResource(R.id.tv_day, R.drawable.bg_3983f6_100)
                            val color = ColorUtils.getColor(
                                R.color.white
                            )
                            holder.setTextColor(R.id.tv_day, color)
                        } else {
                            holder.setBackgroundResource(R.id.view_point, R.drawable.bg_3983f6_100)
                            // A background resource of 0 clears any selected background left on a
                            // recycled holder.
                            holder.setBackgroundResource(R.id.tv_day, 0)
                            val color = ColorUtils.getColor(
                                if (item.week == 6 || item.week == 0) R.color.color_999999 else R.color.black
                            )
                            holder.setTextColor(R.id.tv_day, color)
                        }

                        holder.setVisible(R.id.view_point, true)
                        holder.setVisible(R.id.tv_hours, true)

                        // Only the first, newest record's multiple picks the colour, even if the
                        // day mixes multiples.
                        val multiple = item.list[0].multiple.toDouble()
                        var totalHours = 0.0
                        // Hours are summed as doubles, so records of 2 and 1.5 show "3.5h".
                        item.list.forEach { totalHours += it.overtimeHours.toDouble() }
                        holder.setText(R.id.tv_hours, "${totalHours}h")
                        val color = when (multiple) {
                            1.0 -> ColorUtils.getColor(
                                R.color.color_2073f5
                            )
                            1.5 -> ColorUtils.getColor(
                                R.color.color_2073f5
                            )
                            2.0 -> ColorUtils.getColor(
                                R.color.color_9720f5
                            )
                            3.0 -> ColorUtils.getColor(
                                R.color.color_ff0000
                            )
                            else -> ColorUtils.getColor(
                                R.color.color_2073f5
                            )
                        }
                        holder.setTextColor(R.id.tv_hours, color)
                    } else {
                        if (selectedPosition == holder.adapterPosition) {
                            holder.setBackgroundResource(R.id.tv_day, R.drawable.bg_3983f6_100)
                            val color = ColorUtils.getColor(
                                R.color.white
                            )
                            holder.setTextColor(R.id.tv_day, color)
                        } else {
                            holder.setBackgroundResource(R.id.tv_day, 0)
                            val color = ColorUtils.getColor(
                                if (item.week == 6 || item.week == 0) R.color.color_999999 else R.color.black
                            )
                            holder.setTextColor(R.id.tv_day, color)
                        }
                        // Days without records hide the dot and hours so recycled views don't show
                        // stale totals.
                        holder.setVisible(R.id.view_point, false)
                        holder.setVisible(R.id.tv_hours, false)
                    }

                }
            }

        calendarAdapter.setOnItemClickListener(object : OnItemClickListener {
            // The old and new cells are both notified, and each rebinds by comparing its
            // adapterPosition with the updated selectedPosition, so only the tapped cell draws as
            // selected.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // 没点之前，老的选中项
                calendarAdapter.notifyItemChanged(selectedPosition)
                // 给日期点击的position做标记
                selectedPosition = position
                // 现在新的为选中项
                calendarAdapter.notifyItemChanged(selectedPosition)

                // 加载选中的日期的内容
                val item = calendarAdapter.getItem(position)
                // The lower list shows the tapped cell's record list, which loadCalendarData
                // filled for the shown month.
                listAdapter.setList(item.list)
            }

        })
        // Seven columns, one per weekday, so the provider's flat list of days lays out as weeks.
        recycler_view_calendar.layoutManager = GridLayoutManager(context, 7)
        recycler_view_calendar.setHasFixedSize(true)
        recycler_view_calendar.adapter = calendarAdapter
    }
}
