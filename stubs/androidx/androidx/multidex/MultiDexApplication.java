// Stand-in for androidx.multidex.MultiDexApplication (AndroidX Multidex): on the JVM every class is
// already on the class path, so there are no secondary dex files to install; it is a plain Application.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
