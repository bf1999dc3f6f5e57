/*
 * Shows a cancellable star-rating dialog and reports the outcome as a string to the Unity object
 * "GameUtil" through its "CountlyRating" method. Picking a rating dismisses the dialog and sends
 * the whole-star value. Closing it by the cancel path or by the button sends "0".
 */
package com.solbelor.bn.countly;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.solbelor.bn.R;
import com.unity3d.player.UnityPlayer;

public class CountlyUtil {

    /**
     * The rating listener is attached only after show() returns, because it needs that dialog in
     * order to dismiss it.
     */
    static public void FT_Countly_Rating(Activity activity, final String title) {
        LayoutInflater linf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View star = linf.inflate(R.layout.star_rating_layout, null);
        RatingBar ratingBar = star.findViewById(R.id.ratingBar);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setView(star);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                UnityPlayer.UnitySendMessage("GameUtil", "CountlyRating", "0");
            }
        });
        // The cancel action sits in the positive button slot. It sends the same "0" as the cancel
        // listener because a button click dismisses the dialog without calling onCancel.
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UnityPlayer.UnitySendMessage("GameUtil", "CountlyRating", "0");
            }
        });
        final AlertDialog dialog = builder.show();

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // dismiss() does not fire the cancel listener, so only the rating is sent. The
                // cast drops any fraction: 4.0 stars gives "4" and 3.5 gives "3".
                dialog.dismiss();
                UnityPlayer.UnitySendMessage("GameUtil", "CountlyRating", "" + (int) rating);
            }
        });
    }

    static public void FT_Countly_Init(final Activity mainActivity, String appKey) {

    }

    static public void FT_Countly_Start(final Activity mainActivity) {

    }

    static public void FT_Countly_Stop() {

    }

    static public void FT_Countly_RecordSegEvent(String name, String strKeys, String strValues) {

    }

    static public void FT_Countly_RecordSimpleEvent(final String name) {

    }

    static public void FT_Countly_RecordSumEvent(final String name, final double sum) {

    }

    static public void FT_Countly_RecordSegSumEvent(final String name, final String strKeys,
                                                    final String strValues, final double sum) {
    }

    static public void Record_Firebase_Pay() {
    }
}
