// Stand-in for com.pluscubed.recyclerfastscroll.RecyclerFastScroller (recycler-fast-scroll), not served on Maven Central.
package com.pluscubed.recyclerfastscroll

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical bar beside a RecyclerView: its handle follows the list's scroll position, shows while
 * the list moves and hides when idle; dragging along the bar scrolls the list to that place.
 */
class RecyclerFastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val handle = View(context)
    private var recyclerView: RecyclerView? = null
    /**
     * Hides the handle at once by making it invisible, where the library slides the whole bar out
     * sideways with an animation.
     */
    private val hide = Runnable { if (!handle.isPressed) handle.visibility = View.INVISIBLE }

    /**
     * Starts as plain gray, where the library takes its default handle color from the theme's
     * colorControlNormal.
     */
    var handleNormalColor: Int = Color.GRAY
        set(value) {
            field = value
            if (!handle.isPressed) handle.setBackgroundColor(value)
        }
    var handlePressedColor: Int = Color.DKGRAY

    init {
        val dp = resources.displayMetrics.density
        addView(handle, LayoutParams((6 * dp).toInt(), (32 * dp).toInt(), Gravity.END))
        handle.setBackgroundColor(handleNormalColor)
        handle.visibility = View.INVISIBLE
    }

    fun attachRecyclerView(list: RecyclerView) {
        if (recyclerView === list) return
        recyclerView = list
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) = place()
        })
    }

    private fun range(): Int {
        val list = recyclerView ?: return 0
        return list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
    }

    private fun place() {
        val list = recyclerView ?: return
        val range = range()
        if (range <= 0) return
        handle.translationY = (height - handle.height).toFloat() * list.computeVerticalScrollOffset() / range
        handle.visibility = View.VISIBLE
        removeCallbacks(hide)
        postDelayed(hide, 1500)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val list = recyclerView ?: return false
        val range = range()
        if (range <= 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(true)
                handle.isPressed = true
                handle.setBackgroundColor(handlePressedColor)
                val track = (height - handle.height).coerceAtLeast(1)
                val fraction = ((event.y - handle.height / 2f) / track).coerceIn(0f, 1f)
                list.scrollBy(0, (fraction * range).toInt() - list.computeVerticalScrollOffset())
            }
            else -> {
                handle.isPressed = false
                handle.setBackgroundColor(handleNormalColor)
                place()
            }
        }
        return true
    }
}
