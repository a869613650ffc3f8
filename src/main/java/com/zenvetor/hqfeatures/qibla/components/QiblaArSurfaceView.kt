/*
 * Draws a scaled arrow bitmap above other views on a transparent SurfaceView and shifts it
 * sideways by a rotation value. Init registers the view as its own SurfaceHolder callback, then
 * decodes the arrow and scales it to an ARROW_SIZE square. When the surface is created,
 * ArRenderThread computes the horizontal centre offset. updateRotation stores a value only after
 * setRun(true) and then redraws. Both draw paths paint the arrow at x = baseOffset + rotation.
 */
package com.zenvetor.hqfeatures.qibla.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.zenvetor.hqfeatures.R

class QiblaArSurfaceView(context: Context, attrs: AttributeSet?) :
    SurfaceView(context, attrs),
    SurfaceHolder.Callback {
    private val arrowBitmap: Bitmap
    private val renderThread: ArRenderThread
    private var rotation: Float = 0f
    private var baseOffset: Float = 0f
    private var isRun = false

    init {
        val surfaceHolder: SurfaceHolder = holder
        surfaceHolder.addCallback(this)
        setZOrderOnTop(true)
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT)
        // The unscaled bitmap is recycled right after scaling, so only arrowBitmap is kept.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ar_qibla_arrow)
        arrowBitmap =
            Bitmap.createScaledBitmap(bitmap, ARROW_SIZE, ARROW_SIZE, false)
        bitmap.recycle()
        renderThread = ArRenderThread()
    }

    private fun setBaseOffset(offset: Float) {
        baseOffset = offset
    }

    private fun drawArrow(canvas: Canvas?) {
        if (canvas != null) {
            // This is the top edge that centres the arrow vertically; for a height of 1000 it is
            // (1000 - 380) / 2 = 310.
            val dstHeight = (height - ARROW_SIZE) / 2
            canvas.drawBitmap(
                arrowBitmap,
                baseOffset + rotation,
                dstHeight.toFloat(),
                null
            )
        }
    }

    fun updateRotation(rotation: Float) {
        if (!isRun) {
            return
        }
        this.rotation = rotation
        invalidate()
    }

    public override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawArrow(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawArrow(canvas)
    }

    fun setRun(run: Boolean) {
        isRun = run
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // A Thread can be started only once, so when the surface is created again start throws
        // IllegalThreadStateException, which is caught, and baseOffset keeps its earlier value.
        try {
            renderThread.start()
        } catch (ise: IllegalThreadStateException) {
            ise.printStackTrace()
        }
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    // Centers the arrow horizontally once the surface exists
    private inner class ArRenderThread : Thread() {
        override fun run() {
            super.run()
            // For a width of 1080 the offset is (1080 - 380) / 2 = 350.
            setBaseOffset(((width - ARROW_SIZE) / 2).toFloat())
        }
    }

    companion object {
        const val ARROW_SIZE: Int = 380
    }
}
