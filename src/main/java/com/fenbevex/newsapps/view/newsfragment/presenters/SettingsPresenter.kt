/*
 * Runs the settings screen: it wraps a SettingsFragment in a ViewHolder, loads settings groups
 * from the repository and pushes them into that fragment, and serves as the fragment's delegate
 * for user actions. On resume it binds the holder, stores Play Services availability in the
 * repository and then loads settings. On pause it drops the holder and disposes every pending
 * subscription. Delegate callbacks build a fresh ViewHolder from the fragment they receive, so
 * sign-out and the autoplay switch can update that fragment even when no holder is bound.
 */
package com.fenbevex.newsapps.view.newsfragment.presenters

import android.content.SharedPreferences

import androidx.fragment.app.Fragment

import com.google.android.gms.analytics.HitBuilders
import com.fenbevex.newsapps.data.IUserhubManager
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.AutoplaySettings
import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.settings.SettingsGroup
import com.fenbevex.newsapps.model.settings.SwitchRowItem
import com.fenbevex.newsapps.utils.GooglePlayServicesAvailability
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter
import com.fenbevex.newsapps.view.settings.SettingsFragment

import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale

class SettingsPresenter(
    name: String,
    val adStateManager: IAdStateManager,
    val settingsRepository: SettingsRepository,
    val userhubManager: IUserhubManager,
    val sharedPreferences: SharedPreferences,
    val analyticsService: AnalyticsService
) : PresenterAdapter.Presenter<SettingsPresenter.ViewHolder>(name), SettingsFragment.Delegate {


    var viewHolder: ViewHolder? = null
    /**
     * Set to true when autoplay is toggled with no session and a login prompt opens. Cleared on
     * the next resume, or when a toggle happens with a session present.
     */
    var isLoggingOnForAutoplay: Boolean = false

    /**
     * Collects the subscriptions from refreshSettings, signOut and checkForItemChanged. It keeps
     * growing until pause disposes and clears them.
     */
    val disposables = LinkedList<Disposable>()

    private val simpleDateFormat = SimpleDateFormat("h a", Locale.US)
    private val VIDEO_ANALYTICS_CATEGORY = "Video"


    override fun createViewHolder(fragment: Fragment): ViewHolder {
        // The cast throws if given any other Fragment type. createFragment only ever produces
        // SettingsFragment instances.
        return ViewHolder(fragment as SettingsFragment)
    }

    override fun resumeViewHolder(viewHolder: ViewHolder) {

        if (isLoggingOnForAutoplay && userhubManager.getCurrentSession() != null) {
        }

        // The flag is cleared on every resume, whether or not a session now exists.
        isLoggingOnForAutoplay = false

        viewHolder.setDelegate(this)

        // This runs before refreshSettings below, so the repository already holds the value when
        // loadSettings runs.
        this.settingsRepository.setHasPlayServices(viewHolder.hasPlayServices())
        this.viewHolder = viewHolder

        refreshSettings()
    }

    fun refreshSettings() {
        disposables.add(settingsRepository.loadSettings()
                .subscribe({
                    // The field is read when the result arrives, not at subscribe time. A result
                    // that lands after pauseViewHolder sees null and is dropped.
                    viewHolder?.setSettingsGroups(it.groups())
                }, {

                }))
    }

    override fun pauseViewHolder(viewHolder: ViewHolder) {
        // Unlike pause, this leaves subscriptions running. Their results are ignored while
        // viewHolder is null.
        this.viewHolder = null
    }

    override fun pause() {
        viewHolder = null
        for (disposable in disposables) {
            if (!disposable.isDisposed) disposable.dispose()
        }
        disposables.clear()
    }

    override fun createFragment(position: Int): Fragment {
        return SettingsFragment()
    }

    override fun signOut(fragment: SettingsFragment) {
        // A local holder is built from the argument because the bound viewHolder may be null here.
        val viewHolder = createViewHolder(fragment)

        // The steps run in sequence: logout, then the ad check, then the settings reload. Each
        // step starts only after the previous one emits.
        disposables.add(userhubManager.logoutUser()
                .flatMap { adStateManager.checkShouldShowAds() }
                .flatMap { settingsRepository.loadSettings() }
                .subscribe({
                    viewHolder.setSettingsGroups(it.groups())
                }, {

                }))
    }


    override fun checkForItemChanged(fragment: SettingsFragment, item: SwitchRowItem, newValue: Boolean) {
        val viewHolder = createViewHolder(fragment)
        val session = userhubManager.getCurrentSession()
        // Rows are matched by their displayed text. A switch whose text matches neither string is
        // ignored.
        if (item.text == "Autoplay enabled") {
            if (session != null) {
                isLoggingOnForAutoplay = false
                disposables.add(userhubManager.setAutoplayEnabled(session, newValue)
                        .subscribe({

                        }, {

                        }))
                // The local autoplay setting changes at once, without waiting for the remote call
                // above to finish.
                AutoplaySettings.get().setEnabled(newValue)

                // For example, newValue true logs label "Video Autoplay Opt-in" under category
                // "Video".
                var label = "Video Autoplay Opt-out"
                if (newValue) {
                    label = "Video Autoplay Opt-in"
                }

                analyticsService.logEvent(HitBuilders.EventBuilder(VIDEO_ANALYTICS_CATEGORY, label))
            } else {
                // With no session the value is not saved anywhere. The flag only records that a
                // login prompt is pending.
                isLoggingOnForAutoplay = true
                viewHolder.showLoginPrompt()
            }

            // Both autoplay branches rebind the holder and reload, so the list shows what the
            // repository now reports.
            this.viewHolder = viewHolder
            refreshSettings()
        } else if (session != null && item.text == "Enabled off Wifi") {
            AutoplaySettings.get().setEnabledOffWifi(newValue)
        }
    }

    override fun getTitle(): String {
        return "Settings"
    }

    override fun pushNotificationValueChanged(fragment: SettingsFragment, newValue: Boolean) {
    }

    override fun pushTagValueChanged(fragment: SettingsFragment, tag: String, newValue: Boolean) {
    }

    override fun quietTimeValueChanged(fragment: SettingsFragment, newValue: Boolean) {
    }

    override fun selectedEndTime(fragment: SettingsFragment, endTime: String, refreshPosition: Int) {
    }

    override fun selectedStartTime(fragment: SettingsFragment, startTime: String, refreshPosition: Int) {
    }


    /**
     * Thin wrapper that forwards each call to the wrapped fragment.
     */
    class ViewHolder(val settingsFragment: SettingsFragment) : PresenterAdapter.ViewHolder(settingsFragment) {
        fun setDelegate(delegate: SettingsFragment.Delegate) {
            settingsFragment.setDelegate(delegate)
        }

        fun addEventListener(eventListener: SettingsFragment.EventListener) {
            settingsFragment.addEventListener(eventListener)
        }

        fun removeEventListener(eventListener: SettingsFragment.EventListener) {
            settingsFragment.removeEventListener(eventListener)
        }

        fun setSettingsGroups(groups: List<SettingsGroup>) {
            settingsFragment.setSettingsGroups(groups)
            // The fragment is refreshed after the groups are replaced so that the list redraws
            // with them.
            settingsFragment.refresh()
        }

        fun hasPlayServices(): Boolean {
            return GooglePlayServicesAvailability.hasPlayServices(settingsFragment.activity)
        }

        fun showLoginPrompt() {
            settingsFragment.openLoginPromptActivity()
        }
    }
}
