package com.ixlezo.ui.activites;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import com.ixlezo.AppRun;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.tordebex.pojo.WraperParser;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainProbeTest {
    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? safe(v) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + "@" + v.getLeft() + "," + v.getTop() + " vis=" + v.getVisibility()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup && ind.length() < 30)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    static String safe(View v) { try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); } }
    static MainActivity M;
    static void settle() throws Exception { android.graphics.Canvas c = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)); for (int i = 0; i < 60; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); M.getWindow().getDecorView().draw(c); Thread.sleep(5);} }
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = find(((ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
        return null;
    }
    static boolean tap(View root, String text) {
        View v = find(root, text);
        if (v == null) { System.out.println("NOT FOUND " + text); return false; }
        View item = v;
        while (v != null && !v.hasOnClickListeners() && !(v.getParent() instanceof android.widget.AdapterView)) { item = v; v = v.getParent() instanceof View ? (View) v.getParent() : null; }
        if (v != null && !v.hasOnClickListeners()) { android.widget.AdapterView<?> lv = (android.widget.AdapterView<?>) v.getParent(); int p = lv.getPositionForView(v); System.out.println("item click " + text + " at " + p); lv.performItemClick(v, p, lv.getItemIdAtPosition(p)); return true; }
        System.out.println("tap " + text + " -> " + (v == null ? null : v.getClass().getSimpleName() + " " + safe(v)));
        if (v != null) v.performClick();
        return v != null;
    }

    @Test
    public void probe() throws Exception {
        long t0 = System.currentTimeMillis();
        MainActivity main = AppRun.guestInMain();
        M = main;
        System.out.println("guestInMain ms " + (System.currentTimeMillis() - t0));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        settle(); AppRun.waitFor(() -> false, 3000); settle();
        dump(main.findViewById(R.id.fragment_main), "H ");
        if (true) return;
        main.findViewById(R.id.navigation_header).performClick();
        settle();
        android.app.Dialog dl = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View dv = dl.getWindow().getDecorView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, dv.getWidth()), Math.max(1, dv.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        dv.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/main-shots/dialog.png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
        dl.dismiss();
        settle();
        String[][] designs = {{"2", "2", "0", "1"}};
        for (String[] d : designs) {
            try {
                WraperParser wp = (WraperParser) MyApplication.getInstance().get("wParser");
                wp.getHeader().setMenuType(d[0]);
                wp.getHeader().setMenuDialog(d[1]);
                wp.getHeader().setSubrowScroll(d[2]);
                wp.getHeader().setCellRatio(d[3]);
                wp.getHeader().setSubrowRatio(d[0].equals("1") ? "0.15" : "1");
                MyApplication.getInstance().setNewRedownloadisFinished(true);
                settle();
                drawer.openDrawer(Gravity.START, false);
                drawer.closeDrawer(Gravity.START, false);
                settle();
                drawer.openDrawer(Gravity.START, false);
                settle();
                String n = d[0] + "-" + d[1] + "-" + d[2];
                View menu = main.findViewById(R.id.menu_background);
                tap(menu, "O CLUBE");
                settle();
                AppRun.screenshot(main, new File("/tmp/main-shots/x-" + n + "-club.png"));
                dump(menu, "C ");
                if (n.equals("2-2-0")) {
                    java.lang.reflect.Field pf = MainActivity.class.getDeclaredField("pw"); pf.setAccessible(true); android.widget.PopupWindow pw = (android.widget.PopupWindow) pf.get(main);
                    System.out.println("popup " + pw);
                    if (pw != null) { dump(pw.getContentView(), "P "); drawPopup(pw, "/tmp/main-shots/x-popup.png"); tap(pw.getContentView(), "Clube"); }
                } else {
                    System.out.println("=== design " + n);
                    dump(menu, "");
                    tap(menu, "ELENCO");
                    settle();
                    AppRun.screenshot(main, new File("/tmp/main-shots/x-" + n + "-squad.png"));
                    dump(menu, "S ");
                    View f = find(menu, "JOGADORES"); if (f == null) f = find(menu, "Jogadores"); if (f == null) f = find(menu, "jogadores");
                    System.out.println("players cell " + f);
                    if (f != null) tap(menu, ((TextView) f).getText().toString());
                }
                settle();
                System.out.println(n + " fragment now " + main.getSupportFragmentManager().findFragmentById(R.id.fragment_main));
            } catch (Throwable t) { t.printStackTrace(System.out); }
        }
    }
    static void drawPopup(android.widget.PopupWindow pw, String file) throws Exception {
        View v = pw.getContentView().getRootView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(file)) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
    }
}
