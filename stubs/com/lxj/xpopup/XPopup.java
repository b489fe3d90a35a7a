/* Stand-in for XPopup (not served by Maven Central): builds a custom popup for showing. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

public class XPopup {
    public static class Builder {
        public Builder(Context context) {
        }

        public BottomPopupView asCustom(BottomPopupView popupView) {
            return popupView;
        }
    }
}
