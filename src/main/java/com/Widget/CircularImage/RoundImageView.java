/*
 * Adds nothing to CircleImageView; it only gives the view a name that layouts inflate with their
 * XML attributes.
 */
package com.Widget.CircularImage;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A round avatar image.
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
