package com.fenbevex.newsapps.data.repository.news;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Serves news feeds from a Store keyed by FeedStoreKey. The returned lists keep the order of the
 * keys passed in.
 */
public class StoreNewsFeedRepository implements NewsFeedRepository {
    private Store<NewsFeed, FeedStoreKey> store;

    public StoreNewsFeedRepository(Store<NewsFeed, FeedStoreKey> store) {
        this.store = store;
    }

    /**
     * concatMap loads one key at a time, so results follow tag order. synchronized only guards
     * building the chain, not the loading that happens on subscription.
     */
    @Override
    public synchronized Single<List<NewsFeed>> get(List<FeedStoreKey> tags) {
        return Observable.fromIterable(tags)
                .concatMap(tag -> store.get(tag).subscribeOn(Schedulers.io()).toObservable())
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as get, but uses Store fetch, which skips its caches.
     */
    @Override
    public synchronized Single<List<NewsFeed>> fetch(List<FeedStoreKey> tags) {
        return Observable.fromIterable(tags)
                .concatMap(tag -> store.fetch(tag).subscribeOn(Schedulers.io()).toObservable())
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every key but the last is read with get, and the last is fetched. A failing earlier key
     * becomes an empty NewsFeed, so the list has one entry per key; a failing last key fails the
     * whole load, so the caller keeps neither its key nor a cursor from it. There is no observeOn,
     * so results arrive on the io thread.
     */
    @Override
    public synchronized Single<List<NewsFeed>> next(List<FeedStoreKey> tags) {
        int lastIndex = tags.size() - 1;
        // An empty list gives null here, and every key then goes through get. The test below
        // compares references, so only this exact instance is fetched.
        FeedStoreKey lastTag = (lastIndex >= 0) ? tags.get(lastIndex) : null;
        return Observable.fromIterable(tags)
                .concatMap(tag -> lastTag != null && tag == lastTag ? store.fetch(tag).toObservable() : store.get(tag).toObservable().onErrorReturn(new Function<Throwable, NewsFeed>() {
                    @Override
                    public NewsFeed apply(@NonNull Throwable throwable) throws Exception {
                        return new NewsFeed();
                    }
                }))
                .toList().subscribeOn(Schedulers.io());

    }

    @Override
    public synchronized void clear(List<FeedStoreKey> tags) {
        for (FeedStoreKey tag : tags) {
            store.clear(tag);
        }
    }
}
