package com.fenbevex.newsapps.model.closings

/**
 * The "set up your favorite organizations" row.
 */
class SaveMoreOrgsItem : ClosingsItem
