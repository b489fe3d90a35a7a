/* Stand-in for SuperTextView's SuperButton (not served by Maven Central): a plain Button. */
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
