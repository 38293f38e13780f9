/*
 * Stand-in for com.android.support:wear, which no registry here serves: a plain frame around the
 * progress text, with no ring drawn around it.
 */
package android.support.wear.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CircularProgressLayout extends FrameLayout {

    public CircularProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndeterminate(boolean indeterminate) {
    }
}
