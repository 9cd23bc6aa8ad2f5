package com.fenbevex.newsapps;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The app's dialogs.
 */
public class NewsAppAlertDialog {

    public static MaterialDialog.Builder themedDialog(Context context) {
        return new MaterialDialog.Builder(context);
    }

    /**
     * A dialog for waiting; its caller gives the text.
     */
    public static MaterialDialog.Builder progressDialog(Context context) {
        return themedDialog(context);
    }
}
