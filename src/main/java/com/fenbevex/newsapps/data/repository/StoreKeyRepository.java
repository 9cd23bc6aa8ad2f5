package com.fenbevex.newsapps.data.repository;

import java.util.List;

/**
 * Remembers, per source name, the ordered keys of the pages loaded.
 */
public interface StoreKeyRepository<T> {
    List<T> get(String name);

    void save(String name, List<T> keys);

    void clear(String name);
}
