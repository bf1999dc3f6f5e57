/*
 * Shows the Countly rating dialog on a resumed MainActivity and checks which value reaches Unity,
 * read from the messages logged under the Unity tag. Picking a star count closes the dialog and
 * sends that whole number. Cancelling, either by back or through the positive button, sends 0.
 */
package com.solbelor.bn.countly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.RatingBar;

import com.solbelor.bn.Logs;
import com.solbelor.bn.MainActivity;
import com.solbelor.bn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountlyUtilTest {
    private MainActivity activity;

    @Before
    public void startMainActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
    }

    /**
     * Reads the latest dialog Robolectric recorded, so it must run straight after
     * FT_Countly_Rating; the title check confirms it is that dialog.
     */
    private AlertDialog showRating() {
        CountlyUtil.FT_Countly_Rating(activity, "Enjoying the game?");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Enjoying the game?", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void ratingClosesTheDialogAndSendsTheWholeNumber() {
        AlertDialog dialog = showRating();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);

        // Setting the rating, with no further click, must already have closed the dialog and sent
        // 4.
        assertFalse(dialog.isShowing());
        assertEquals(List.of("GameUtil.CountlyRating(4)"), Logs.of("Unity"));
    }

    @Test
    public void backAndTheCancelButtonSendZero() {
        // cancel acts as the back key. Dialog delivers its cancel message through the main looper,
        // so idling the looper is what makes the cancel listener run.
        showRating().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = showRating();
        // The positive button is labelled Cancel, and a click on it must send 0 just as back does.
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("GameUtil.CountlyRating(0)", "GameUtil.CountlyRating(0)"), Logs.of("Unity"));
    }
}
