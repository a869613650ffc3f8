// Stand-in for RadioRealButton (co.ceryle:RadioRealButton), written from its callers: a checkable
// button (the library's animated group styling is not reproduced).
package co.ceryle.radiorealbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RadioRealButton extends RadioButton {
    public RadioRealButton(Context context) {
        super(context);
    }

    public RadioRealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioRealButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
