/*
 * Callback that delivers a loaded Bitmap to its implementer.
 */
package com.ixlezo.models.download;

import android.graphics.Bitmap;

public interface FacebookPictureResponse {

    void returnPicture(Bitmap bm);
}
