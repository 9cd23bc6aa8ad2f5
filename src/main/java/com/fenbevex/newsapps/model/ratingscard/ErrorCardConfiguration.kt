package com.fenbevex.newsapps.model.ratingscard

/**
 * Stands for a card configuration that could not be loaded.
 */
class ErrorCardConfiguration : CardConfiguration()
