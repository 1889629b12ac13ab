package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Waiting in a screen test: the app's requests run on background threads and answer on the main looper. */
public final class Ui {

    private Ui() {
    }

    /**
     * Runs the main looper until the condition holds; the looper's clock moves on with real time, so
     * delayed posts run too. Fails after 15 s, naming the last toast.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether no live thread's name starts with the prefix: the background work that it names is done. */
    public static boolean noThreadNamed(String prefix) {
        return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith(prefix));
    }

    /** The first TextView under root whose text is the given one, or null. */
    public static TextView find(View root, String text) {
        return find(root, text, false);
    }

    /** As {@link #find}, among the views that are shown (a hidden view hides its children). */
    public static TextView findShown(View root, String text) {
        return find(root, text, true);
    }

    private static TextView find(View root, String text, boolean shownOnly) {
        if (root == null || (shownOnly && root.getVisibility() != View.VISIBLE)) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text, shownOnly);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A list row as the list's adapter binds it (lists inside scroll views lay out only some rows); null past the end. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.getItemCount() <= position) return null;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The last started screen of that class, passing over the others started meanwhile (e.g. a settings page); null if none. */
    public static Intent startedActivity(Class<? extends Activity> cls) {
        Intent found = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }
}
