/*
 * Offers two subscription SKUs, passed as the "sku1" and "sku2" extras: sku2 drives the left
 * (yearly) button and sku1 the right (monthly) one. Prices come from BillingProcessor once it
 * initializes. Labels and availability come from the presenter's listed products, which arrive
 * together with the promotional page URL. populateButtonText runs after each of these arrives, so
 * whichever comes second completes the buttons. A click subscribes through BillingProcessor, which
 * takes the result in onActivityResult and then calls onProductPurchased; a matching product is
 * reported to the presenter, and successfullyPurchasedSku closes the activity.
 */
package com.fenbevex.newsapps.view.noads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.inapppurchase.ListedAppProduct;
import com.fenbevex.newsapps.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class SplitPurchaseActivity extends BaseActivity implements SplitPurchaseContract.View, BillingProcessor.IBillingHandler {

    /**
     * Intent extra keys, set by splitPurchaseIntentForSkus.
     */
    private static final String SKU1 = "sku1";
    private static final String SKU2 = "sku2";
    @BindView(R.id.right_buy_button)
    Button monthButton;
    @BindView(R.id.left_buy_button)
    Button yearButton;
    private BillingProcessor billingProcessor;
    /**
     * Both stay null until onBillingInitialized, and populateButtonText hides a button while its
     * details are null.
     */
    private SkuDetails yearlyDetails;
    private SkuDetails monthlyDetails;
    @Inject
    SplitPurchasePresenter presenter;
    @BindView(R.id.webview_purchase)
    WebView webView;
    /**
     * Records which SKU the last click started, so onProductPurchased ignores purchases of other
     * products.
     */
    private String skuBeingPurchased;
    /**
     * Replaced as a whole by each loadedUrlForSKUList call.
     */
    private List<ListedAppProduct> listedAppProducts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        billingProcessor = BillingProcessor.newBillingProcessor(this, null, this);
        // initialize binds to the billing service; onBillingInitialized follows once the service
        // is ready.
        billingProcessor.initialize();

        setContentView(R.layout.split_purchase_activity_layout);
        ButterKnife.bind(this);

        webView.getSettings().setJavaScriptEnabled(true);

        presenter.setView(this);
        // Both buttons stay disabled until populateButtonText has a price for them.
        yearButton.setText("Loading price...");
        yearButton.setEnabled(false);
        monthButton.setText("Loading price...");
        monthButton.setEnabled(false);

        List<String> skus = new ArrayList<>();
        skus.add(getSKU1());
        skus.add(getSKU2());
        presenter.fetchPromotionalWebpageForSkus(skus);

    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        if (billingProcessor != null) {
            // Releasing unbinds the library from the billing service; the null check covers a
            // processor that was never created.
            billingProcessor.release();
        }
    }

    /**
     * Fixed mapping: yearly is sku2 (left button) and monthly is sku1 (right button).
     */
    private String getYearlySku() {
        return getSKU2();
    }

    private String getMonthlySku() {
        return getSKU1();
    }

    private String getSKU1() {
        return getIntent().getStringExtra(SKU1);
    }

    private String getSKU2() {
        return getIntent().getStringExtra(SKU2);
    }

    public void showSuccessfulPurchaseDialog(JSONObject jo) {
        Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
    }

    /**
     * The argument order decides the roles: sku1 becomes monthly on the right and sku2 becomes
     * yearly on the left.
     */
    public static Intent splitPurchaseIntentForSkus(Context context, String sku1, String sku2) {
        Intent intent = new Intent(context, SplitPurchaseActivity.class);

        intent.putExtra(SKU1, sku1);
        intent.putExtra(SKU2, sku2);

        return intent;
    }

    @OnClick(R.id.not_now_btn)
    protected void notNowClicked(View view) {
        presenter.notNowClicked();
        finish();
    }

    @OnClick(R.id.left_buy_button)
    protected void leftBuyButtonClicked(View view) {
        // Recorded before subscribe so that the later callback can be compared against it.
        skuBeingPurchased = getYearlySku();
        billingProcessor.subscribe(this, getYearlySku());
    }

    @OnClick(R.id.right_buy_button)
    protected void rightBuyButtonClicked(View view) {
        skuBeingPurchased = getMonthlySku();
        billingProcessor.subscribe(this, getMonthlySku());
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails transactionDetails) {
        Log.d("Product Id", productId);
        Log.d("SKU Being Purchased", String.valueOf(skuBeingPurchased));
        // Compares ignoring case, so a returned "Monthly_Sub" matches "monthly_sub"; if no click
        // happened in this instance, skuBeingPurchased is null and nothing is reported.
        if (skuBeingPurchased != null && productId.equalsIgnoreCase(skuBeingPurchased)) {
            presenter.skuPurchased(productId);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Restoring purchases is not handled.
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BillingProcessor claims the result of its own purchase request; any other result goes to
        // the base class.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBillingInitialized() {

        Log.d("SplitPurchase", "Billing init ");
        // Listing details come from the library; either one may be null if the SKU is not found.
        yearlyDetails = billingProcessor.getSubscriptionListingDetails(getYearlySku());
        monthlyDetails = billingProcessor.getSubscriptionListingDetails(getMonthlySku());

        populateButtonText();
    }

    @Override
    public void loadedUrlForSKUList(List<String> skus, String urlString, List<ListedAppProduct> listedAppProducts) {

        if (urlString == null) {
            // A null URL becomes an empty string before it is loaded.
            urlString = "";
        }

        Log.d("SplitPurchase", "Url " + urlString);

        webView.loadUrl(urlString);

        this.listedAppProducts.clear();
        this.listedAppProducts.addAll(listedAppProducts);

        for (ListedAppProduct product : this.listedAppProducts) {
            // Any product whose id is not the yearly SKU is treated as monthly, so an unavailable
            // product with a third id hides the month button.
            boolean skuIsYearlySKU = product.getId().equalsIgnoreCase(getYearlySku());

            if (!product.isAvailable()) {
                if (skuIsYearlySKU) {
                    yearButton.setVisibility(View.GONE);
                } else {
                    monthButton.setVisibility(View.GONE);
                }
            }

        }

        // Fills in the labels now if the prices have already arrived.
        populateButtonText();

    }

    /**
     * Each button is shown and enabled only when at least one listed product exists and its price
     * details are loaded; otherwise it is hidden. For example, a button text of "Yearly
     * ${{price}}" with a priceText of "9.99 EUR" becomes "Yearly 9.99 EUR".
     */
    private void populateButtonText() {

        int skuListCount = this.listedAppProducts.size();

        if (skuListCount > 0 && yearlyDetails != null) {
            yearButton.setVisibility(View.VISIBLE);

            ListedAppProduct product = listedAppProductWithId(getYearlySku());
            String buttonText = product.getButtonText().replace("${{price}}", yearlyDetails.priceText);
            yearButton.setEnabled(true);
            yearButton.setText(buttonText);

        } else {
            yearButton.setVisibility(View.GONE);
        }

        if (skuListCount > 0 && monthlyDetails != null) {
            monthButton.setVisibility(View.VISIBLE);

            ListedAppProduct product = listedAppProductWithId(getMonthlySku());
            String buttonText = product.getButtonText().replace("${{price}}", monthlyDetails.priceText);
            monthButton.setEnabled(true);
            monthButton.setText(buttonText);

        } else {
            monthButton.setVisibility(View.GONE);
        }

        if (yearlyDetails != null) {
            Log.d("SplitPurchase", "Yearly " + yearlyDetails.toString());
        }

        if (monthlyDetails != null) {
            Log.d("SplitPurchase", "Monthly " + monthlyDetails.toString());
        }

    }

    /**
     * Matches ids ignoring case; when ids repeat, the last match wins, and it returns null when
     * nothing matches.
     */
    private ListedAppProduct listedAppProductWithId(String id) {
        ListedAppProduct retVal = null;

        for (ListedAppProduct product : listedAppProducts) {
            if (product.getId().equalsIgnoreCase(id)) {
                retVal = product;
            }
        }

        return retVal;
    }

    @Override
    public void successfullyPurchasedSku(String sku) {
        // Closes the screen whichever SKU was bought.
        finish();
    }
}
