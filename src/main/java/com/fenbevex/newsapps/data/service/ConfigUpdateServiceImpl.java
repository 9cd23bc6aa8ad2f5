/*
 * Gathers three updates at once into one ConfigurationUpdateResult: the latest app configuration,
 * the ratings card configuration and the bookmark set. updateConfigs zips three Singles, each of
 * which replaces its error with a fallback value. getResult then sorts the untyped zip output by
 * type into the result's three slots. The service keeps no state of its own beyond the three
 * collaborators passed to the constructor.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.model.ConfigurationUpdateResult;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;
import com.fenbevex.newsapps.model.ratingscard.ErrorCardConfiguration;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ConfigUpdateServiceImpl implements ConfigUpdateService {

    private RemoteConfigurationManager remoteConfigurationManager;
    private RatingsCardManager ratingsCardManager;
    private BookmarksRepository bookmarksRepository;

    public ConfigUpdateServiceImpl(RemoteConfigurationManager remoteConfigurationManager, RatingsCardManager ratingsCardManager, BookmarksRepository bookmarksRepository){
        this.remoteConfigurationManager = remoteConfigurationManager;
        this.ratingsCardManager = ratingsCardManager;
        this.bookmarksRepository = bookmarksRepository;
    }

    @Override
    public Single<ConfigurationUpdateResult> updateConfigs() {
        // Single.zip emits only once every source has succeeded and fails if any source fails,
        // which is why each source below swaps its error for a fallback before zipping.
        return Single.zip(
                Arrays.asList(
                        remoteConfigurationManager.getLatestConfiguration().onErrorResumeNext(new Function<Throwable, SingleSource<? extends Configuration>>() {
                            @Override
                            public SingleSource<? extends Configuration> apply(Throwable throwable) throws Exception {
                                // A failed fetch of the latest configuration falls back to the
                                // configuration the remote manager returns from
                                // getRemoteConfiguration, read at the moment of failure.
                                return Single.just(remoteConfigurationManager.getRemoteConfiguration());
                            }
                        }),
                        ratingsCardManager.updateConfigurationIfNeeded().onErrorResumeNext(Single.just(new ErrorCardConfiguration())),
                        bookmarksRepository.getLatestBookmarks().onErrorResumeNext(Single.just(new HashSet<String>())).map(new Function<Set<String>, Object>() {
                            @Override
                            public Object apply(Set<String> bookmarks) throws Exception {
                                // The bookmark set is wrapped with a name because zip hands back a
                                // plain Object[], and with generics erased a bare Set could not be
                                // picked out by type; a failed fetch yields an empty set here.
                                return new NamedSet("bookmarks", bookmarks);
                            }
                        })
                ),
                new Function<Object[], ConfigurationUpdateResult>() {
                    @Override
                    public ConfigurationUpdateResult apply(Object[] objects) throws Exception {
                        return getResult(objects);
                    }
                }
        );
    }

    /**
     * Matches each value by its runtime type rather than its position in the array; any slot that
     * no value matches stays null in the result.
     */
    private ConfigurationUpdateResult getResult(Object[] objects) {
        Configuration baseConfig = null;
        CardConfiguration cardConfiguration = null;
        Set<String> bookmarks = null;
        for (Object o : objects) {
            if (o instanceof NamedSet) {
                NamedSet namedSet = (NamedSet) o;
                if (namedSet.getName().equalsIgnoreCase("bookmarks")) {
                    bookmarks = namedSet.getSet();
                }
            } else if (o instanceof CardConfiguration && !(o instanceof ErrorCardConfiguration)) {
                // An ErrorCardConfiguration stands for a failed ratings card update and is left out
                cardConfiguration = (CardConfiguration) o;
            } else if (o instanceof Configuration) {
                // An ErrorCardConfiguration skips the card branch above and reaches this test, so
                // it is stored here only if it is also a Configuration.
                baseConfig = (Configuration) o;
            }
        }
        return new ConfigurationUpdateResult(baseConfig, cardConfiguration, bookmarks);
    }

    private static class NamedSet {
        private String name;
        private Set set;

        public NamedSet(String name, Set set) {
            this.name = name;
            this.set = set;
        }

        public Set getSet() {
            return this.set;
        }

        public String getName() {
            return this.name;
        }
    }
}
