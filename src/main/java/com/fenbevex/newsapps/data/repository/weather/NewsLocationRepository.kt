package com.fenbevex.newsapps.data.repository.weather

/**
 * Holds the app's LocationRepository for code that is not injected.
 */
object NewsLocationRepository {
  private var repository: LocationRepository? = null

  fun set(locationRepository: LocationRepository) {
    repository = locationRepository
  }

  fun get(): LocationRepository = repository!!
}
