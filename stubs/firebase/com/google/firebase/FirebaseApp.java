// Stand-in for com.google.firebase.FirebaseApp (Firebase common): the default app, made once; it talks to no back-end.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
            Log.i("FirebaseApp", "default app initialized for " + context.getPackageName());
        }
        return defaultApp;
    }
}
