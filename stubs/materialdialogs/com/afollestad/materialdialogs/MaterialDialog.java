// Stand-in for com.afollestad.materialdialogs.MaterialDialog (Material Dialogs 0.9): an alert
// dialog with a title, content text and positive/negative buttons; a button calls its callback,
// then the dialog closes.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

public class MaterialDialog extends AlertDialog {

    MaterialDialog(Builder builder) {
        super(builder.context);
        setTitle(builder.title);
        setMessage(builder.content);
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (d, which) -> {
                if (builder.onPositive != null) {
                    builder.onPositive.onClick(this, DialogAction.POSITIVE);
                }
            });
        }
        // No neutral button is built here, so DialogAction.NEUTRAL never reaches a callback;
        // Material Dialogs also has neutralText and onNeutral.
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (d, which) -> {
                if (builder.onNegative != null) {
                    builder.onNegative.onClick(this, DialogAction.NEGATIVE);
                }
            });
        }
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {

        final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
