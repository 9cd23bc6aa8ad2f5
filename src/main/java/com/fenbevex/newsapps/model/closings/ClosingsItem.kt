package com.fenbevex.newsapps.model.closings

/**
 * A row of the closings screens.
 */
interface ClosingsItem
