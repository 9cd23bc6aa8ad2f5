// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX Fragment): a list of add, replace,
// remove, hide, show, attach and detach steps that its FragmentManager runs in order when committed.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private interface Step {
        void run();
    }

    private final FragmentManager manager;
    private final ArrayList<Step> steps = new ArrayList<>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        steps.add(() -> manager.add(fragment, containerViewId, tag));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        steps.add(() -> manager.replace(fragment, containerViewId, tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        steps.add(() -> manager.remove(fragment));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        steps.add(() -> manager.setHidden(fragment, true));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        steps.add(() -> manager.setHidden(fragment, false));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        steps.add(() -> manager.detach(fragment));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        steps.add(() -> manager.attach(fragment));
        return this;
    }

    public boolean isEmpty() {
        return steps.isEmpty();
    }

    public int commit() {
        markCommitted();
        manager.enqueue(this, false);
        return -1;
    }

    public int commitAllowingStateLoss() {
        markCommitted();
        manager.enqueue(this, true);
        return -1;
    }

    public void commitNow() {
        if (manager.stateSaved) throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        commitNowAllowingStateLoss();
    }

    public void commitNowAllowingStateLoss() {
        markCommitted();
        manager.executePendingTransactions();
        run();
    }

    private void markCommitted() {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
    }

    void run() {
        for (Step step : steps) step.run();
    }
}
