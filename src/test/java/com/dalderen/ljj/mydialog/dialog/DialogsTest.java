/*
 * Checks two dialog behaviours under Robolectric against a real Activity. A touch outside leaves a
 * ProgressDialog built with the one-argument constructor showing, but closes one built with the
 * `true` flag. A ChoiceDialog given only a title, and no button, can still be shown. Each test
 * builds its own Activity, so the tests share nothing beyond the class-wide AppHost.server() call.
 */
package com.dalderen.ljj.mydialog.dialog;

import android.app.Activity;
import android.view.MotionEvent;

import com.dalderen.ljj.nec.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * mydialog: a progress dialog closes on a tap outside it only when it is cancelable, and a button
 * dialog with a title and no button shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, only for the effect of the call; its return value is dropped.
        AppHost.server();
    }

    @Test
    public void progressClosesOnATapOutsideOnlyWhenCancelable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialog fixed = new ProgressDialog(activity);
        fixed.show();
        // The event has zero times and coordinates, and only its ACTION_OUTSIDE action is used.
        // The dialog built without the flag must stay showing.
        fixed.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(fixed.isShowing());

        ProgressDialog cancelable = new ProgressDialog(activity, true);
        cancelable.show();
        cancelable.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(cancelable.isShowing());
    }

    @Test
    public void aButtonDialogWithATitleAloneShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setTitle gives back the dialog typed as BaseButtonDialog, and no button is added before
        // show().
        BaseButtonDialog dialog = new ChoiceDialog(activity).setTitle("Projector");
        dialog.show();
        assertTrue(dialog.isShowing());
    }
}
