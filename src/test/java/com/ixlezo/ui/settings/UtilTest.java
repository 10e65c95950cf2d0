/*
 * Robolectric tests of Util's static helpers: choosing a picture width against the "screenWidth"
 * value held by MyApplication, splitting "|" replies, the numeric check, and chekingData as the
 * application's lists are emptied. The news helper builds the picture lists for the width cases.
 */
package com.ixlezo.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.NewsPicture;
import com.ixlezo.models.pojo.PlayerPicture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The rules the start rests on: picture widths for the screen, backend replies, user ids. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    /**
     * The pictures have only their width set, kept in the given order. No widths gives an empty
     * list.
     */
    private static ArrayList<NewsPicture> news(int... widths) {
        ArrayList<NewsPicture> pictures = new ArrayList<>();
        for (int width : widths) {
            NewsPicture picture = new NewsPicture();
            picture.setPicWidth(width);
            pictures.add(picture);
        }
        return pictures;
    }

    @Test
    public void picksTheNarrowestPictureThatFillsTheScreenElseTheWidest() {
        MyApplication.getInstance().set("screenWidth", 1080);
        // At a screen width of 1080, the widths 1536, 768, 1080 and 1280 give 1080, the narrowest
        // one that is at least as wide as the screen.
        assertEquals(1080, Util.findTheBestNewsPictureForEveryMobileDevice(news(1536, 768, 1080, 1280)));
        // The result is a list index: index 2 holds 1280, the narrowest of 1280 and 1536, the two
        // widths that reach 1080.
        assertEquals(2, Util.bestImageIndex(news(768, 1000, 1280, 1536)));
        assertEquals(-1, Util.findTheBestNewsPictureForEveryMobileDevice(news()));
        MyApplication.getInstance().set("screenWidth", 2000);
        // No picture reaches 2000, so the widest, 1536, is chosen.
        assertEquals(1536, Util.findTheBestNewsPictureForEveryMobileDevice(news(768, 1536, 1080)));

        // Player pictures show at half the screen's width.
        ArrayList<PlayerPicture> players = new ArrayList<>();
        for (int width : new int[]{1536, 768, 1080}) {
            PlayerPicture picture = new PlayerPicture();
            picture.setPicWidth(width);
            players.add(picture);
        }
        // The screen width is still 2000, and half of it is 1000. Of 1536, 768 and 1080, the
        // narrowest that covers 1000 is 1080.
        assertEquals(1080, Util.findTheBestPlayerPictureForEveryMobileDevice(players));
    }

    @Test
    public void splitsRepliesAndTellsUserIdsAndMissingData() {
        // A trailing "|" keeps an empty last field. A reply that is only a message, such as "Senha
        // incorreta.", gives null.
        assertArrayEquals(new String[]{"OK", "12", "Ana", ""}, Util.explode("OK|12|Ana|"));
        assertNull(Util.explode("Senha incorreta."));
        assertTrue(Util.isNumeric("42"));
        assertFalse(Util.isNumeric("4a"));
        assertFalse(Util.isNumeric(""));

        assertTrue(Util.chekingData());
        for (String key : new String[]{"appTerms", "allLinks", "wParser", "homeScreenArrayList"}) {
            MyApplication.getInstance().set(key, new ArrayList<>());
        }
        // Setting these four lists to empty ones leaves chekingData true. Setting playerArrayList
        // to an empty list then makes it false.
        assertTrue(Util.chekingData());
        MyApplication.getInstance().set("playerArrayList", new ArrayList<>());
        assertFalse(Util.chekingData());
    }
}
