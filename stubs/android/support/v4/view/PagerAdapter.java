// Stand-in for the support library's PagerAdapter: hands on to androidx's PagerAdapter.
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
