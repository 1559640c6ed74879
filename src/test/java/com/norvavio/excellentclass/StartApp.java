package com.norvavio.excellentclass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the app (as a returning user with -Dreturning=true) and
 * follows the taps given in -Dtaps (comma-separated visible texts or id names), printing each
 * screen's texts and writing its picture to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        File dir = new File(System.getProperty("screens", "target/screens"));
        if (Boolean.getBoolean("returning")) {
            app.launchAsReturningUser();
        } else {
            app.launch();
        }
        int step = 0;
        show(app, dir, step, "start");
        String taps = System.getProperty("taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            app.scrollAndTap(tap.trim());
            show(app, dir, ++step, tap.trim());
        }
    }

    private static void show(AppDriver app, File dir, int step, String action) throws Exception {
        String name = app.current().getClass().getSimpleName();
        File png = new File(dir, String.format("%02d-%s.png", step, name));
        app.screenshot(png);
        System.out.println("== step " + step + " (" + action + "): " + name + " -> " + png);
        for (String text : app.visibleTexts()) {
            System.out.println("   | " + text);
        }
    }
}
