/*
 * Defines the three types the closings screen and its presenter share. The screen forwards
 * lifecycle calls and user actions to Presenter, the presenter answers through View, and render
 * hands over a ViewState that carries the session, the flat list of items and the saved
 * organizations.
 */
package com.fenbevex.newsapps.view.closings;

import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import java.util.List;
import java.util.Set;

/**
 * The closings screen: the saved organizations with their status, then the active closings.
 */
public interface ClosingsContract {

    interface Presenter {
        void setView(View view);

        /**
         * In ClosingsPresenter this does nothing; loading starts in resume.
         */
        void create();

        void resume();

        void pause();

        void refresh();

        void addOrganization(Organization organization);

        void removeOrganization(Organization organization);

        void addNotification(Organization organization);

        void removeNotification(Organization organization);

        void searchOrgs();

        void goPremiumClicked();
    }

    interface View {
        void error(Exception e);

        void showPremiumPrompt();

        void showToast(String message);

        void setRefreshing(boolean refreshing);

        void openPurchasePage();

        void login();

        void render(ViewState viewState);

        void showPrompt();

        /**
         * The flag tells the search screen to show the premium prompt; ClosingsPresenter sets it
         * when ads are on and at least one organization is already saved.
         */
        void openOrgSearch(boolean showPremiumPrompt);
    }

    interface ViewState {
        /** Null when nobody is signed in. */
        UserhubSession getSession();

        List<ClosingsItem> getClosingItems();

        /**
         * In ClosingsPresenter this is the saved set the list was built from, which the presenter
         * keeps to decide whether adding another needs premium.
         */
        Set<Organization> savedOrgs();
    }
}
