/*
 * Chains RxJava functions in list order, passing each output to the next; an empty list returns
 * the input unchanged.
 */
package com.fenbevex.newsapps.utils

import io.reactivex.functions.Function

class CompositeFunction<T> (private val functionList: List<Function<T, T>> = ArrayList<Function<T, T>>()): Function<T, T> {

    val TAG = javaClass.simpleName

    override fun apply(t: T & Any): T {
        var data: T? = t
        for (func in functionList) {
            data = func?.apply(data!!)
        }

        return data as T
    }

}
