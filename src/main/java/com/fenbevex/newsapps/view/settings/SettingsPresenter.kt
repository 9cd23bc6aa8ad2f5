/*
 * Keeps the settings list shown by a SettingsFragment up to date and handles the sign-out and
 * autoplay rows. resume attaches the fragment, records whether Play services are available and
 * loads the settings. Each load runs on an io thread and hands the groups to the fragment on the
 * main thread. pause detaches the fragment and clears disposables, so a load still running is
 * dropped. The quiet-time and push callbacks of the Delegate have empty bodies here.
 */
package com.fenbevex.newsapps.view.settings

import android.content.SharedPreferences
import com.google.android.gms.analytics.HitBuilders
import com.fenbevex.newsapps.NoAdsManager
import com.fenbevex.newsapps.data.IUserhubManager
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository
import com.fenbevex.newsapps.data.repository.settings.SettingsRepositoryImpl
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.AutoplaySettings
import com.fenbevex.newsapps.model.configuration.Userhub
import com.fenbevex.newsapps.model.settings.SwitchRowItem
import com.fenbevex.newsapps.utils.GooglePlayServicesAvailability
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Drives the settings list of SettingsActivity: loads the groups, signs out and applies the
 * autoplay switches. The user hub configuration and preferences are not needed here.
 */
class SettingsPresenter(
    private val settingsRepository: SettingsRepository,
    private val userhubManager: IUserhubManager,
    private val analyticsService: AnalyticsService,
    userhub: Userhub?,
    sharedPreferences: SharedPreferences,
    private val noAdsManager: NoAdsManager
) : SettingsFragment.Delegate {

    /**
     * This is null between pause and resume, and results reach the fragment through safe calls, so
     * a detached screen is never updated.
     */
    private var fragment: SettingsFragment? = null
    private val disposables = CompositeDisposable()

    fun resume(fragment: SettingsFragment) {
        this.fragment = fragment
        fragment.setDelegate(this)
        // Play services availability is set on every resume, before the load that follows.
        settingsRepository.setHasPlayServices(GooglePlayServicesAvailability.hasPlayServices(fragment.activity))
        refreshSettings()
    }

    fun pause() {
        fragment = null
        disposables.clear()
    }

    private fun refreshSettings() {
        // Load errors are swallowed, which leaves the rows from the previous load on screen.
        disposables.add(settingsRepository.loadSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    fragment?.setSettingsGroups(it.groups())
                    fragment?.refresh()
                }, {}))
    }

    /**
     * Signs out, drops the signed-out reader's no-ads licence, then shows the signed-out rows.
     */
    override fun signOut(fragment: SettingsFragment) {
        // Success and failure both refresh the list, so the rows follow whatever sign-in state
        // results. The logout value itself only starts the licence check.
        disposables.add(userhubManager.logoutUser()
                .flatMap { noAdsManager.checkNoAdsConstant() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ refreshSettings() }, { refreshSettings() }))
    }

    /**
     * Autoplay may be changed by a signed-in reader only; others are asked to sign in.
     */
    override fun checkForItemChanged(fragment: SettingsFragment, item: SwitchRowItem, newValue: Boolean) {
        // The session is read once, before either branch, and it decides whether the change is
        // applied.
        val session = userhubManager.getCurrentSession()
        if (item.text == SettingsRepositoryImpl.AUTOPLAY_ROW_TITLE) {
            if (session != null) {
                // The result of the server call is ignored. The local AutoplaySettings is updated
                // at once, whether or not that call succeeds.
                disposables.add(userhubManager.setAutoplayEnabled(session, newValue).subscribe({}, {}))
                AutoplaySettings.get().setEnabled(newValue)
                analyticsService.logEvent(HitBuilders.EventBuilder("Video", if (newValue) "Video Autoplay Opt-in" else "Video Autoplay Opt-out"))
            } else {
                fragment.openLoginPromptActivity()
            }
            // The list reloads in both cases, so the switch shows what loadSettings returns rather
            // than the tapped state.
            refreshSettings()
        } else if (session != null && item.text == SettingsRepositoryImpl.AUTOPLAY_WIFI_ROW_TITLE) {
            // The off-Wi-Fi row is applied only with a session. Without one nothing happens, and
            // no refresh follows.
            AutoplaySettings.get().setEnabledOffWifi(newValue)
        }
    }

    override fun selectedStartTime(fragment: SettingsFragment, startTime: String, refreshPosition: Int) {
    }

    override fun selectedEndTime(fragment: SettingsFragment, endTime: String, refreshPosition: Int) {
    }

    override fun quietTimeValueChanged(fragment: SettingsFragment, newValue: Boolean) {
    }

    override fun pushTagValueChanged(fragment: SettingsFragment, tag: String, newValue: Boolean) {
    }

    override fun pushNotificationValueChanged(fragment: SettingsFragment, newValue: Boolean) {
    }
}
