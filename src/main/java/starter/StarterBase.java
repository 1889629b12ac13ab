package starter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

/**
 * Lets permission and launch code run the same way whether it starts from an activity, a fragment
 * or a plain context.
 */
public abstract class StarterBase {

    /**
     * Should we show a rationale to the user?
     *
     * @param permission The permission.
     * @return true if user previously denied the permission..
     * else false.
     */
    public final boolean shouldShowRationale(String permission){
        // Uses the context from the subclass; a detached fragment gives a null context and a
        // NullPointerException here, outside the try.
        PackageManager pm = getContext().getPackageManager();
        Class pmClz = pm.getClass();
        try {
            // Looked up by name through reflection on the runtime PackageManager class.
            Method method = pmClz.getMethod("shouldShowRequestPermissionRationale", String.class);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            return (boolean)method.invoke(pm,permission);
        }catch (Exception e){
            // Any reflection failure, including a missing method, is reported as false, meaning no
            // rationale.
            return false;
        }
    }

    public abstract void startActivity(Intent intent);

    public abstract void startActivityForResult(Intent intent, int requestCode);

    public abstract Context getContext();

}
