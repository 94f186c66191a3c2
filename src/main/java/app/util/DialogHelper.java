/*
 * Builds and shows AlertDialogs for an Activity that is passed in as a Context. Each public method
 * first casts the context to Activity. If that Activity is finishing or destroyed, it returns
 * without showing anything; otherwise it fills a builder with a title, a message or view, and one
 * or two buttons. The error and reminder dialogs use fixed resource titles and simply dismiss on
 * their button. The ok, confirm, choice and custom variants pass button clicks to listeners
 * supplied by the caller. Only createCustomDialog hands the shown dialog back, so only its callers
 * can keep a handle on it.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zalbedex.szjy.R;

public class DialogHelper
{


    /**
     * The context must be an Activity, or the cast throws ClassCastException before any dialog is
     * built.
     */
    public static void showErrorDialog(Context context, CharSequence message)
    {
        Activity activity = (Activity)context;
        // Checked first so that no window is attached to an Activity that is going away; in that
        // case the call quietly does nothing.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_error_title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_okay, DialogHelper::dismissOnClick);
        builder.show();
    }



    /**
     * The dialog is not cancelable, so back press and outside touches cannot close it. The button
     * is the only way out, and it finishes the Activity captured below.
     */
    public static void showErrorAndFinish(Context context, String message)
    {
        Activity activity = (Activity)context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_error_title);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_okay, (dialog, which) -> { DialogHelper.finishActivityOnClick(activity,  dialog,  which); });
        builder.show();
    }

    public static void showReminderDialog(Context context, String message)
    {
        Activity activity = (Activity)context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.sz_reminder);
        builder.setMessage(message);
        // This method and showErrorDialog use two separate helpers, but both only call dismiss.
        builder.setPositiveButton(R.string.dialog_close, DialogHelper::dismissDialogOnClick);
        builder.show();
    }

    public static void showOkDialog(Context context, String message, DialogInterface.OnClickListener listener)
    {

        Activity activity = (Activity)context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.sz_reminder);

        builder.setMessage(message);

        builder.setPositiveButton(R.string.dialog_okay, listener);

        builder.show();
    }

    /**
     * The negative button has no listener, so pressing it only closes the dialog. The caller's
     * listener runs only when the user confirms.
     */
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener)
    {
        Activity activity = (Activity)context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.sz_reminder);
        builder.setMessage(message);

        builder.setNegativeButton(R.string.dialog_close, null);
        builder.setPositiveButton(R.string.dialog_confirm, listener);
        builder.show();
    }


    /**
     * button1 becomes the negative button and button2 the positive one. Their on-screen order
     * therefore follows the platform's placement of negative and positive buttons, not the order
     * of the arguments.
     */
    public static void showChoiceDialog(Context context, String title, CharSequence message, String button1, String button2,  DialogInterface.OnClickListener listener1,  DialogInterface.OnClickListener listener2, boolean cancelable)
    {
        Activity activity = (Activity)context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(cancelable);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setNegativeButton(button1, listener1);
        builder.setPositiveButton(button2, listener2);
        builder.show();
    }

    /**
     * Returns null when the Activity is finishing or destroyed. Otherwise it returns a dialog that
     * is already showing, so callers must null-check the result before using it.
     */
    public static AlertDialog  createCustomDialog(Context context, String title, View view,   String button1, String button2,  DialogInterface.OnClickListener listener1,  DialogInterface.OnClickListener listener2, boolean cancelable)
    {
        Activity activity = (Activity)context;
        AlertDialog.Builder builder = null;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            builder = new AlertDialog.Builder(context);
            builder.setCancelable(cancelable);
            builder.setTitle(title);
            builder.setView(view);
            builder.setNegativeButton(button1, listener1);
            builder.setPositiveButton(button2, listener2);
        }
        AlertDialog dialog = null;
        if (builder!=null) {
            dialog  = builder.show();
        }

        return  dialog;
    }


    private static void dismissOnClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    private static void dismissDialogOnClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    /**
     * Only finishes the Activity; the dialog and which arguments are ignored.
     */
    private static void finishActivityOnClick(Activity activity, DialogInterface dialog, int which)
    {
        activity.finish();
    }

}
