// Stand-in for androidx.core.app.ActivityCompat (AndroidX Core): ContextCompat's helpers for activities;
// the code only uses the inherited permission check.
package androidx.core.app;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }
}
