package com.ixlezo.models.parsers;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The menu indexes this app can open, shipped in assets/menu_indexes.json as
 * {"menuIndexes": ["", "1", ...]}. MainXmlDataParser drops menu cells whose index is not listed;
 * "" keeps the cells without an index (web links), which get generated indexes.
 */
public class MenuIndexesParser {

    private final JSONArray indexes;

    public MenuIndexesParser(Context context) throws JSONException {
        indexes = new JSONObject(readAsset(context)).getJSONArray("menuIndexes");
    }

    public List<String> parseJson() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < indexes.length(); i++) {
            list.add(indexes.optString(i));
        }
        return list;
    }

    private static String readAsset(Context context) {
        try (InputStream in = context.getAssets().open("menu_indexes.json")) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
