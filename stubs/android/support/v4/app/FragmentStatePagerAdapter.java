// Stand-in for the support library's FragmentStatePagerAdapter: hands on to androidx's
// legacy-support-v13 adapter over the framework fragment manager.
package android.support.v4.app;

public abstract class FragmentStatePagerAdapter extends androidx.legacy.app.FragmentStatePagerAdapter {

    public FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm.framework);
    }

    @Override
    public abstract Fragment getItem(int position);
}
