/*
 * A bar split into equal segments with small gaps. The first `progress` segments are drawn in the
 * fill colour, the next one (the step to do next) in the soft colour, and the rest in the track
 * colour. A tap reports the index of the segment under the finger to the click listener.
 * Colours and the segment count come from the spv* attributes and can be changed in code.
 */
package com.ixlalio.travelaid.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixlalio.travelaid.R

class SegmentProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var segments = 1
    private var progress = 0
    private var trackColor = 0xFFE8E2DA.toInt()
    private var fillColor = 0xFFF08A24.toInt()
    private var softFillColor = 0xFFF6C48E.toInt()
    private var onSegmentClick: ((Int) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SegmentProgressView)
        segments = a.getInt(R.styleable.SegmentProgressView_spvSegments, segments).coerceAtLeast(1)
        trackColor = a.getColor(R.styleable.SegmentProgressView_spvTrackColor, trackColor)
        fillColor = a.getColor(R.styleable.SegmentProgressView_spvFillColor, fillColor)
        softFillColor = a.getColor(R.styleable.SegmentProgressView_spvSoftFillColor, softFillColor)
        a.recycle()
    }

    fun setSegments(count: Int) {
        segments = count.coerceAtLeast(1)
        invalidate()
    }

    fun setProgress(value: Int) {
        progress = value.coerceIn(0, segments)
        invalidate()
    }

    fun setColors(unfilledColor: Int, filledColor: Int, warningColor: Int) {
        trackColor = unfilledColor
        fillColor = filledColor
        softFillColor = warningColor
        invalidate()
    }

    fun setOnSegmentClick(listener: (Int) -> Unit) {
        onSegmentClick = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val gap = resources.displayMetrics.density * 3
        val w = (width - gap * (segments - 1)) / segments
        val radius = height / 2f
        for (i in 0 until segments) {
            paint.color = when {
                i < progress -> fillColor
                i == progress -> softFillColor
                else -> trackColor
            }
            val left = i * (w + gap)
            rect.set(left, 0f, left + w, height.toFloat())
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (onSegmentClick == null) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP && width > 0) {
            val index = (event.x / width * segments).toInt().coerceIn(0, segments - 1)
            performClick()
            onSegmentClick?.invoke(index)
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
