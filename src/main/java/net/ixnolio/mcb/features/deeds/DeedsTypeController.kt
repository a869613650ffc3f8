/*
 * Shows a screen of Ramadan deeds for one day, with a row of day buttons above a tabbed and
 * grouped list. onCreate picks the day from the current Hijri date, builds the day buttons and
 * starts the first load. displayDateDeeds reads the deeds on an IO coroutine and groups them. It
 * then hands the groups to populateTabs and the flat header-plus-deed list to the RecyclerView's
 * adapter on the main thread. Tapping a day button runs the same load again and recolours the
 * buttons. Selecting a tab scrolls the list to that group's header row.
 */
package net.ixnolio.mcb.features.deeds

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.calendar.data.AppDatabase
import app.calendar.events.Deed
import app.core.AppUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.zenvetor.hqcore.hijridate.HijriDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ixnolio.mcb.R
import net.time4j.calendar.HijriMonth
import java.util.Locale

class DeedsTypeController : BaseActivity()
{

	/**
	 * Reused by the tab listener for every tab jump; its snap-to-start preference puts the chosen
	 * header at the top of the list.
	 */
	var smoothScroller:RecyclerView.SmoothScroller? = null
	/**
	 * Stays null until onCreate finds the view; the companion helpers read it through
	 * getDeedsListView.
	 */
	private var deedsListView:RecyclerView? = null


	override fun onCreate(savedInstanceState:Bundle?)
	{
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_deeds_type_controller)
		val hijri = HijriDate.forContext(this)
		val monthPart = hijri.getMonth()
		var dayPart = hijri.getDay()
		// In Shaban the screen starts from Ramadan day 1. In any other month the current day
		// number is carried into Ramadan as it is.
		if (monthPart == HijriMonth.SHABAN.value) dayPart = 1
		val hijriDate = HijriDate.forMonthDay(
			dayPart,
			HijriMonth.RAMADAN.value
		)
		val monthdaysScroller = findViewById<HorizontalScrollView>(R.id.month_days_scroller)
		setToolbarBackground(R.color.ramadan_gate_primary_color)
		setStatusBarColorRes(R.color.ramadan_gate_primary_color)
		setStyledTitle(resources.getString(R.string.ramadan_gate_deeds))
		enableHomeAsUp()
		// range of days shown around the current day
		var dayss = 0
		var daysl = 0
		// The loop index is zero-based and the shown day is index + 1. For example, dayPart 2
		// gives indices 0..6, which is days 1-7. dayPart 10 gives indices 8..13, which is days
		// 9-14. dayPart 29 gives indices 23..29, which is days 24-30.
		if (dayPart in 1..3)
		{
			dayss = 0
			daysl = 7
		}
		else if (dayPart in 4..27)
		{
			dayss = dayPart - 2
			daysl = dayPart + 4
		}
		else
		{
			dayss = 23
			daysl = 30
		}
		val monthLayout = findViewById<LinearLayout>(R.id.month_days_layout)
		for (fakeDay in dayss until daysl)
		{
			val forDate = HijriDate.forMonthDay(
				fakeDay + 1,
				HijriMonth.RAMADAN.value
			)
			val dayItem = layoutInflater.inflate(
				R.layout.deeds_calendar_event_item,
				null,
				false
			)
			val titlebtn =
				dayItem.findViewById<MaterialButton>(R.id.deeds_calendar_item_title_button)
			// The day number is set as the tag on both the button and its row. The scroll code
			// looks the row up by this tag, and onDaySelected reads it back from the button.
			titlebtn.tag = fakeDay + 1
			dayItem.tag = fakeDay + 1
			// The current day gets the accent background with dark text, and every other day gets
			// a dark background with white text. onDaySelected uses the same scheme.
			if (fakeDay + 1 == dayPart) // current day
			{
				titlebtn.setBackgroundColor(ContextCompat.getColor(
					this,
					R.color.ramadan_gate_accent_color
				))
				titlebtn.setTextColor(ContextCompat.getColor(
					this,
					R.color.ramadan_gate_primary_dark_color
				))
			}
			else
			{
				titlebtn.setBackgroundColor(ContextCompat.getColor(
					this,
					R.color.ramadan_gate_primary_dark_color
				))
				titlebtn.setTextColor(ContextCompat.getColor(this, R.color.white))
			}
			monthLayout.addView(dayItem)
			// When the date has no calendar, the button falls back to the plain day number.
			titlebtn.text = if (forDate.getCalendar() == null)
				String.format(
					Locale.getDefault(),
					"%d",
					fakeDay + 1
				)
			else
				forDate.formatDate(2)
			titlebtn.setOnClickListener { view -> onDaySelected(this@DeedsTypeController, forDate, monthLayout, view) }
		}
		smoothScroller = object : LinearSmoothScroller(this)
		{
			override fun getVerticalSnapPreference(): Int
			{
				return SNAP_TO_START
			}
		}
		deedsListView = findViewById(R.id.deeds_listview)
		deedsListView?.setLayoutManager(LinearLayoutManager(this))
		displayDateDeeds(hijriDate)
		// scroll to near current day tag
		CoroutineScope(Dispatchers.Main).launch { // this: CoroutineScope
			// This shifts the scroller so the current day's row is centred. For example, left 300,
			// right 400 and width 200 give (300 + 400 - 200) / 2 = 250, which puts the row's
			// centre (350) in the middle of the visible area.
			monthdaysScroller.smoothScrollTo(
				(monthLayout.findViewWithTag<View>(dayPart).left + monthLayout.findViewWithTag<View>(
					dayPart
				).right - monthdaysScroller.width) / 2, 0
			)

		}
	}

	private fun displayDateDeeds(hijriDate:HijriDate)
	{
		val ac = this
		// The database work runs off the main thread. If getDeedsForDate returns null, nothing is
		// shown and the previous list and tabs stay as they were.
		CoroutineScope(Dispatchers.IO).launch {
			val objm = AppDatabase(this@DeedsTypeController)
			objm.openDatabase()
			val alldeeds = objm.getDeedsForDate(
				ac,
				hijriDate,
				Locale.getDefault()
			)
			if (alldeeds != null)
			{
				objm.close()
				// mutableMapOf keeps the order in which keys were inserted. Groups therefore
				// appear in the order of each group's first deed, and the tabs and headers follow
				// that same order.
				val alldeedstyped = mutableMapOf<Int,MutableList<Deed>>()
				for(d in alldeeds)
				{
					val key = d.group
					alldeedstyped.getOrPut(key) { mutableListOf() }.add(d)
				}
				// each group is a category header followed by its deeds
				val finalData = mutableListOf<DeedsItem>()
				for ((key,deeds) in alldeedstyped)
				{
					// A header row holds a placeholder Deed whose key is the group number. The tab
					// listener matches on that key.
					val categoryDeed = Deed()
					categoryDeed.key=key
					finalData.add(DeedsItem(DeedSection.category, categoryDeed))
					for(d in deeds)
					{
						finalData.add(DeedsItem(DeedSection.content, d))
					}
				}
				// The tabs and the adapter must be changed on the main thread. Both are built from
				// the same grouping, so each tab has a matching header.
				withContext(Dispatchers.Main) {
					showGroupedDeeds(ac,alldeedstyped)
					getDeedsListView(ac)?.adapter = DeedsAdapter(finalData)
				}
			}
		}
	}



	private val tabListener:TabLayout.OnTabSelectedListener = object :
		TabLayout.OnTabSelectedListener
	{

		override fun onTabSelected(tab:TabLayout.Tab?)
		{
			// This applies the title typeface again to the selected tab's custom view.
			val cv: View? = tab?.customView
			val context = cv?.context
			AppUtils.applyTitleTypeface(
				context,
				cv as ViewGroup?
			)
			val recyclerView = getDeedsListView(this@DeedsTypeController)
			val manager = recyclerView?.layoutManager as LinearLayoutManager
			val adapter = recyclerView?.adapter
			val finalData = (adapter as? DeedsAdapter)?.items
			// The loop stops at the first matching header. If no header matches, the list does not
			// move.
			if (finalData != null) for ((i, deedsItem) in finalData.withIndex())
			{
				if (deedsItem.type != DeedSection.category) continue
				// This matches the header whose key equals the tab's tag, the group key it was made for.
				if (deedsItem.data?.key == tab?.tag)
				{
					smoothScroller?.let {
						it.targetPosition = i
						manager.startSmoothScroll(it)
					}
					return
				}
			}
		}

		override fun onTabUnselected(tab:TabLayout.Tab?)
		{
		}

		override fun onTabReselected(tab:TabLayout.Tab?)
		{
		}
	}


	private fun populateTabs(deedsInType:Map<Int,List<Deed>>)
	{
		val tabs:TabLayout = findViewById<TabLayout>(R.id.deeds_type_tablayout)
		// Existing tabs are cleared first because this runs after every load, including each day
		// selection.
		tabs.removeAllTabs()
		tabs.tag = 1
		for (dTi in deedsInType)
		{
			val typeLabel = DeedsAdapter.typeLabels.labelFor(
				dTi.key,
				this
			)
			// Each tab's tag holds the group key, which the tab listener compares with header
			// keys.
			tabs.addTab(
				tabs.newTab()
					.setTag(dTi.key)
					.setCustomView(typeLabel)
			)
		}
		tabs.addOnTabSelectedListener(tabListener)
		AppUtils.applyTitleTypeface(
			this,
			tabs
		)

	}



	companion object
	{
		// These companion helpers let the click lambda and the coroutine reach the activity's
		// private members through an explicit instance.
		private fun showGroupedDeeds(ac:DeedsTypeController,deedsInType:Map<Int,List<Deed>>)
		{
			ac.populateTabs(deedsInType)
		}
		private fun getDeedsListView(ac:DeedsTypeController):RecyclerView?
		{
			return ac.deedsListView
		}
		private fun onDaySelected(ac:DeedsTypeController,hijriDate:HijriDate, monthLayout:LinearLayout, jiew:View)
		{
			// The new load starts first and finishes on its own coroutine, while the buttons are
			// recoloured at once.
			ac.displayDateDeeds(hijriDate)
			val daySelectedView = jiew.tag
			val selectedDay = daySelectedView as? Int
			val childCount = monthLayout.childCount
			for (ih in 0 until childCount)
			{
				val child = monthLayout.getChildAt(ih)
				val button = child?.findViewById<MaterialButton?>(R.id.deeds_calendar_item_title_button)
				val day = button?.tag as? Int
				// Children whose button has no Int tag are skipped.
				if (day != null) button?.apply {
					val buttonTextColor: Int = if (day == selectedDay)
					{
						setBackgroundColor(ContextCompat.getColor(
							ac,
							R.color.ramadan_gate_accent_color
						))
						ContextCompat.getColor(
							ac,
							R.color.ramadan_gate_primary_dark_color
						)
					}
					else
					{
						setBackgroundColor(ContextCompat.getColor(
							ac,
							R.color.ramadan_gate_primary_dark_color
						))
						ContextCompat.getColor(
							ac,
							R.color.white
						)
					}
					setTextColor(buttonTextColor)
				}
			}
		}
	}
}
