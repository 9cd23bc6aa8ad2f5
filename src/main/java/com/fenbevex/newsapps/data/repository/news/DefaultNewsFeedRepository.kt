/*
 * Pages through a news feed for one source and keeps the list of page keys in a key repository, so
 * the loaded pages can be requested again together. withUrl sets the feed URL and drops the stored
 * keys. refresh restarts from page 1, get reloads the stored keys (or page 1 when there are none),
 * and next appends a key for the following page. Each successful load records the next-page token
 * from the last returned feed, which next() relies on. Results pass through mapFunction and arrive
 * on the Android main thread.
 */
package com.fenbevex.newsapps.data.repository.news

import com.fenbevex.newsapps.data.repository.StoreKeyRepository
import com.fenbevex.newsapps.model.news.NewsFeed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class DefaultNewsFeedRepository(val source: String,
                                val mapFunction: Function<List<NewsFeed>, List<NewsFeed>>,
                                private val keyRepository: StoreKeyRepository<FeedStoreKey>,
                                private val newsFeedRepository: NewsFeedRepository) : SimpleNewsFeedRepository {
  /**
   * Token for the following page. It is null before any load has succeeded, or when the last feed
   * gave none.
   */
  var next: String? = null
  var feedUrl: String? = null

  override fun withUrl(url: String): SimpleNewsFeedRepository {
    feedUrl = url
    keyRepository.clear(source)
    return this
  }

  override fun refresh(): Single<List<NewsFeed>> {
    val keys = listOf(FeedStoreKey(source, feedUrl, 1))
    keyRepository.clear(source)
    keyRepository.save(source, keys)
    return newsFeedRepository.fetch(keys)
        .doOnSuccess { next = it.last().next; }
        .map (mapFunction)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
  }

  override fun get(): Single<List<NewsFeed>> {
    var keys = keyRepository.get(source)
    // With no stored keys, this starts at page number 1 (0 + 1).
    keys = if (keys.isEmpty())
      listOf(FeedStoreKey(source, feedUrl, keys.size + 1))
    else
      keys
    // Keys are saved only after a successful load, so a failed first load leaves the store empty.
    return newsFeedRepository.get(keys)
        .doOnSuccess { keyRepository.save(source, keys); next = it.last().next }
        .map (mapFunction)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
  }

  override fun next(): Single<List<NewsFeed>> {
    // Past the last page there is nothing to load, and no page key to keep.
    if (next == null) return Single.just(listOf(NewsFeed()))
    val keys = keyRepository.get(source)
    val nextKeys = ArrayList(keys)
    // With two stored keys, the new key gets page number 3.
    nextKeys.add(FeedStoreKey(source, next, keys.size + 1))
    return newsFeedRepository.next(nextKeys)
        .doOnSuccess { keyRepository.save(source, nextKeys); next = it.last().next }
        .map (mapFunction)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
  }
}
