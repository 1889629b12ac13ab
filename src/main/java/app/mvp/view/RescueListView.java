/*
 * Callbacks that deliver the two rescue list beans, the general one and the work one, to a view.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.RescueListNewDateBean;
import solrato.mvp_entitybean.attention.WorkRescueNewListDateBean;

public interface RescueListView {


    void onRescueListNew(RescueListNewDateBean rescueListNewDateBean);


    void onWorkRescueNewList(WorkRescueNewListDateBean workRescueNewListDateBean);

}
