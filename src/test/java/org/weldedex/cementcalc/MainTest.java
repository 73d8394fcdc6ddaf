/*
 * These tests drive the Main activity under Robolectric. Each one launches it through the
 * package's launch intent, fills the three dimension fields, clicks Calc and reads the four mix
 * fields. The first Calc shows an interstitial and leaves the mix fields empty until that ad is
 * closed, so closeAd must run before any result is read. Later Calcs show no ad. Dialog checks
 * read Robolectric's most recently shown dialog, so each check applies only to the newest one.
 */
package org.weldedex.cementcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private Main start() {
        // Resolving the launch intent also checks that the manifest's launcher entry points at
        // Main, and setup() takes the activity through create, start and resume so its views
        // exist.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.weldedex.cementcalc");
        assertEquals(Main.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Main.class, launch).setup().get();
    }

    private String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void calc(Main main, String width, String length, String depth) {
        ((EditText) main.findViewById(R.id.WidthText)).setText(width);
        ((EditText) main.findViewById(R.id.LengthText)).setText(length);
        ((EditText) main.findViewById(R.id.DepthText)).setText(depth);
        // performClick runs the click handler at once on the test thread, so results can be read
        // on the next line.
        main.findViewById(R.id.button_calc).performClick();
    }

    /**
     * The four fields are joined with single spaces, so three spaces alone means all four are
     * empty.
     */
    private String mix(Main main) {
        return text(main, R.id.CementText) + " " + text(main, R.id.SandText) + " "
                + text(main, R.id.GravelText) + " " + text(main, R.id.WaterText);
    }

    /** Closes the interstitial that the first Calc showed, as the user would. */
    private void closeAd() {
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
    }

    private void assertDialog(String title, String message, int icon) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        // Only the start of the message is compared, so text after it is allowed.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith(message));
        ImageView iconView = dialog.findViewById(android.R.id.icon);
        // The icon is matched by the resource id its drawable was created from.
        assertEquals(icon, shadowOf(iconView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void startShowsTheScreenAndLoadsTheBanner() {
        Main main = start();
        for (int id : new int[] {R.id.WidthText, R.id.LengthText, R.id.DepthText, R.id.CementText, R.id.SandText,
                R.id.GravelText, R.id.WaterText}) {
            assertNotNull(main.findViewById(id));
        }
        assertEquals("Calc", text(main, R.id.button_calc));
        assertEquals("Help", text(main, R.id.button_help));
        // The text "Ad" is set by the stub banner's loadAd, so this shows that Main loaded the
        // banner.
        assertEquals("Ad", text(main, R.id.adView));
    }

    @Test
    public void calcShowsTheAdOnceThenCalculatesTheMix() {
        Main main = start();
        calc(main, "2", "3", "100");
        assertEquals("   ", mix(main));
        closeAd();
        // Each output grows with width×length×depth: 2×3×100 = 600 gives cement 192.0, and 1×1×50
        // = 50 later gives 16.0, one twelfth of it.
        assertEquals("192.0 360.0 720.0 105.6", mix(main));

        Dialog ad = ShadowDialog.getLatestDialog();
        calc(main, "1", "1", "50");
        // The latest dialog is still the first ad, which shows that no new interstitial opened on
        // the second Calc.
        assertEquals(ad, ShadowDialog.getLatestDialog());
        assertEquals("16.0 30.0 60.0 8.8", mix(main));
    }

    @Test
    public void badInputShowsTheErrorAndKeepsTheMix() {
        Main main = start();
        calc(main, "2", "3", "100");
        closeAd();
        calc(main, "", "3", "-5");
        assertDialog("ERROR!", "Please Enter All Values", R.drawable.error);
        // After the error the empty width field reads 0, yet the mix from the last good Calc is
        // kept.
        assertEquals("0", text(main, R.id.WidthText));
        assertEquals("192.0 360.0 720.0 105.6", mix(main));

        // The old dialog is dismissed so that the next isShowing check can only pass on a newly
        // shown error.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // A lone point is not a number, so it gets the same error as an empty field.
        calc(main, "2", ".", "100");
        assertDialog("ERROR!", "Please Enter All Values", R.drawable.error);
        assertEquals("192.0 360.0 720.0 105.6", mix(main));
    }

    @Test
    public void helpShowsTheInstructions() {
        Main main = start();
        main.findViewById(R.id.button_help).performClick();
        assertDialog("Help..?", "Enter Dimensions of Area to be Covered.", R.drawable.help);
    }

    @Test
    public void roundGoesHalfUpToThePlacesAsked() {
        // Because 0.125 is exact in binary, half-up rounding to 2 places must give exactly 0.13,
        // and the delta of 0 demands equality.
        assertEquals(0.13, Main.Round(0.125, 2), 0);
    }
}
