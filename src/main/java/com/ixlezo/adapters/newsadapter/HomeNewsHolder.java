/*
 * Holds the views of one home news row and fills only the fields its view type needs: picture,
 * title and type icon for news, an image for commercials, or a picture or video banner view.
 */
package com.ixlezo.adapters.newsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.ixlezo.R;

public class HomeNewsHolder extends RecyclerView.ViewHolder {
    /**
     * Commercial image
     */
    public ImageView commercial;
    /**
     * News images
     */
    public ImageView newsImage;
    /**
     * Text of news
     */
    public TextView titleText;
    /**
     * Image showing the type of news
     */
    public ImageView newsTypeImage;
    /**
     * Picture banner view
     */
    public PictureBanner pictureBanner;
    /**
     * Video banner view
     */
    public VideoBanner videoBanner;

    /**
     * Fields of other types stay null; header, stream and AdMob types match no branch, so every
     * field stays null for them.
     */
    public HomeNewsHolder(View itemView, int type) {
        super(itemView);
        if (type == Item.TYPE_NEWS) {
            newsImage = (ImageView) itemView.findViewById(R.id.ivBackgroundPicture);
            titleText = (TextView) itemView.findViewById(R.id.tvTitleHomeScreen);
            newsTypeImage = (ImageView) itemView.findViewById(R.id.ivTypeOfNews);
        } else if (type == Item.TYPE_COMMERCIAL) {
            commercial = (ImageView) itemView.findViewById(R.id.commercial);
        } else if (type == Item.TYPE_BANNER) {
            pictureBanner = (PictureBanner) itemView.findViewById(R.id.banner_picture);
        } else if (type == Item.TYPE_BANNER_VIDEO) {
            videoBanner = (VideoBanner) itemView.findViewById(R.id.video_banner);
        }
    }
}
