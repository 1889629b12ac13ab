/*
 * Listener that receives a department click as a start and end int pair.
 */
package dialog.callback;

public interface DepartmentClickListener {

    void onDepartmentClick(int start,int end);
}
