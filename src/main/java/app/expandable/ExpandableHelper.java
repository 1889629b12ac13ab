/*
 * Holds the expanded state and an expanded-component id hint for a widget that must itself be a
 * View. It saves and restores both through a Bundle, and tells an enclosing CoordinatorLayout when
 * the state changes so that dependent views can react.
 */
package app.expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableHelper {
    private boolean expanded = false;
    @IdRes
    private int expandedComponentIdHint = 0;

    @NonNull
    private final View view;

    public ExpandableHelper(ExpandableWidget widget) {
        // The cast throws ClassCastException unless the widget is also a View.
        this.view = (View) widget;
    }

    private void notifyParentLayout() {
        // Only a direct CoordinatorLayout parent is notified; any other parent is left alone.
        ViewParent parent = this.view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(this.view);
        }
    }

    @IdRes
    public int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void onRestoreInstanceState(@NonNull Bundle bundle) {
        // Missing keys fall back to collapsed and a hint of 0.
        this.expanded = bundle.getBoolean("expanded", false);
        this.expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        // A collapsed restore sends no notification, since collapsed is the field's initial state.
        if (this.expanded) {
            this.notifyParentLayout();
        }
    }

    @NonNull
    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return bundle;
    }

    public boolean setExpanded(boolean expanded) {
        // Returns true only on a real change, so repeated calls with the same value do not notify
        // the parent again.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            this.notifyParentLayout();
            return true;
        } else {
            return false;
        }
    }

    public void setExpandedComponentIdHint(@IdRes int id) {
        this.expandedComponentIdHint = id;
    }

}
