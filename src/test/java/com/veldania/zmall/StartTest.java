/*
 * Starts MainActivity and checks that it has five tabs, that the first one is selected and that
 * the home fragment shows. It then renders the window at 480×800 and writes the result to
 * target/screenshots/main.png, so the layout can be inspected after the run.
 */
package com.veldania.zmall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TabHost;

import com.veldania.zmall.ui.activity.MainActivity;
import com.veldania.zmall.ui.fragment.home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: MainActivity with its five tabs and the home tab shown; writes target/screenshots/main.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends MallTestCase {

    @Test
    public void startsOnHomeWithFiveTabs() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, as the
        // system would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        assertEquals(5, tabHost.getTabWidget().getTabCount());
        assertEquals(0, tabHost.getCurrentTab());
        // waitFor runs the main looper until the tab host has attached and shown the home
        // fragment.
        waitFor(() -> shownTab(activity) instanceof HomeFragment);

        View root = activity.getWindow().getDecorView();
        // Measure and layout are done by hand with exact specs so the drawing has a fixed size;
        // the NATIVE graphics mode on the class is what makes draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The result of mkdirs is ignored, since it returns false when the directory already
        // exists.
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "main.png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // A non-empty file shows that compress wrote the image.
        assertTrue(new File(dir, "main.png").length() > 0);
    }
}
