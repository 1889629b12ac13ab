// Stand-in for the old support library's Fragment type (android.support.v4.app.Fragment), which the
// served AndPermission 2.0.0-rc12 names in its with(Fragment) overload. The app is built on androidx,
// so nothing creates one; it only lets javac resolve AndPermission.with(Context) beside that overload.
package android.support.v4.app;

/**
 * This class has no members, unlike the support library's Fragment.
 */
public class Fragment {
}
