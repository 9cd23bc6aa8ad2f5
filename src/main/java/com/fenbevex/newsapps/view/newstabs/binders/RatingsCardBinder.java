/*
 * Binds the ratings card and drives its small state machine. A star rating step leads to either an
 * app store or an email feedback prompt, and each of those leads to a thanks step. currentState
 * and the last bound position are shared between bindForFeedAtPosition and the two listeners.
 * Binding inflates the current state's layout into the holder, fills its texts from the
 * CardConfiguration and wires the listeners; user actions then pick the next state and ask the
 * Delegate to reload or close the card. A state must be set through one of the setCurrentState
 * methods before the first bind, since binding dereferences currentState.
 */
package com.fenbevex.newsapps.view.newstabs.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.AppStoreFeedbackState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.AppStoreThanksState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.EmailFeedbackState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.EmailThanksState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.RatingsCardState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.RatingsCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.StarRatingState;

public class RatingsCardBinder extends MappedBinderAdapter.GenericBinder<RatingsCardViewHolder, NewsFeed>{

    /**
     * Callbacks through which the binder hands off its effects: closing, reporting a rating,
     * opening the store or email feedback, and redrawing the card in a new state.
     */
    public interface Delegate {
        void closeViewHolder(RatingsCardState ratingsCardState, int position);
        void ratedApp(int rating);
        void openStorePage();
        void openEmailFeedback(int position);
        void reloadCard(RatingsCardState state, int position);
    }

    /**
     * Every listener path calls the delegate without a null check.
     */
    public RatingsCardBinder(Delegate delegate) {
        this.delegate = delegate;
    }

    private Delegate delegate;

    /**
     * Replaced only by the setters and by actionListener when an action picks a next state.
     * Closing leaves it unchanged, so the delegate receives the state the card was closed in.
     */
    private RatingsCardState currentState;

    /**
     * Sets the state without redrawing; the change shows at the next bind.
     */
    public void setCurrentState(RatingsCardState currentState) {
        this.currentState = currentState;
    }

    /**
     * Restores a state from its simple class name, compared case-insensitively. Null means no
     * saved state and starts at star rating. Only the four feedback and thanks names are
     * recognised; any other name, the star rating state's own included, starts at star rating too.
     */
    public void setCurrentState(String stateString) {
        if (stateString != null) {
            if (stateString.equalsIgnoreCase(EmailThanksState.class.getSimpleName())) {
                setCurrentState(new EmailThanksState(R.layout.layout_single_option_view));
            } else if(stateString.equalsIgnoreCase(AppStoreThanksState.class.getSimpleName())) {
                setCurrentState(new AppStoreThanksState(R.layout.layout_single_option_view));
            } else if(stateString.equalsIgnoreCase(EmailFeedbackState.class.getSimpleName())) {
                setCurrentState(new EmailFeedbackState(R.layout.layout_two_option_view));
            } else if(stateString.equalsIgnoreCase(AppStoreFeedbackState.class.getSimpleName())) {
                setCurrentState(new AppStoreFeedbackState(R.layout.layout_two_option_view));
            } else {
                setCurrentState(new StarRatingState(R.layout.layout_card_star_rating));
            }
        } else {
            setCurrentState(new StarRatingState(R.layout.layout_card_star_rating));
        }
    }

    /**
     * Position of the most recent bind. The listeners report this value, so it matches the card
     * only while a single position uses this binder.
     */
    private int position;

    private String brandName;
    private CardConfiguration cardConfiguration;

    /**
     * Reports currentState, not the holder it is given.
     */
    private RatingsCardViewHolder.RatingsCardCloseListener closeListener = new RatingsCardViewHolder.RatingsCardCloseListener() {
        @Override
        public void closeRatingsCard(RatingsCardViewHolder ratingsCardHolder) {
            delegate.closeViewHolder(currentState, position);
        }
    };

    /**
     * The action "close" is matched case-insensitively and closes the card from any state. Every
     * other action is matched exactly by the switches below, and an action a state does not handle
     * does nothing.
     */
    private RatingsCardState.ActionListener actionListener = new RatingsCardState.ActionListener() {
        @Override
        public void actionInState(String action, RatingsCardState state) {
            if (action.equalsIgnoreCase("close")) {
                delegate.closeViewHolder(currentState, position);
                return;
            }
            RatingsCardState nextState = null;
            // Example: a last marked position of 3 gives a count of 4, so ratedApp(4) is reported
            // and the card moves to the app store prompt. Position 1 gives 2 and the email prompt.
            // "marked_star" only shows the submit button and keeps the state.
            if (state instanceof StarRatingState) {
                StarRatingState starState = (StarRatingState) state;
                int markedPosition = starState.getLastPositionMarked();
                switch(action) {
                    case "submits_stars" :
                        nextState = stateForStarCount(markedPosition + 1);
                        delegate.ratedApp(markedPosition + 1);
                        break;
                    case "marked_star" :
                        starState.submitButton.setVisibility(View.VISIBLE);
                        break;
                }
            } else if (state instanceof AppStoreFeedbackState) {
                switch(action) {
                    case "no_thanks" :
                        delegate.closeViewHolder(currentState, position);
                        break;
                    case "sure" :
                        delegate.openStorePage();
                        nextState = new AppStoreThanksState(R.layout.layout_single_option_view);
                        break;
                }
            } else if (state instanceof AppStoreThanksState) {
                switch(action) {
                    case "ok" :
                        delegate.closeViewHolder(currentState, position);
                        break;
                }
            } else if (state instanceof EmailThanksState) {
                switch(action) {
                    case "ok" :
                        delegate.closeViewHolder(currentState, position);
                        break;
                }
            } else if (state instanceof EmailFeedbackState) {
                switch(action) {
                    case "no_thanks" :
                        delegate.closeViewHolder(currentState, position);
                        break;
                    case "sure" :
                        delegate.openEmailFeedback(position);
                        nextState = new EmailThanksState(R.layout.layout_single_option_view);
                        break;
                }
            }
            // Only actions that chose a next state get here. currentState is replaced before
            // reloadCard, so the reload and any later close see the new state.
            if (nextState != null) {
                currentState = nextState;
                delegate.reloadCard(currentState, position);
            }
        }

        @Override
        public void onClose(RatingsCardState state) {
            // Unlike the other close paths, this reports the state it is given rather than
            // currentState.
            delegate.closeViewHolder(state, position);
        }
    };

    @Override
    protected void bindForFeedAtPosition(RatingsCardViewHolder ratingsCardViewHolder, NewsFeed newsFeed, int position) {

        // Stored first, so listener callbacks fired after this bind report this position.
        this.position = position;
        ratingsCardViewHolder.setCloseListener(closeListener);
        // States created by actionListener get no listener when they are built; they get one here
        // at their first bind.
        currentState.setActionListener(actionListener);

        int layoutId = currentState.getLayoutId();
        // A new view is inflated on every bind. The view pager supplies layout parameters, but
        // attachToRoot is false, so the view is attached only by addViewForState below.
        View stateView = LayoutInflater.from(ratingsCardViewHolder.itemView.getContext()).inflate(layoutId, ratingsCardViewHolder.viewPager, false);

        // The state is bound to the new view before populateState writes texts through the state's
        // view fields.
        currentState.bind(stateView);

        populateState(currentState);

        // The simple class name labels the view. These are the same names setCurrentState(String)
        // recognises, so a saved name restores the same state.
        String stateName = currentState.getClass().getSimpleName();

        // Clearing first leaves the holder showing only the current state's view.
        ratingsCardViewHolder.clearViews();
        ratingsCardViewHolder.addViewForState(stateName, stateView);
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        // Never returns null, because the value is passed to String.replace, which throws on a
        // null replacement.
        return brandName != null ? brandName : "";
    }

    /**
     * Makes the same report as closeListener: the current state and the last bound position.
     */
    public void onClose(RatingsCardViewHolder ratingsCardViewHolder) {
        delegate.closeViewHolder(currentState, position);
    }

    /**
     * All three texts are computed for every state. The star and thanks states use only the main
     * text and the primary button, and only the two feedback states use the secondary text. A
     * state type not listed here gets no text.
     */
    private void populateState(RatingsCardState state) {

        String textViewString = mainTextForState(state);
        String primaryButtonString = mainButtonTextForState(state);
        String secondaryButtonString = secondOptionButtonTextForState(state);


        if (state instanceof StarRatingState) {
            StarRatingState starRatingState = (StarRatingState) state;
            starRatingState.textView.setText(textViewString);
            starRatingState.submitButton.setText(primaryButtonString);
        } else if (state instanceof AppStoreFeedbackState) {
            AppStoreFeedbackState appStoreFeedbackState = (AppStoreFeedbackState) state;
            appStoreFeedbackState.noThanksButton.setText(secondaryButtonString);
            appStoreFeedbackState.reviewText.setText(textViewString);
            appStoreFeedbackState.sureButton.setText(primaryButtonString);
        } else if (state instanceof AppStoreThanksState) {
            AppStoreThanksState appStoreThanksState = (AppStoreThanksState) state;
            appStoreThanksState.reviewText.setText(textViewString);
            appStoreThanksState.okButton.setText(primaryButtonString);
        } else if(state instanceof EmailThanksState) {
            EmailThanksState emailThanksState = (EmailThanksState) state;
            emailThanksState.reviewText.setText(textViewString);
            emailThanksState.okButton.setText(primaryButtonString);
        } else if (state instanceof EmailFeedbackState) {
            EmailFeedbackState emailFeedbackState = (EmailFeedbackState) state;
            emailFeedbackState.noThanksButton.setText(secondaryButtonString);
            emailFeedbackState.reviewText.setText(textViewString);
            emailFeedbackState.sureButton.setText(primaryButtonString);
        }
    }

    /**
     * Reads the dialog text configuration; a missing CardConfiguration or dialog text entry gives
     * "". {brand-name} is substituted only in the star rating and app store thanks texts. With
     * brand name "News", "Rate {brand-name}" becomes "Rate News"; with no brand name it becomes
     * "Rate ".
     */
    private String mainTextForState(RatingsCardState state) {

        String mainText = "";

        if (getCardConfiguration() != null) {
            CardConfiguration.StateConfiguration stateConfiguration = getCardConfiguration().getDialogTextConfiguration();

            if (stateConfiguration != null) {
                if (state instanceof StarRatingState) {
                    mainText = stateConfiguration.getStarRating().replace("{brand-name}", getBrandName());
                } else if (state instanceof AppStoreFeedbackState) {
                    mainText = stateConfiguration.getAppStorePrompt();
                } else if (state instanceof AppStoreThanksState) {
                    mainText = stateConfiguration.getPendingAppStorePrompt().replace("{brand-name}", getBrandName());
                } else if (state instanceof EmailThanksState) {
                    mainText = stateConfiguration.getPendingEmail();
                } else if (state instanceof EmailFeedbackState) {
                    mainText = stateConfiguration.getEmailPrompt();
                }
            }
        }

        return mainText;
    }

    /**
     * Does the same per-state lookup as mainTextForState on the primary button configuration,
     * without brand name substitution.
     */
    private String mainButtonTextForState(RatingsCardState state) {

        String primaryButtonText = "";

        if (getCardConfiguration() != null) {
            CardConfiguration.StateConfiguration stateConfiguration = getCardConfiguration().getPrimaryButtonTextConfiguration();

            if (stateConfiguration != null) {
                if (state instanceof StarRatingState) {
                    primaryButtonText = stateConfiguration.getStarRating();
                } else if (state instanceof AppStoreFeedbackState) {
                    primaryButtonText = stateConfiguration.getAppStorePrompt();
                } else if (state instanceof AppStoreThanksState) {
                    primaryButtonText = stateConfiguration.getPendingAppStorePrompt();
                } else if (state instanceof EmailThanksState) {
                    primaryButtonText = stateConfiguration.getPendingEmail();
                } else if (state instanceof EmailFeedbackState) {
                    primaryButtonText = stateConfiguration.getEmailPrompt();
                }
            }
        }

        return primaryButtonText;
    }

    /**
     * Does the same lookup on the secondary button configuration; only the two feedback states
     * display the result.
     */
    private String secondOptionButtonTextForState(RatingsCardState state) {

        String secondaryButtonText = "";

        if (getCardConfiguration() != null) {
            CardConfiguration.StateConfiguration stateConfiguration = getCardConfiguration().getSecondaryButtonTextConfiguration();

            if (stateConfiguration != null) {
                if (state instanceof StarRatingState) {
                    secondaryButtonText = stateConfiguration.getStarRating();
                } else if (state instanceof AppStoreFeedbackState) {
                    secondaryButtonText = stateConfiguration.getAppStorePrompt();
                } else if (state instanceof AppStoreThanksState) {
                    secondaryButtonText = stateConfiguration.getPendingAppStorePrompt();
                } else if (state instanceof EmailThanksState) {
                    secondaryButtonText = stateConfiguration.getPendingEmail();
                } else if (state instanceof EmailFeedbackState) {
                    secondaryButtonText = stateConfiguration.getEmailPrompt();
                }
            }
        }

        return secondaryButtonText;
    }

    public void setCardConfiguration(CardConfiguration cardConfiguration) {
        this.cardConfiguration = cardConfiguration;
    }

    /**
     * May be null; the text lookups then yield empty strings.
     */
    public CardConfiguration getCardConfiguration() {
        return cardConfiguration;
    }

    private RatingsCardState stateForStarCount(int starCount) {
        /*
         * 1, 2, 3 -> email contact
         * 4, 5  -> app review
         */
        RatingsCardState nextState;
        // Counts of 3 or less, zero included, lead to email feedback; only counts of 4 and above
        // lead to the store prompt.
        if (starCount > 3) {
            nextState =  new AppStoreFeedbackState(R.layout.layout_two_option_view);
        } else {
            nextState = new EmailFeedbackState(R.layout.layout_two_option_view);
        }
        return nextState;
    }

    private View viewForLayoutId(Context context, ViewGroup container, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, container, false);
    }
}
