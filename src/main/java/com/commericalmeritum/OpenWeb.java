package com.commericalmeritum;

import com.commericalmeritum.pojo.Banner;

/**
 * Opens a banner's target; the host screen implements it, Commercial calls it on a banner click.
 */
public interface OpenWeb {
    void openLink(Banner banner);
}
