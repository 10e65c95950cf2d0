package com.ixlezo.fantasygame;

/**
 * Lets other code show, remove and run the progress indicator of a bet dialog through one
 * interface.
 */
public interface BetDialogsView {

    // showing the dialog
    void showDialog();
    // removing the dialog

    void removeDialog();
    // showing the progressBar

    void showProgress();
    // hiding the progressBar

    void hideProgress();
}
