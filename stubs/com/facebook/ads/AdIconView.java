/*
 * Stand-in for Facebook Audience Network's AdIconView (see Ad.java for why): a plain view where
 * the ad's icon would go.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
