/*
 * Stand-in for Facebook Audience Network's NativeAdLayout (see Ad.java for why): a plain
 * FrameLayout that holds a native ad's views.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
