/*
 * Binds the in-app purchase helpers as singletons: the card manager, the SKU factory and the SKU
 * set. The SKU factory and the SKU set are chosen by reading the app's call_letters string
 * resource, and a value equal to "devn" ignoring case selects the test or Devn variant instead of
 * the default.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.InAppPurchaseCardManager;
import com.fenbevex.newsapps.PurchaseCardManager;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.DefaultSKUFactory;
import com.fenbevex.newsapps.model.inapppurchase.DevnSKUs;
import com.fenbevex.newsapps.model.inapppurchase.InAppSKUs;
import com.fenbevex.newsapps.model.inapppurchase.SKUFactory;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.model.inapppurchase.TestSKUFactory;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class InAppPurchaseModule {

    @Provides
    @Singleton
    InAppPurchaseCardManager providesCardManager(Configuration configuration,
                                                 SharedPreferences sharedPreferences,
                                                 InAppPurchaseRepository inAppPurchaseRepository,
                                                 SKUs skUs) {
        // Takes the purchase section straight from the Configuration, unlike
        // providesInAppInterstitialManager, which replaces a null section with a disabled one.
        return new PurchaseCardManager(configuration.getInAppPurchase(),
                sharedPreferences,
                inAppPurchaseRepository,
                skUs);
    }

    @Provides
    @Singleton
    SKUFactory providesSKUFactory(Context context) {
        String callLetters = context.getString(R.string.call_letters);
        String packageName = context.getPackageName();
        // The default factory is built first and replaced only when the resource matches "devn";
        // both variants receive the package name and the call letters.
        SKUFactory factory = new DefaultSKUFactory(packageName, callLetters);

        if (callLetters.equalsIgnoreCase("devn")) {
            factory = new TestSKUFactory(packageName, callLetters);
        }

        return factory;
    }

    @Provides
    @Singleton
    SKUs providesSKUs(Context context) {
        // Same choice as providesSKUFactory: InAppSKUs unless the resource matches "devn", then
        // DevnSKUs.
        SKUs skUs = new InAppSKUs(context);
        if (context.getString(R.string.call_letters).equalsIgnoreCase("devn")) {
            skUs = new DevnSKUs(context);
        }

        return skUs;
    }
}
