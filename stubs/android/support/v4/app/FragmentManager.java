// Stand-in for the support library's FragmentManager: wraps the framework FragmentManager.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class FragmentManager {
    final android.app.FragmentManager framework;

    public FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    public FragmentTransaction beginTransaction() {
        return framework.beginTransaction();
    }

    /**
     * Searches the framework's fragments, unlike the support library's own list.
     */
    public Fragment findFragmentByTag(String tag) {
        return (Fragment) framework.findFragmentByTag(tag);
    }
}
