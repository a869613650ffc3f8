package net.ixnolio.mcb.views.components;

import android.graphics.Matrix;
import android.graphics.Point;

/**
 * The largest circle centred in a width by height box. For example, 200 by 100 gives centre (100,
 * 50) and radius 50.
 */
class Circle {
    private float cx;
    private float cy;
    private float radius;
    private Matrix matrix = new Matrix();

    public Circle(){
    }
    public Circle(float measuredWidth, float measuredHeight) {
        this();
        this.cx = measuredWidth / 2;
        this.cy = measuredHeight / 2;
        this.radius = Math.min(cx, cy);
    }

    public float getCx() {
        return cx;
    }

    public float getCy() {
        return cy;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * A point on the edge counts as inside, and comparing squared distances needs no square root.
     */
    public boolean contains(float x, float y){
        return (cx-x) * (cx-x) + (cy-y) * (cy-y) <= radius * radius;

    }

    /**
     * Rotates the point (x, y) around the circle center.
     *
     * @param orientation rotation angle in degrees
     * @param x x coordinate of the point
     * @param y y coordinate of the point
     */
    public Point rotate(float orientation, float x, float y) {
        // calculate point after rotate ...
        matrix.setRotate(orientation, cx, cy);

        float[] dst = { x, y };
        float[] ret = new float[2];

        matrix.mapPoints(ret, dst);
        // The int cast truncates toward zero, so 10.9 becomes 10 and -0.5 becomes 0.
        return new Point((int) ret[0], (int) ret[1]);
    }
}
