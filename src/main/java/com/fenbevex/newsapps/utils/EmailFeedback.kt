/*
 * Opens a chooser for sending a feedback email to the configured ratings address. The subject is
 * built from the brand name, and the body lists the device model, SDK level and app version.
 * Nothing happens when the configuration has no app ratings.
 */
package com.fenbevex.newsapps.utils

import android.content.Context
import android.content.Intent
import android.os.Build

import com.fenbevex.newsapps.NewsAppConfiguration

class EmailFeedback {

    companion object Factory {

        fun openEmailFeedback(context: Context) {
            val emailIntent = Intent(Intent.ACTION_SEND)

            val configuration = NewsAppConfiguration.configuration
            val appRatings = configuration.appRatings
            appRatings?.let { ratings ->
                val email: String = ratings.email
                val subject = "${configuration.brandName} App Feedback"
                // Blank lines lead the body so the user can type above the device details.
                val message: String = "\n\n\n\n****** App Feedback ******\n" +
                        "Phone Model:" + Build.MODEL + "\nAndroid Version: " + Build.VERSION.SDK_INT + "\nApp Version: " +
                        Utils.versionNumber()

                // The rfc822 MIME type asks the chooser for email-capable apps.
                emailIntent.setType("message/rfc822")
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                emailIntent.putExtra(Intent.EXTRA_TEXT, message)

                //Start the Activity to launch the application to send a mail
                context.startActivity(Intent.createChooser(emailIntent, "Send email..."))
            }
        }
    }
}
