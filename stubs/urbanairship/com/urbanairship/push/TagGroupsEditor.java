// Stand-in for com.urbanairship.push.TagGroupsEditor (Urban Airship SDK): collects tag group changes and applies
// them, in order, to the push manager's in-memory tag groups.
package com.urbanairship.push;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TagGroupsEditor {
    private interface Change {
        void applyTo(Map<String, Set<String>> tagGroups);
    }

    private final PushManager pushManager;
    private final List<Change> changes = new ArrayList<>();

    TagGroupsEditor(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    public TagGroupsEditor addTag(String group, String tag) {
        changes.add(groups -> groups.computeIfAbsent(group, g -> new HashSet<>()).add(tag));
        return this;
    }

    public TagGroupsEditor removeTag(String group, String tag) {
        changes.add(groups -> {
            Set<String> tags = groups.get(group);
            if (tags != null) {
                tags.remove(tag);
            }
        });
        return this;
    }

    public TagGroupsEditor setTags(String group, Set<String> tags) {
        Set<String> copy = new HashSet<>(tags);
        changes.add(groups -> groups.put(group, copy));
        return this;
    }

    /**
     * Applies the queued changes to the in-memory groups at once, unlike the SDK, which stores
     * them for a later upload to the server.
     */
    public void apply() {
        synchronized (pushManager) {
            for (Change change : changes) {
                change.applyTo(pushManager.tagGroups);
            }
        }
        changes.clear();
    }
}
