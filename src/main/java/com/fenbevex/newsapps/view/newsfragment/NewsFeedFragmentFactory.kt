/*
 * Creates a pull-to-refresh news fragment whose only argument is its feed source, stored under the
 * fragment's SOURCE key.
 */
package com.fenbevex.newsapps.view.newsfragment

import android.os.Bundle

class NewsFeedFragmentFactory {

    companion object Factory {
        /**
         * createWithFeedSource does not set these limit keys.
         */
        const val STARTING_LIMIT = "starting_limit"
        const val LIMIT_TYPE = "limit_type"

        fun createWithFeedSource(source: String): NewsFeedPullToRefreshFragment {
            val fragment = NewsFeedPullToRefreshFragment()
            val args = Bundle()
            args.putString(NewsFeedPullToRefreshFragment.SOURCE, source)
            fragment.arguments = args
            return fragment
        }
    }
}
