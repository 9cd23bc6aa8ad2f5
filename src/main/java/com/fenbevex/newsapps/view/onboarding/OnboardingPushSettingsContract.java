/*
 * Declares the presenter and view roles for the onboarding push screen, plus the ViewState that
 * carries the list of push items from the presenter to the view's render call.
 */
package com.fenbevex.newsapps.view.onboarding;

import com.fenbevex.newsapps.model.push.PushItem;

import java.util.List;

public interface OnboardingPushSettingsContract {
    interface Presenter {
        void create();

        void setView(View view);

        void resume();

        void pause();

        void submittedTags();

        void  doesNotWantPushes();

        void tagSelected(String tag, boolean isSelected);

        void onDestroy();
    }

    interface View{
        void render(OnboardingPushSettingsContract.ViewState viewState);

        void close();
    }

    interface ViewState{
        List<PushItem> allTags();
    }
}
