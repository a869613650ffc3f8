/*
 * Callback that receives the acted-on SegmentControlItem together with the CardView displaying it.
 */
package com.zenvetor.haqibatelmomenquran.ui.components;

import androidx.cardview.widget.CardView;

public interface CardActionListener {

    void onCardAction(SegmentControlItem cardItem, CardView cardView);
}
