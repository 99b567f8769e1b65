package com.norvonor.mobileapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

/**
 * Dialogs and the app version shared by the payment screens and the sign-in.
 */
public class Utils {

    /**
     * Shows a payment's outcome: its status as the title beside the status icon, and the
     * service's remark as the message.
     */
    public static void showDynamicSuccessErrorDialog(Context context, String remark, String status, int iconRes) {
        new AlertDialog.Builder(context)
                .setIcon(iconRes)
                .setTitle(status)
                .setMessage(remark)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The manifest's versionName, sent with every request as "version".
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
