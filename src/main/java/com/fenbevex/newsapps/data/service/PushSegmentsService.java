/*
 * Loads the push segment responses as one list in a Single; it takes no arguments.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.push.PushSegmentResponse;

import io.reactivex.Single;

import java.util.List;

public interface PushSegmentsService {
    Single<List<PushSegmentResponse>> getPushSegments();
}
