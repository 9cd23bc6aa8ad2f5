/*
 * Shows a multi-step app rating card as one item in the news list, with each step drawn as a
 * single page in a ViewPager. The item hands the manager, the configuration repository and the
 * analytics service to each ViewHolder. At construction the holder restores its starting step from
 * the manager's saved last state. Each bindView subscribes to the card configuration, inflates the
 * current step's layout, attaches an action listener, fills in the texts and swaps the new view in
 * as the pager's only page. An action that produces a next step saves that step's class name,
 * makes it current and calls bindView again; close actions mark the card as seen and trigger the
 * close button.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton

import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.gms.analytics.HitBuilders
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.RatingsCardManager
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration
import com.fenbevex.newsapps.utils.EmailFeedback
import com.fenbevex.newsapps.utils.PlayStorePageNavigator
import com.fenbevex.newsapps.view.base.ViewOnlyPager
import com.fenbevex.newsapps.view.newstabs.cards.ratings.AppStoreFeedbackState
import com.fenbevex.newsapps.view.newstabs.cards.ratings.AppStoreThanksState
import com.fenbevex.newsapps.view.newstabs.cards.ratings.EmailFeedbackState
import com.fenbevex.newsapps.view.newstabs.cards.ratings.EmailThanksState
import com.fenbevex.newsapps.view.newstabs.cards.ratings.RatingsCardState
import com.fenbevex.newsapps.view.newstabs.cards.ratings.StarRatingState

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashSet

/**
 * List item for the rating card; it holds no state of its own and only carries the dependencies
 * that every ViewHolder it creates will need.
 */
class RatingsItem(
        item: NewsItem,
        val brandName: String,
        val ratingsCardManager: RatingsCardManager,
        val cardConfigRepository: CardConfigurationRepository,
        val analyticsService: AnalyticsService
) : NewsViewItem<RatingsItem, RatingsItem.ViewHolder>(item) {

    /**
     * The code comes from the RATINGS entry of the adapter's type enum, which is how the adapter
     * chooses this item's layout and holder.
     */
    override fun getType() = NewsViewItemAdapter.Types.RATINGS.typeCode

    /**
     * Every holder gets the same brand name and shared services, so the saved last state and the
     * seen flag stay common to all holders of this card.
     */
    override fun getViewHolder(v: View) = ViewHolder(
            v, brandName, ratingsCardManager, cardConfigRepository, analyticsService)

    override fun getLayoutRes() = R.layout.layout_ratings_card

    class ViewHolder(itemView: View,
                     val brandName: String,
                     val ratingsCardManager: RatingsCardManager,
                     val cardConfigRepository: CardConfigurationRepository,
                     val analyticsService: AnalyticsService)
        : NewsViewItemViewHolder<RatingsItem>(itemView) {

        /**
         * Category used for every analytics event this holder sends: Rate, App Store, Email and
         * Card Close.
         */
        private val APP_RATING_CATEGORY =  "App Rating"

        @BindView(R.id.view_pager) lateinit var viewPager: ViewPager
        @BindView(R.id.close_button) lateinit var closeButton: ImageButton
        /**
         * Holds the views the pager shows; clearViews followed by addViewForState leaves exactly
         * one view in it.
         */
        val pagerAdapter = ViewOnlyPager()
        /**
         * Simple class names of the states added since the last clear; its size sets the pager's
         * current index.
         */
        private val states = HashSet<String>()
        /**
         * Null only until setCurrentState runs in init, which always assigns a state, so the let
         * in bindView always has a value to use.
         */
        var currentState: RatingsCardState? = null

        init {
            // Binding must come first: viewPager and closeButton are lateinit and would throw if
            // used before ButterKnife fills them.
            ButterKnife.bind(this, itemView)
            viewPager.adapter = pagerAdapter
            // A null or unknown saved value falls through to the star rating step, so a first
            // showing starts there.
            setCurrentState(ratingsCardManager.lastState)
        }

        override fun bindView(item: RatingsItem, payloads: List<Any>) {
            // Each call subscribes again and draws whatever currentState is when the configuration
            // arrives, so bindView also serves as the redraw after a transition.
            cardConfigRepository
                    .configuration
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { cardConfiguration ->
                                currentState?.let { currentState ->
                                    val newState = LayoutInflater.from(itemView.context)
                                            .inflate(currentState.layoutId, viewPager, false)
                                    // Actions arrive as string names together with the state that
                                    // raised them; this listener turns each pair into analytics,
                                    // side effects and a possible next state.
                                    currentState.setActionListener(
                                            object : RatingsCardState.ActionListener {
                                                override fun actionInState(action: String, ratingsCardState: RatingsCardState) {
                                                    var nextState: RatingsCardState? = null
                                                    when (ratingsCardState) {
                                                        is StarRatingState -> when (action) {
                                                            "submits_stars" -> {
                                                                // lastPositionMarked is zero-based, so marking the
                                                                // fourth star gives 3 and a starCount of 4, which
                                                                // leads to the store prompt.
                                                                val starCount = ratingsCardState.lastPositionMarked + 1
                                                                analyticsService.logEvent(
                                                                        HitBuilders.EventBuilder(APP_RATING_CATEGORY, "Rate")
                                                                                .setLabel(starCount.toString()))
                                                                // Only this branch sends the Rate event, with the
                                                                // star count as its label.
                                                                nextState = stateForStarCount(starCount)
                                                            }
                                                            "marked_star" -> ratingsCardState.submitButton.setVisibility(View.VISIBLE)
                                                        }
                                                        is AppStoreFeedbackState -> when (action) {
                                                            "sure" -> {
                                                                // The store page is opened first, and the thanks
                                                                // step then replaces the prompt on the card.
                                                                PlayStorePageNavigator.goToStorePage(itemView.context)
                                                                analyticsService.logEvent(
                                                                        HitBuilders.EventBuilder(APP_RATING_CATEGORY, "App Store"))
                                                                nextState = AppStoreThanksState(R.layout.layout_single_option_view)
                                                            }
                                                            "no_thanks" -> onClose(this@ViewHolder.currentState)
                                                        }
                                                        is AppStoreThanksState -> when (action) {
                                                            "ok" -> onClose(this@ViewHolder.currentState)
                                                        }
                                                        is EmailThanksState -> when (action) {
                                                            "ok" -> onClose(this@ViewHolder.currentState)
                                                        }
                                                        is EmailFeedbackState -> when (action) {
                                                            "sure" -> {
                                                                // The email feedback screen opens first, and the
                                                                // card then moves on to the email thanks step.
                                                                EmailFeedback.openEmailFeedback(itemView.context)
                                                                analyticsService.logEvent(
                                                                        HitBuilders.EventBuilder(APP_RATING_CATEGORY, "Email"))
                                                                nextState = EmailThanksState(R.layout.layout_single_option_view)
                                                            }
                                                            "no_thanks" -> onClose(this@ViewHolder.currentState)
                                                        }
                                                    }
                                                    // Only the transition branches set nextState;
                                                    // marked_star and the close actions leave it null,
                                                    // so nothing is saved or redrawn for them.
                                                    nextState?.let { nextState ->
                                                        ratingsCardManager.setLastState(nextState::class.java.simpleName)
                                                        this@ViewHolder.currentState = nextState
                                                        // Rebinding subscribes to the configuration again,
                                                        // which inflates and populates the new state and
                                                        // replaces the pager page.
                                                        bindView(item, payloads)
                                                    }
                                                }

                                                // The argument is ignored; the seen flag is set
                                                // before the close button's click is triggered.
                                                override fun onClose(ratingsCardState: RatingsCardState?) {
                                                    ratingsCardManager.setSeenRatingsCard(true)
                                                    // callOnClick runs whatever click listener is set on
                                                    // closeButton; if no listener is set, nothing
                                                    // closes.
                                                    closeButton.callOnClick()
                                                }
                                            })
                                    // populateState writes into the state's view fields, so it has
                                    // to come after bind hands the state its inflated view.
                                    currentState.bind(newState)

                                    populateState(currentState, cardConfiguration)
                                    // Clearing first keeps the pager at a single page: after the
                                    // add, states.size is 1, so the current index becomes 0.
                                    clearViews()
                                    addViewForState(currentState::class.java.simpleName, newState)
                                }
                            },
                            { e ->  e.printStackTrace(); Log.d(RatingsItem::class.java.simpleName, e.toString())})

        }

        /**
         * Nothing is held per binding that needs releasing here.
         */
        override fun unbindView(item: RatingsItem) {

        }

        /**
         * Sends only the Card Close event; the caller decides when the card counts as closed.
         */
        fun logClosed() {
            analyticsService.logEvent(HitBuilders.EventBuilder(APP_RATING_CATEGORY, "Card Close"))
        }

        fun clearViews() {
            // Views and state names are cleared together so the index computed in addViewForState
            // matches the pager's page count.
            pagerAdapter.clearViews()
            states.clear()
        }

        fun addViewForState(state: String, view: View) {
            states.add(state)
            pagerAdapter.addView(view)
            // The index is the last added page, which is 0 on the single-page path used by
            // bindView.
            viewPager.currentItem = states.size - 1
        }

        // Restores the state from its saved class name; anything unknown starts with the star rating.
        fun setCurrentState(stateString: String?) {
            // Comparing in lower case makes the match ignore the case of the saved name; a null
            // value matches no branch and reaches else.
            val lowerState = stateString?.toLowerCase()
            currentState = when (lowerState) {
                EmailThanksState::class.java.simpleName.toLowerCase() -> EmailThanksState(R.layout.layout_single_option_view)
                AppStoreThanksState::class.java.simpleName.toLowerCase() -> AppStoreThanksState(R.layout.layout_single_option_view)
                EmailFeedbackState::class.java.simpleName.toLowerCase() -> EmailFeedbackState(R.layout.layout_two_option_view)
                AppStoreFeedbackState::class.java.simpleName.toLowerCase() -> AppStoreFeedbackState(R.layout.layout_two_option_view)
                else -> StarRatingState(R.layout.layout_card_star_rating)
            }
        }

        /**
         * All three texts are looked up for every state, but the secondary text is only used by
         * the two-option states.
         */
        fun populateState(state: RatingsCardState, cardConfiguration: CardConfiguration) {
            // Each lookup branches on the state's type, so adding a state type means extending all
            // three lookups and the when below.
            val mainText = mainTextForState(state, cardConfiguration)
            val primaryButtonText = mainButtonTextForState(state, cardConfiguration)
            val secondaryButtonText = secondOptionButtonTextForState(state, cardConfiguration)
            when (state) {
                is StarRatingState -> {
                    state.textView.setText(mainText)
                    state.submitButton.setText(primaryButtonText)
                }
                is AppStoreFeedbackState -> {
                    state.noThanksButton.setText(secondaryButtonText)
                    state.reviewText.setText(mainText)
                    state.sureButton.setText(primaryButtonText)
                }
                is AppStoreThanksState -> {
                    state.reviewText.setText(mainText)
                    state.okButton.setText(primaryButtonText)
                }
                is EmailThanksState -> {
                    state.reviewText.setText(mainText)
                    state.okButton.setText(primaryButtonText)
                }
                is EmailFeedbackState -> {
                    state.noThanksButton.setText(secondaryButtonText)
                    state.reviewText.setText(mainText)
                    state.sureButton.setText(primaryButtonText)
                }
            }
        }

        /**
         * Only the star rating and pending store texts get {brand-name} replaced; for example,
         * "Enjoying {brand-name}?" with brandName "Daily" becomes "Enjoying Daily?", and the other
         * texts are used as is.
         */
        private fun mainTextForState(state: RatingsCardState, cardConfiguration: CardConfiguration) : String {
            val cardDialogTextConfiguration = cardConfiguration.dialogTextConfiguration
            return when (state) {
                is StarRatingState -> cardDialogTextConfiguration.starRating.replace("{brand-name}", brandName)
                is AppStoreFeedbackState -> cardDialogTextConfiguration.appStorePrompt
                is AppStoreThanksState -> cardDialogTextConfiguration.pendingAppStorePrompt.replace("{brand-name}", brandName)
                is EmailThanksState -> cardDialogTextConfiguration.pendingEmail
                is EmailFeedbackState -> cardDialogTextConfiguration.emailPrompt
                else -> ""
            }
        }

        /**
         * Each state reads its own entry from the primary button text configuration, with "" for
         * any other state type.
         */
        private fun mainButtonTextForState(state: RatingsCardState, cardConfiguration: CardConfiguration) : String {
            val primaryButtonTextConfiguration = cardConfiguration.primaryButtonTextConfiguration
            return when (state) {
                is StarRatingState -> primaryButtonTextConfiguration.starRating
                is AppStoreFeedbackState -> primaryButtonTextConfiguration.appStorePrompt
                is AppStoreThanksState -> primaryButtonTextConfiguration.pendingAppStorePrompt
                is EmailThanksState -> primaryButtonTextConfiguration.pendingEmail
                is EmailFeedbackState -> primaryButtonTextConfiguration.emailPrompt
                else -> ""
            }
        }

        /**
         * The star rating and thanks entries are read here too, but populateState never shows them
         * because those states have no second button.
         */
        private fun secondOptionButtonTextForState(state: RatingsCardState, cardConfiguration: CardConfiguration) : String {
            val secondaryButtonTextConfiguration = cardConfiguration.secondaryButtonTextConfiguration
            return when (state) {
                is StarRatingState -> secondaryButtonTextConfiguration.starRating
                is AppStoreFeedbackState -> secondaryButtonTextConfiguration.appStorePrompt
                is AppStoreThanksState -> secondaryButtonTextConfiguration.pendingAppStorePrompt
                is EmailThanksState -> secondaryButtonTextConfiguration.pendingEmail
                is EmailFeedbackState -> secondaryButtonTextConfiguration.emailPrompt
                else -> ""
            }
        }

        // More than three stars leads to the store prompt, otherwise to email feedback.
        fun stateForStarCount(starCount: Int): RatingsCardState {
            // The boundary is strict: three stars go to email feedback, while four or five go to
            // the store prompt.
            return if (starCount > 3) {
                AppStoreFeedbackState(R.layout.layout_two_option_view)
            } else {
                EmailFeedbackState(R.layout.layout_two_option_view)
            }
        }
    }
}
