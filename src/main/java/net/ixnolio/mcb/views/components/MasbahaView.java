/*
 * Turns a RelativeLayout into a wheel of 56 rotated image views. The constructor sets the view to
 * a square three times its current width, then adds one full-size icon per item, each turned a
 * further equal step around the circle.
 */
package net.ixnolio.mcb.views.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import net.ixnolio.mcb.R;

public class MasbahaView {


    private ArrayList<ImageView> dots = new ArrayList<>();

    private static final float ANGLE = 360f;

    private float getAnglePerItem(){
        // With 56 items, each step is 360 / 56, about 6.43 degrees.
        return ANGLE / getItemSize();
    }

    private RelativeLayout view;
    private Context context;

    public MasbahaView(Context context, RelativeLayout view){
        this.view = view;
        this.context = context;

        Width = view.getWidth() * 3;

        this.view.setLayoutParams(new RelativeLayout.LayoutParams(Width, Width));

        drawWheelItems();
    }

    int Width;
    private void drawWheelItems(){
        int dotWidth = (int) (view.getWidth() / getItemSize());

        // Starting at half a step centres each item in its slice, so rotations run about 3.21,
        // 9.64 and onward up to about 356.79 degrees for the 56th item.
        float rotation = getAnglePerItem() / 2f;

        for (int pos = 0;  pos < getItemSize(); pos ++){
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.getPaint().setColor(Color.BLUE);

            ImageView dot = new ImageView(context);
            dot.setBackgroundColor(Color.BLUE);
            dot.setImageDrawable(circle);
            dot.setImageResource(R.drawable.app_org_icn);
            dot.setRotation(rotation);
            // Every dot fills the parent, so all dots share one centre and differ only in
            // rotation.
            dot.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));

            dots.add(dot);
            view.addView(dot);
            rotation += getAnglePerItem();
        }
    }

    private int getItemSize(){
        return 56;
    }

}
