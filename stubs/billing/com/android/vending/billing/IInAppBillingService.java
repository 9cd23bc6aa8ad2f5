// Stand-in for com.android.vending.billing.IInAppBillingService (Play Store in-app billing v3 interface): a
// store that lists no products, sells nothing and has nothing to consume.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService extends IInterface {
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        // The store's response codes the answers below use.
        private static final int RESULT_OK = 0;
        private static final int RESULT_BILLING_UNAVAILABLE = 3;
        private static final int RESULT_ITEM_NOT_OWNED = 8;

        public static IInAppBillingService asInterface(IBinder binder) {
            // The generated AIDL Stub gives a proxy that sends each call over the binder to the
            // Play Store; this one wraps the binder in a local object that answers without any
            // call.
            return binder == null ? null : new Unpaid(binder);
        }

        private static final class Unpaid implements IInAppBillingService {
            private final IBinder binder;

            Unpaid(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", RESULT_OK);
                answer.putStringArrayList("DETAILS_LIST", new ArrayList<>());
                return answer;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                Bundle answer = new Bundle();
                // The store would also put a BUY_INTENT here; none is put, so no purchase screen
                // can open.
                answer.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
                return answer;
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                return RESULT_ITEM_NOT_OWNED;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}
