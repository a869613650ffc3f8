/*
 * Draws a fixed-size arrow bitmap on a transparent surface placed above the window, shifted
 * sideways by a heading value. The arrow's horizontal start is baseOffset plus rotation. A
 * background thread computes baseOffset once, when the surface is first created. Headings are
 * accepted only after setRun(true).
 */
package net.ixnolio.mcb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import net.ixnolio.mcb.R;

public class QiblaArSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public CenterThread rotationThread;
    public Bitmap arrowBitmap;
    /**
     * Side length in pixels of the square arrow bitmap; it is also used to centre the arrow.
     */
    private  float arrowSize = 380f;
    public float baseOffset = 0f;
    public float rotation = 0f;
    public boolean run = false;

    public QiblaArSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        SurfaceHolder holder = getHolder();
        holder.addCallback(this);

        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSPARENT);


        Bitmap decoded = BitmapFactory.decodeResource(getResources(), R.drawable.ar_qibla_arrow);
         // The scaled copy is kept and the decoded original is recycled, since only the scaled one
         // is drawn.
         arrowBitmap = Bitmap.createScaledBitmap(decoded, (int)arrowSize, (int)arrowSize, false);
         decoded.recycle();

        rotationThread = new CenterThread();
    }


    public void setHeading(float rotation) {
        if(!run)return;
        this.rotation = rotation;
        invalidate();

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawArrow(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArrow(canvas);
    }

    public final void drawArrow(Canvas canvas) {

        if(canvas != null){
            // The vertical position centres the arrow: a view 1000 px tall gives (1000 - 380) / 2
            // = 310.
            canvas.drawBitmap(arrowBitmap, baseOffset + rotation, (getHeight()-(int)arrowSize)/2, null);
        }

    }



    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // A second surface creation calls start on an already started thread, which throws
        // IllegalThreadStateException; it is caught, so baseOffset keeps its first value.
        try {
            rotationThread.start();
        }catch (IllegalThreadStateException e){
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {


    }


    public class CenterThread extends Thread {

        public  CenterThread() {

        }

        @Override
        public void run() {
            super.run();
            // Uses integer division before storing as float: a width of 1080 gives (1080 - 380) /
            // 2 = 350.
            baseOffset = (getWidth()-(int)arrowSize)/2;
        }
    }

public void setRun(boolean run){
        this.run = run;
}


}
