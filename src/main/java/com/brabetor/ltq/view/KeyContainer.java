package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A container that tells whether a D-pad key moves focus inside it.
 */
public class KeyContainer extends LinearLayout {

    public KeyContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True when the focused child has another focusable view of this container in the key's
     * direction, so focus moves inside and the key is not for anyone else.
     */
    public boolean handlesKey(KeyEvent event) {
        final int direction;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = View.FOCUS_RIGHT;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = View.FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = View.FOCUS_DOWN;
                break;
            default:
                return false;
        }
        final View focused = findFocus();
        return focused != null && FocusFinder.getInstance().findNextFocus(this, focused, direction) != null;
    }
}
