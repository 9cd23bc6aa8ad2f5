package com.fenbevex.newsapps.data.repository.news;

/**
 * The news tab's sources; RepositoryModule provides it, nothing reads it yet.
 */
public interface NewsTabRepository {
}
