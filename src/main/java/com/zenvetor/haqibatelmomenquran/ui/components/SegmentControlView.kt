/*
 * Segmented control with a sliding highlight. A rounded foreground layout holds an indicator and,
 * on top of it, a horizontal row of equal-weight CardView items. Items come from the styled
 * attribute array at construction, before setupViews builds the layers in the order foreground,
 * indicator, container. Because of that order, the indicator is drawn under the labels. After the
 * first layout, a one-shot listener sizes the indicator to one segment. Item 0 is then selected
 * through a posted call. Each selection slides the indicator, recolours the labels and notifies
 * the listener.
 */
package com.zenvetor.haqibatelmomenquran.ui.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import net.ixnolio.mcb.R
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.hqcore.common.DisplayPrefs

class SegmentControlView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs, R.attr.segment_style) {
    val items = mutableListOf<SegmentControlItem>()
    /**
     * Both these layouts and indicator are replaced by new instances in the init methods, so only
     * the views made there are in the hierarchy.
     */
    var forgroundLayout = RelativeLayout(this.context)
    var container = LinearLayout(this.context);var indicator = FrameLayout(this.context)
    /**
     * The first selection is posted, so a listener set right after construction still receives it.
     */
    private var onItemSelected: CardActionListener? = null
    /**
     * Corner radius is in pixels and is read only when the backgrounds are built in setupViews.
     */
    var cornerRadius: Float = 18f
    /**
     * These defaults are overwritten in init; a colour missing from the attributes becomes 0,
     * which is fully transparent.
     */
    var forgoundBackgroundColor: Int = Color.LTGRAY
    var indicatorBackgroundColor: Int = Color.WHITE
    var selectedItemTextColor: Int = Color.BLACK
    var itemTextColor: Int = Color.BLACK
    /**
     * Replaced in init by the display preference; setRtl only changes the direction of later
     * indicator moves.
     */
    private var rtl = true

    init {
        context!!.obtainStyledAttributes(
            attrs,
            R.styleable.SegmentControlView).apply {
            forgoundBackgroundColor = getColor(R.styleable.SegmentControlView_segment_forgound_color,0)
            indicatorBackgroundColor = getColor(R.styleable.SegmentControlView_segment_indicator_color,0)
            selectedItemTextColor = getColor(R.styleable.SegmentControlView_segment_selected_text_color,0)
            itemTextColor = getColor(R.styleable.SegmentControlView_segment_text_color,0)
            // Each entry becomes one item, whose position is its index in the array.
            getTextArray(R.styleable.SegmentControlView_segment_items)?.forEach {
                addItem(it.toString())
            }
            // The typed array must be recycled after its values are read.
            recycle()
        }
       rtl = DisplayPrefs.isArabicLayout()
       // Items are already loaded at this point, so initContainer creates one view per item.
       setupViews()
    }


    fun addItem(title: String) {
        // The position is the list size before adding, so positions run 0, 1, 2 and so on in
        // insertion order.
        items.add(SegmentControlItem(title, items.size))
    }

    fun setupViews() {
        initForegroundLayout()

        initIndicator()

        initContainer()

        // With no items there is no initial selection and no indicator movement.
        if (items.size > 0) {
            post {
                // Posted so the selection runs after layout, when the foreground width is known
                // and the indicator offset is not computed from zero width.
                setSelectedItem(0)
            }
        }
    }

    /**
     * The position must be a valid index, because items[position] throws otherwise.
     */
    private fun setSelectedItem(position: Int) {
        moveIndicator(position)
        val c = container.getChildAt(position)
        val s = items[position]
        onItemSelected?.onCardAction(s, c as CardView)
    }

    fun resizeIndicator() {
        if (items.isEmpty()) return
        // Each segment gets an equal share of the width, less 10px per item for the margins
        val width = (forgroundLayout.width - items.size * 10) / items.size
        val layoutParams = indicator.layoutParams
        layoutParams.width = width
        indicator.layoutParams = layoutParams
        indicator.invalidate()
        invalidate()
    }

    fun initIndicator() {
        val bg = GradientDrawable()
        bg.cornerRadius = cornerRadius
        bg.setColor(indicatorBackgroundColor)

        // The 340px starting width is replaced by resizeIndicator after the first layout. The 10px
        // margins match the 10px per item removed in the width arithmetic.
        val params = LayoutParams(340, LayoutParams.MATCH_PARENT)
        params.setMargins(10, 10, 10, 10)
        indicator = FrameLayout(context)
        indicator.background = bg
        indicator.layoutParams = params
        // Added before the container, so it is drawn underneath the item labels.
        forgroundLayout.addView(indicator)
        forgroundLayout.invalidate()
        invalidate()
    }

    fun initForegroundLayout() {
        val bg = GradientDrawable()
        bg.cornerRadius = cornerRadius
        bg.setColor(forgoundBackgroundColor)

        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        forgroundLayout = RelativeLayout(context)
        forgroundLayout.background = bg
        forgroundLayout.layoutParams = layoutParams
        // The listener removes itself after the first call, so the indicator is sized once; later
        // size changes do not resize it.
        forgroundLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                resizeIndicator()
                forgroundLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
        super.addView(forgroundLayout)
        invalidate()
    }

    fun initContainer() {
        // Sets the gravity of this view itself, centering the foreground inside it.
        gravity = Gravity.CENTER
        val layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        container = LinearLayout(context)
        container.gravity = Gravity.START
        container.setBackgroundColor(Color.TRANSPARENT)
        container.orientation = LinearLayout.HORIZONTAL
        container.layoutParams = layoutParams
        forgroundLayout.addView(container)
        for (i in items) {
            container.addView(createItemView(i))
        }
        forgroundLayout.invalidate()
        invalidate()
    }

    fun createItemView(item: SegmentControlItem): CardView {
        // Every item gets weight 1/n with zero width, so each takes an equal share of the row;
        // with 4 items, each weight is 0.25.
        val weightProportion = 1f / items.size
        val itemView: CardView = CardView(context)
        itemView.tag = item.position
        itemView.setCardBackgroundColor(Color.TRANSPARENT)
        // A tap does the same work as setSelectedItem, but with the tapped card as the view passed
        // to the listener.
        itemView.setOnClickListener {
            val position = item.position
            moveIndicator(position)
            onItemSelected?.onCardAction(item, it as CardView)
        }
        itemView.cardElevation = 0f
        itemView.layoutParams = LinearLayout.LayoutParams( 0,LinearLayout.LayoutParams.MATCH_PARENT, weightProportion)
        val label = TextView(context)
        // This tag lets moveIndicator find the label inside each card when recolouring.
        label.tag = "label"
        label.setBackgroundColor(Color.TRANSPARENT)
        label.setTextColor(itemTextColor)
        label.text = item.title
        label.gravity = Gravity.CENTER
        label.typeface = QuranUtils.getQuranFont(context, TitleFontType.TITLE_REGULER)
        itemView.addView(label)
        return itemView
    }

    fun moveIndicator(position: Int) {
        // Uses the same arithmetic as resizeIndicator. With a 700px width and 3 items, the width
        // is 223, so position 2 gives targetX 446, or -446 in RTL.
        val widthSize = (forgroundLayout.width - items.size * 10)
        val width = widthSize / items.size
        val targetX = width * position
        // In RTL the indicator slides towards the left
        val animator = if(rtl)
            indicator.animate().translationX(-targetX.toFloat())
        else
            indicator.animate().translationX(targetX.toFloat())
        // Animates the translation over 200 ms from the indicator's current offset.
        animator.setDuration(200).start()
        // Every label is recoloured: the selected one gets the selected colour and all others
        // revert to the normal colour.
        for(i in 0 until container.childCount) {
            val x = container.getChildAt(i)
            val label = x.findViewWithTag<TextView>("label")
            label.setTextColor(if(i == position) selectedItemTextColor else itemTextColor )
        }
        invalidate()
    }

    fun setOnItemSelected(listener: CardActionListener) {
        onItemSelected = listener
    }

    fun setRtl(rtl: Boolean) {
        this.rtl = rtl
    }
}
