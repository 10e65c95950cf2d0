package com.commericalmeritum.bannners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The view of a picture banner: the banner's picture at the full width, its height following the
 * picture. Commercial fills it and handles its clicks.
 */
public class PictureBanner extends ImageView {

    public PictureBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
