// Stand-in for com.urbanairship.push.PushManager (Urban Airship SDK): keeps tags, tag groups, quiet time and the
// user's notification setting in memory, so what is set reads back; it registers with no push service.
package com.urbanairship.push;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PushManager {
    final Map<String, Set<String>> tagGroups = new HashMap<>();
    private Set<String> tags = new HashSet<>();
    private boolean userNotificationsEnabled;
    private boolean quietTimeEnabled;
    private Date[] quietTimeInterval;

    /** Push as a whole stays enabled; the user's choice is {@link #getUserNotificationsEnabled()}. */
    public boolean isPushEnabled() {
        return true;
    }

    public synchronized Set<String> getTags() {
        return new HashSet<>(tags);
    }

    public synchronized void setTags(Set<String> tags) {
        this.tags = new HashSet<>(tags);
    }

    public TagGroupsEditor editTagGroups() {
        return new TagGroupsEditor(this);
    }

    public synchronized boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public synchronized void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public synchronized boolean isQuietTimeEnabled() {
        return quietTimeEnabled;
    }

    public synchronized void setQuietTimeEnabled(boolean enabled) {
        quietTimeEnabled = enabled;
    }

    /** The start and end of quiet time, or null while none has been set. */
    public synchronized Date[] getQuietTimeInterval() {
        return quietTimeInterval == null ? null : new Date[] {quietTimeInterval[0], quietTimeInterval[1]};
    }

    public synchronized void setQuietTimeInterval(Date start, Date end) {
        quietTimeInterval = new Date[] {start, end};
    }
}
