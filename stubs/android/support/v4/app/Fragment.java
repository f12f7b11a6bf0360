// Stand-in for the support library's v4 Fragment: hands on to the framework Fragment.
package android.support.v4.app;

/**
 * Extends the framework Fragment, unlike the support library's Fragment, which is its own class.
 */
public class Fragment extends android.app.Fragment {
}
