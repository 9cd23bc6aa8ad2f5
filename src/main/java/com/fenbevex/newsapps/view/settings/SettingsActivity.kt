/*
 * Hosts SettingsFragment in the activity's content area and turns taps on its rows into
 * navigation. While the activity is resumed, it listens to the fragment's events and the injected
 * presenter drives the fragment's data; onPause undoes both. Taps are routed first by row type and
 * then by the row's exact text.
 */
package com.fenbevex.newsapps.view.settings

import android.os.Bundle
import android.view.View
import com.fenbevex.newsapps.model.settings.RemoveAdRowItem
import com.fenbevex.newsapps.model.settings.SettingsItem
import com.fenbevex.newsapps.model.settings.TextViewRowItem
import com.fenbevex.newsapps.view.base.BaseActivity
import javax.inject.Inject

/**
 * The settings list as a screen of its own; each tapped row opens what it names.
 */
class SettingsActivity : BaseActivity(), SettingsFragment.EventListener {

    @JvmField
    @Inject
    var settingsPresenter: SettingsPresenter? = null

    private lateinit var settingsFragment: SettingsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Settings"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A fragment already in the content container, such as one restored after a configuration
        // change, is reused rather than adding a second one. commitNow makes a new fragment
        // present before onResume uses it.
        settingsFragment = supportFragmentManager.findFragmentById(android.R.id.content) as? SettingsFragment
                ?: SettingsFragment().also {
                    supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
                }
    }

    override fun injectionForSubclass() {
        diComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        settingsFragment.addEventListener(this)
        settingsPresenter?.resume(settingsFragment)
    }

    override fun onPause() {
        super.onPause()
        settingsFragment.removeEventListener(this)
        settingsPresenter?.pause()
    }

    override fun clickedSettingsRow(view: View, item: SettingsItem) {
        if (item is RemoveAdRowItem) {
            openNoAdsInAppPurchaseActivity()
            return
        }
        // A row that is not a TextViewRowItem, or whose text matches no label exactly, does
        // nothing. Labels are compared case-sensitively.
        when ((item as? TextViewRowItem)?.rowText) {
            "Sign in" -> openSignIn()
            "Create account" -> openCreateAccount()
            "Manage account" -> openManageAccount()
            "Push Notifications" -> openPushNotificationSettings()
            "Check skus" -> showSkuDialog()
            "Version" -> showVersionDialog()
            "FAQ" -> openHelp()
            "Contact Support" -> openFeedback()
            "Terms of Use" -> openTermsOfUse()
            "Do Not Sell My Info" -> openCCPA()
        }
    }
}
