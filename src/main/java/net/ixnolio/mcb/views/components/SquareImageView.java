/*
 * An ImageView that always measures itself as a square, using the width taken from its spec for
 * the height too.
 */
package net.ixnolio.mcb.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

// image view with equally width and height dimensions
public class SquareImageView extends ImageView {

	
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; a width of 200 px gives a 200 by 200 view.
        int width = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
