// Stand-in for com.anjlab.android.iab.v3.TransactionDetails (anjlab android-inapp-billing-v3): the details of a
// completed purchase. No purchase completes with this stand-in, so none is ever made.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
    private TransactionDetails() {
    }
}
