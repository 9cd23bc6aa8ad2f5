/*
 * Shows a scoreboard page in a WebView built in code, with the URL passed through fragment
 * arguments by create. The page loads on each onStart, and the WebView's pause, resume and destroy
 * calls follow the fragment lifecycle.
 */
package com.fenbevex.newsapps.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button

import androidx.fragment.app.Fragment

class ScoreboardFragment : Fragment() {

    var url : String? = null

    var webview: WebView? = null
        private set
    var backButton: Button? = null
        private set
    var forwardButton: Button? = null
        private set
    var refreshButton: Button? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields an empty string; with no arguments at all, url stays null.
            url = it.getString(SCOREBOARD_URL, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        webview = WebView(inflater.context)
        return webview
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning from the background reloads the page from url.
        webview?.loadUrl(url)
    }

    override fun onResume() {
        super.onResume()
        webview?.onResume()
    }

    override fun onPause() {
        super.onPause()
        webview?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        webview?.destroy()
    }

    companion object Companion {

        val SCOREBOARD_URL = "scoreboard_url"

        fun create(url: String): ScoreboardFragment {
            val fragment = ScoreboardFragment()
            val bundle = Bundle()
            bundle.putString(SCOREBOARD_URL, url)
            // Arguments survive fragment recreation, unlike constructor parameters.
            fragment.arguments = bundle
            return fragment
        }
    }
}
