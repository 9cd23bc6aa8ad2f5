/*
 * Serves one ViewPager page per presenter and turns page changes into resume and pause calls on
 * those presenters. Each page selection, including the first primary item reported through
 * setPrimaryItem, posts a single update to the main-thread handler. That update, updateIfNeeded,
 * then posts a resume of the new page and a pause of the previous one. The notifiedResumed and
 * notifiedPaused maps stop a page from being resumed or paused twice for one selection, and the
 * fragments map tracks the live fragment at each position. Event hooks are bound to a view holder
 * when its page resumes and unbound when it pauses.
 */
package com.fenbevex.newsapps.view.newstabs

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * setupWithViewPager must be called so that swipes reach onPageSelected; otherwise only the first
 * primary item is ever reported.
 */
class PresenterAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm),
    ViewPager.OnPageChangeListener {

    private val TAG = javaClass.simpleName

    /**
     * Implemented by objects such as BaseNewsTabsEventHook, which attach listeners to a view
     * holder while its page is resumed.
     */
    interface EventHook {
        fun bind(viewHolder: ViewHolder)
        fun unbind(viewHolder: ViewHolder)
    }

    /**
     * Owns one tab: it creates the tab's fragment, gives its title, and wraps that fragment in a
     * view holder of type T whenever the adapter resumes or pauses it.
     */
    abstract class Presenter<T : ViewHolder>(val name: String) {

        /**
         * Held weakly so the presenter does not keep a destroyed fragment alive; the adapter sets
         * it on resume and clears it on pause.
         */
        var currentFragmentReference: WeakReference<Fragment>? = null

        abstract fun createFragment(position: Int): Fragment
        abstract fun getTitle(): String
        abstract fun resumeViewHolder(viewHolder: T)
        abstract fun pauseViewHolder(viewHolder: T)
        abstract fun pause()
        abstract fun createViewHolder(fragment: Fragment): T

        /**
         * Builds a new view holder on each call instead of caching one, and returns null when no
         * page is resumed or the fragment has been collected.
         */
        fun getCurrentViewHolder(): T? {
            val reference = currentFragmentReference
            if (reference != null) {
                val fragment = reference.get()
                if (fragment != null) {
                    return createViewHolder(fragment)
                }
            }
            return null
        }
    }

    abstract class ViewHolder(val fragment: Fragment)

    /**
     * A presenter's index in this list is its page position; getCount, getItem and getPageTitle
     * all index into it.
     */
    val presenters: MutableList<Presenter<out ViewHolder>> = mutableListOf()
    private val eventHooks: MutableList<PresenterAdapter.EventHook> = LinkedList()
    /**
     * Filled by both instantiateItem and getItem and emptied by destroyItem, so it holds the
     * fragments the pager currently has.
     */
    private val fragments = SparseArrayCompat<Fragment>()
    /**
     * These per-position flags are cleared whenever the primary page changes, so repeated updates
     * for the same page neither resume nor pause it again.
     */
    private val notifiedResumed = SparseArrayCompat<Boolean>()
    private val notifiedPaused = SparseArrayCompat<Boolean>()

    /**
     * -1 means no page has been handled yet; updateIfNeeded sets it after each selection.
     */
    private var primaryItem: Int = -1
    private var previousPage: Int = -1
    var notifiedFirstPageSelected = false
    /**
     * Holds the runnables posted through post, so clearRunnables can cancel any that are still
     * pending.
     */
    private val runnableList: MutableList<Runnable> = LinkedList()
    val handler = Handler(Looper.getMainLooper())
    var lastUpdateRunnable: Runnable? = null

    /**
     * Called when the host resumes; the primary page is resumed only if it has not been resumed
     * since the last pause or page change. While primaryItem is -1, nothing happens.
     */
    fun resume() {
        if (primaryItem >= 0 && !notifiedResumed.get(primaryItem, false)) {
            notifiedResumed.put(primaryItem, true)
            resumePresenterAtPosition(primaryItem)

            // Keeps setPrimaryItem from reporting the first page selection again.
            notifiedFirstPageSelected = true
        }
    }

    /**
     * The pause runs at once, not posted. Clearing notifiedResumed and the first-selection flag
     * lets resume or the next setPrimaryItem resume the page again.
     */
    fun pause() {
        notifiedFirstPageSelected = false
        notifiedResumed.clear()
        if (primaryItem >= 0) {
            pausePresenterAtPosition(primaryItem)
        }
        clearRunnables()
    }

    /**
     * notifyDataSetChanged makes the pager ask getItemPosition, which rebuilds every page.
     */
    fun addPresenters(presentersToAdd: List<Presenter<out ViewHolder>>) {
        presenters.addAll(presentersToAdd)
        notifyDataSetChanged()
    }

    fun removePresenter(presenter: Presenter<out ViewHolder>) {
        presenters.remove(presenter)
        // The pages are rebuilt (getItemPosition), so the pager's page is reported and resumed
        // afresh; a primary page past the end is gone.
        notifiedFirstPageSelected = false
        notifiedResumed.clear()
        if (primaryItem >= presenters.size) {
            primaryItem = -1
        }
        notifyDataSetChanged()
    }

    fun addEventHook(eventHook: PresenterAdapter.EventHook) {
        eventHooks.add(eventHook)
    }

    fun removeEventHook(eventHook: PresenterAdapter.EventHook) {
        eventHooks.remove(eventHook)
    }

    /**
     * Cancels the pending update and the queued resume and pause work, and forgets the primary
     * page, so none of them can index into the now empty presenter list.
     */
    fun clear() {
        presenters.clear()
        eventHooks.clear()
        lastUpdateRunnable?.let {
            handler.removeCallbacks(it)
        }
        lastUpdateRunnable = null
        clearRunnables()
        primaryItem = -1
        notifyDataSetChanged()
    }

    /**
     * The match ignores case, and if several presenters match, the last one wins; the result is
     * null when that page's fragment is not instantiated.
     */
    fun fragmentWithName(name: String): Fragment? {
        var fragment: Fragment? = null
        presenters.forEachIndexed { index, presenter ->
            if (presenter.name.equals(name, ignoreCase = true)) {
                fragment = fragmentAtPosition(index)
            }
        }
        return fragment
    }

    fun nameAtPosition(position: Int): String {
        val presenter = presenterAtPosition(position)
        return presenter.name
    }

    fun presenterAtPosition(position: Int): Presenter<out ViewHolder> {
        return presenters[position]
    }

    fun fragmentAtPosition(position: Int): Fragment? {
        return fragments.get(position)
    }

    private fun createFragment(position: Int): Fragment {
        val presenter = presenters[position]
        return presenter.createFragment(position)
    }

    /**
     * The unchecked cast lets resumeViewHolder and pauseViewHolder accept the holder that the same
     * presenter created.
     */
    private fun getPresenter(position: Int) = presenters[position] as Presenter<ViewHolder>

    fun setupWithViewPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(this)
    }

    /**
     * The pager calls this on every layout pass, but only the first call after creation, pause or
     * removal becomes a selection, because ViewPager does not fire onPageSelected for its initial
     * page.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (!notifiedFirstPageSelected) {
            // Report the first primary item as a page selection.
            notifiedFirstPageSelected = true
            onPageSelected(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float, positionOffsetPixels: Int
    ) {
    }

    /**
     * Only the last selection in a burst survives. For example, selecting 1 and then 2 before the
     * handler runs removes the first update and leaves just updateIfNeeded(2).
     */
    override fun onPageSelected(position: Int) {
        lastUpdateRunnable?.let {
            handler.removeCallbacks(it)
        }
        val updateRunnable = Runnable { updateIfNeeded(position) }
        lastUpdateRunnable = updateRunnable
        handler.post(updateRunnable)
    }

    private fun updateIfNeeded(position: Int) {
        // Example: with primaryItem 0, selecting 2 sets previousPage to 0 and clears the flags.
        // Page 2 is then resumed if its fragment is resumed and visible, page 0 is paused once,
        // and primaryItem becomes 2. A second update for 2 finds both flags set and does nothing.
        val hasChanged = primaryItem != position
        if (hasChanged) {
            log("Has changed to position: $position")
            clearRunnables()
            previousPage = primaryItem
            notifiedPaused.clear()
            notifiedResumed.clear()
        }
        val fragment = fragmentAtPosition(position)
        // A fragment that is not yet resumed or shown is skipped; a later update for the same
        // position, or resume(), can still resume it.
        val needsResume = fragment != null &&
                fragment.isResumed &&
                fragment.isVisible &&
                !notifiedResumed.get(position, false)
        val needsPause = (previousPage >= 0) && !notifiedPaused.get(previousPage, false)
        log("Needs Resume: $needsResume, Needs Pause: $needsPause")
        if (needsResume) {
            notifiedResumed.put(position, true)
            resumeItem(position)
        }
        if (needsPause) {
            notifiedPaused.put(previousPage, true)
            pauseItem(previousPage)
        }
        if (hasChanged) {
            log("Changed primary item to: $position")
        }
        primaryItem = position
    }

    private fun log(logMessage: String) {
        Log.d(TAG, logMessage)
    }

    private fun resumeItem(position: Int) {
        post { resumePresenterAtPosition(position) }
    }

    private fun pauseItem(position: Int) {
        post { pausePresenterAtPosition(position) }
    }

    /**
     * Every runnable posted here runs on the main looper in the order it was posted, unless
     * clearRunnables removes it first.
     */
    fun post(runnable: Runnable) {
        runnableList.add(runnable)
        handler.post(runnable)
    }

    private fun clearRunnables() {
        runnableList.forEach { runnable ->
            handler.removeCallbacks(runnable)
        }
    }

    private fun resumePresenterAtPosition(position: Int) {
        // The view holder is recreated from the fragment at this position each time.
        val presenter = getPresenter(position)
        val fragment = fragmentAtPosition(position)
        if (fragment != null) {
            presenter.currentFragmentReference = WeakReference(fragment)
            val holder = presenter.createViewHolder(fragment)
            if (holder != null) {
                presenter.resumeViewHolder(holder)
                bindEventHooks(holder)
                log("Resumed item: $position")
            }
        }
    }

    fun bindEventHooks(viewHolder: ViewHolder) {
        eventHooks.forEach { eventHook ->
            eventHook.bind(viewHolder)
        }
    }

    fun unbindEventHooks(viewHolder: ViewHolder) {
        eventHooks.forEach { eventHook ->
            eventHook.unbind(viewHolder)
        }
    }

    /**
     * presenter.pause and the clearing of the weak reference run even when the fragment is already
     * gone, so the presenter is told to pause either way.
     */
    private fun pausePresenterAtPosition(position: Int) {
        val presenter = getPresenter(position)
        val fragment = fragmentAtPosition(position)
        if (fragment != null) {
            val holder = presenter.createViewHolder(fragment)
            if (holder != null) {
                presenter.pauseViewHolder(holder)
                unbindEventHooks(holder)
            }
        }
        log("Paused item: $position")
        presenter.pause()
        presenter.currentFragmentReference = null
    }

    override fun getPageTitle(position: Int) = presenters[position].getTitle()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super can return a fragment restored from saved state without calling getItem, so the
        // fragment is recorded here as well.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getItem(position: Int): Fragment {
        val fragment = createFragment(position)
        fragments.put(position, fragment)
        return fragment
    }

    override fun getCount() = presenters.size

    /**
     * Every page is rebuilt when the presenters change, so no page keeps the fragment of a
     * presenter that was removed or moved.
     */
    override fun getItemPosition(`object`: Any) = POSITION_NONE
}
