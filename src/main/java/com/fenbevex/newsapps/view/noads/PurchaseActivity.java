/*
 * Shows a promotional web page and a buy button for one product, whose SKU and optional type
 * arrive as intent extras, and runs the purchase through the in-app billing service. The activity
 * binds to the billing service on every resume and unbinds on every pause; each time the service
 * connects, it queries the product's details and puts the price on the buy button. The presenter
 * is given the SKU in onCreate, supplies the page URL through loadedUrlForSKUList, and is told of
 * completed, cancelled or dismissed purchases. A buy click asks the service for a buy intent and
 * launches it, and the result comes back to onActivityResult under request code 1001.
 */
package com.fenbevex.newsapps.view.noads;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.vending.billing.IInAppBillingService;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity which handles Flow to purchase an in-app product.
 * SKU should be passed to this activity in the key "sku"
 */
public class PurchaseActivity extends BaseActivity implements PurchaseViewContract.View {

    /**
     * Shared by startPurchase and onActivityResult so that only the purchase flow's result is
     * handled there.
     */
    private final int PURCHASE_REQUEST_CODE = 1001;
    /**
     * Intent extra keys and product type values; when PRODUCT_TYPE is absent, getProductType falls
     * back to INAPP_PRODUCT.
     */
    public final static String PRODUCT_TYPE = "product_type";
    public final static String SUBSCRIPTION_PRODUCT = "subs";
    public final static String INAPP_PRODUCT = "inapp";
    public final static String SKU = "sku";

    /**
     * Set when the service connects and nulled on disconnect; startPurchase and
     * showSuccessfulPurchaseDialog call it directly, so they expect a live connection.
     */
    IInAppBillingService mService;
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            // Wraps the raw binder in the AIDL proxy and then fetches product details at once, so
            // the price lookup repeats on every connection, which means after every resume.
            mService = IInAppBillingService.Stub.asInterface(service);
            serviceConnected(mService);
        }
    };

    @Inject
    PurchasePresenter purchasePresenter;

    @BindView(R.id.webview_purchase)
    WebView webView;

    @BindView(R.id.not_now_btn)
    Button notNow;

    @BindView(R.id.buy_button)
    Button buyButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Phones are held in portrait (either way up via the sensor); tablets keep any
        // orientation.
        if (!isTablet()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        setContentView(R.layout.purchase_activity_layout);

        // Must follow setContentView, because the bound views are looked up in the layout just
        // set.
        ButterKnife.bind(this);

        webView.getSettings().setJavaScriptEnabled(true);
        // The view is registered before the fetch so the presenter has somewhere to deliver the
        // page URL.
        purchasePresenter.setView(this);
        purchasePresenter.setItemName(getProductSku());

        // Single-element list holding the SKU read from the intent.
        List<String> skus = new ArrayList<>();
        skus.add(getProductSku());
        purchasePresenter.fetchPromotionalWebpageForSkus(skus);
    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startBillingService in onResume, so a binding is held only while the activity
        // is in the foreground.
        unbindBillingService();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results with other request codes are ignored. The extras are read before resultCode is
        // checked.
        if (requestCode == PURCHASE_REQUEST_CODE) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            // On success the purchase JSON's productId and the whole object go to the presenter
            // and the activity closes; if the JSON fails to parse, the activity stays open and
            // nothing is reported.
            if (resultCode == RESULT_OK) {

                try {
                    JSONObject jo;
                    jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");

                    purchasePresenter.purchasedSku(sku, jo);
                    finish();

                } catch (JSONException e) {
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Reports the SKU from the launching intent rather than one from the result data,
                // and leaves the activity open.
                purchasePresenter.cancelledSkuPurchase(getProductSku());

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startBillingService();
    }

    protected void startBillingService() {
        Intent intent = billingServiceIntent();
        intent.setPackage("com.android.vending");
        // BIND_AUTO_CREATE starts the service if needed; mServiceConn's callbacks arrive later on
        // the main thread.
        bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    protected Intent billingServiceIntent() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Since Android 5.0, bindService rejects implicit intents, so the package must be set.
        serviceIntent.setPackage("com.android.vending");
        return serviceIntent;
    }

    protected void unbindBillingService() {
        try {
            // unbindService throws IllegalArgumentException for a connection that is not
            // registered, so the catch keeps onPause from crashing in that case.
            getApplicationContext().unbindService(mServiceConn);
        } catch (IllegalArgumentException e) {
            // not unbinding, as it was never bound
        }
    }

    private void serviceConnected(IInAppBillingService service) {
        getDetailsForSku(service, getProductType(), getProductSku());
    }

    private boolean isSubscription() {
        // Compares ignoring case, so a type of "SUBS" also counts.
        return getProductType().equalsIgnoreCase(SUBSCRIPTION_PRODUCT);
    }

    private String getProductType() {
        String type = getIntent().getStringExtra(PRODUCT_TYPE);
        if (type == null) {
            type = INAPP_PRODUCT;
        }
        return type;
    }

    /**
     * Queries details for the intent's SKU (the sku parameter is used only for matching), keeps
     * entries whose productId equals sku ignoring case, and passes them to loadedJsonForSKUs.
     */
    private void getDetailsForSku(IInAppBillingService service, String productType, String sku) {
        try {

            ArrayList<String> skuList = new ArrayList<String> ();
            skuList.add(getProductSku());

            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

            // Billing API version 3; the package name identifies this app to the service.
            Bundle skuDetails = service.getSkuDetails(3, getPackageName(), productType, querySkus);

            int response = skuDetails.getInt("RESPONSE_CODE");
            // A RESPONSE_CODE of 0 is success; any other code leaves the button text as it was.
            if (response == 0) {
                ArrayList<String> responseList
                        = skuDetails.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> allProductDetail = skuDetails.getStringArrayList("DETAILS_LIST");

                List<JSONObject> matchedSKUs = new ArrayList<> ();

                // For example, a returned productId of "Pro" still matches a requested sku of
                // "pro".
                for (String thisResponse : allProductDetail) {
                    JSONObject objectDetail = new JSONObject(thisResponse);
                    String skuReturned = objectDetail.getString("productId");
                    if (skuReturned.equalsIgnoreCase(sku)) {
                        matchedSKUs.add(objectDetail);
                    }

                }

                loadedJsonForSKUs(matchedSKUs, Arrays.asList(sku));
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.not_now_btn)
    public void notNowClicked(View view) {
        // The presenter is notified before finish so it sees the dismissal while the activity is
        // still alive.
        this.purchasePresenter.closedPurchasePage();
        finish();
    }

    @OnClick(R.id.buy_button)
    public void buyButtonClicked(View view) {
        startPurchase();
    }

    private void startPurchase() {

        String sku = getProductSku();

        Bundle buyIntentBundle = null;
        try {
            // Asks for a buy intent for the same SKU and type with an empty developer payload.
            buyIntentBundle = mService.getBuyIntent(3, getPackageName(), sku, getProductType(), "");
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Launched with request code 1001 and no extra intent flags; the three zeros are
            // flagsMask, flagsValues and extraFlags.
            startIntentSenderForResult(pendingIntent.getIntentSender(), PURCHASE_REQUEST_CODE, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                    Integer.valueOf(0));
        } catch (RemoteException e) {
            // Both failures go to error, which does nothing, so the user sees no reaction.
            error(e);
        } catch (IntentSender.SendIntentException e) {
            error(e);
        }
    }

    private String getProductSku() {
        // Returns null when the extra is absent.
        String sku = getIntent().getStringExtra(SKU);
        return sku;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showSuccessfulPurchaseDialog(JSONObject jo) {

        Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();

        try {

            // Consuming the purchase token from latest_receipt_info removes ownership, so the
            // product can be bought again.
            JSONObject jsonObject = jo.getJSONObject("latest_receipt_info");
            String purchase = jsonObject.getString("purchaseToken");

            mService.consumePurchase(3, getPackageName(), purchase);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void error(Exception e) {
        // Do nothing.
    }

    @Override
    public void loadedJsonForSKUs(List<JSONObject> details, List<String> skus) {

        // Both early returns leave the button with its layout text.
        if (skus == null || skus.size() == 0) {
            return;
        }

        // No details were returned for the requested SKU.
        if (details == null || details.isEmpty()) {
            return;
        }

        // Only the first matching detail is used; for example, a price of "$1.99" makes the label
        // "Buy for $1.99".
        JSONObject detail = details.get(0);
        if (detail != null) {
            try {
                String price = detail.getString("price");
                buyButton.setText("Buy for " + price);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void loadedUrlForSKUList(List<String> skus, String url) {
        Log.d("Url4SKU", url);
        // JavaScript was enabled in onCreate, so scripts on the loaded page will run.
        webView.loadUrl(url);
    }

}
