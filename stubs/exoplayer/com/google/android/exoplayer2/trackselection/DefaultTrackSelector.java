// Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector (ExoPlayer 2.10): keeps the
// parameters it is given. The stand-in player has no renderers, so no tracks are ever mapped.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DefaultTrackSelector extends TrackSelector {
    private Parameters parameters = new ParametersBuilder().build();

    public DefaultTrackSelector() {
    }

    /** Null: nothing has been mapped to renderers. */
    public MappedTrackInfo getCurrentMappedTrackInfo() {
        return null;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        // This stub only stores the parameters, while ExoPlayer's selector also reselects tracks
        // when they change.
        this.parameters = parameters;
    }

    public ParametersBuilder buildUponParameters() {
        return new ParametersBuilder(parameters);
    }

    /** The track groups of each renderer. */
    public static final class MappedTrackInfo {
        private final TrackGroupArray[] rendererTrackGroups;

        private MappedTrackInfo(TrackGroupArray[] rendererTrackGroups) {
            this.rendererTrackGroups = rendererTrackGroups;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererTrackGroups[rendererIndex];
        }
    }

    /** Which renderers are off and which track each renderer is made to select (one group array per renderer). */
    public static final class Parameters {
        /**
         * This stub keeps only disabled renderers and overrides, while ExoPlayer's Parameters also
         * carry language, size and bitrate constraints.
         */
        private final Set<Integer> disabledRenderers;
        private final Map<Integer, SelectionOverride> selectionOverrides;

        private Parameters(Set<Integer> disabledRenderers, Map<Integer, SelectionOverride> selectionOverrides) {
            this.disabledRenderers = disabledRenderers;
            this.selectionOverrides = selectionOverrides;
        }
    }

    public static final class ParametersBuilder {
        private final Set<Integer> disabledRenderers = new HashSet<>();
        private final Map<Integer, SelectionOverride> selectionOverrides = new HashMap<>();

        public ParametersBuilder() {
        }

        private ParametersBuilder(Parameters parameters) {
            disabledRenderers.addAll(parameters.disabledRenderers);
            selectionOverrides.putAll(parameters.selectionOverrides);
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            if (disabled) {
                disabledRenderers.add(rendererIndex);
            } else {
                disabledRenderers.remove(rendererIndex);
            }
            return this;
        }

        public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
            selectionOverrides.remove(rendererIndex);
            return this;
        }

        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
            // In this stub the groups argument is dropped, so each renderer keeps at most one
            // override, while ExoPlayer keys overrides by renderer and track group array.
            selectionOverrides.put(rendererIndex, override);
            return this;
        }

        public Parameters build() {
            return new Parameters(new HashSet<>(disabledRenderers), new HashMap<>(selectionOverrides));
        }
    }

    /** The group and tracks within it that a renderer is made to select. */
    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks.clone();
        }
    }
}
