package com.fenbevex.newsapps.view.base;

/**
 * Marker contract for the app's screens (BaseActivity is a View).
 */
public interface BaseContract {
    interface View {
    }
}
