/*
 * Shares with the painter-side tests one step: press the positive button of the newest alert
 * dialog, then call settle(50) so the click's work can finish.
 */
package com.dalnevik.Act;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalnevik.AppTest;

import org.robolectric.shadows.ShadowAlertDialog;

/** Helpers of the painter-side tests: confirming a dialog. */
public abstract class PainterBase extends AppTest {

    static void confirm() {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(50);
    }
}
