/*
 * Shows one centered long toast at a time by cancelling the previous one, which is held in a
 * static field.
 */
package solrato.utilpackage;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast = null;

    public static void showToast(Context context,String str){
        /**防止重复弹出**/
        if (toast!=null){
            toast.cancel();
        }
        toast = Toast.makeText(context,str, Toast.LENGTH_LONG);
        toast.setText(str);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
    private static Toast lastToast;
    /**
     * new Handler() binds to the looper of the thread that loads this class, which must have one.
     */
    private static Handler handler = new Handler();
    /**
     * Cancels lastToast if set and then clears it, so a second run does nothing.
     */
    private static Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            if (lastToast != null) {
                lastToast.cancel();
                lastToast = null;
            }
        }
    };

}
