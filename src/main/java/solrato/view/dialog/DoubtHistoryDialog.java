/*
 * A centered dialog that lists doubt history entries in a RecyclerView and closes through a close
 * icon. The layout manager, adapter and list are set up once in the constructor. A later showTitle
 * call changes only the title and the type that is reported. Tapping the close icon reports to the
 * callback and then dismisses the dialog.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dialog.callback.DialogCallback2;
import resource.AppResources;
import solrato.mvp_entitybean.dallato.MissionListCallbackBean.DataBean.DoubtHistoryListBean;
import solrato.view.bgarefresh.CustomLinearLayoutManager;

/**
 * 查看质疑历史
 */
public class DoubtHistoryDialog extends Dialog implements OnClickListener {

    /**
     * Called without a null check when the close icon is tapped, so it must be non-null.
     */
    private DialogCallback2 listener;


    private TextView titleText;
    private ImageView closeButton;
    private RecyclerView listView;
    private DoubtHistoryAdapter adapter;
    /**
     * Null until showTitle runs, and passed back as is in the close result.
     */
    private DialogType dialogType;
    private List<DoubtHistoryListBean> doubtList;
    private CustomLinearLayoutManager layoutManager;

    /**
     * @param doubtList   数据列表
     */
    public DoubtHistoryDialog(Context context, List<DoubtHistoryListBean> doubtList, DialogCallback2 listener) {
        super(context, AppResources.StyleIds.center_dialog);
        this.setCanceledOnTouchOutside(false); // 触摸屏幕是否取消此页面
        this.setContentView(AppResources.LayoutRes.dialog_doubt_history);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;


        // The adapter below receives this same list reference.
        this.doubtList = doubtList;

        this.listener = listener;
        titleText = (TextView) findViewById(AppResources.IdRes.dialog_title);
        closeButton = (ImageView) findViewById(AppResources.IdRes.doubt_history_close);
        closeButton.setOnClickListener(this);

        listView = (RecyclerView) findViewById(AppResources.IdRes.doubt_history_list);
        layoutManager = new CustomLinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        adapter = new DoubtHistoryAdapter(doubtList, context);
        listView.setAdapter(adapter);

    }

    public void showTitle(DialogType type, String titleString) {
        // While open, the call is ignored and the title stays as it is.
        if (this.isShowing()) {
            return;
        }
        this.dialogType = type;
        if (dialogType == DialogType.CONFIM_DIALOG) {
        }
        titleText.setText(titleString);
        show();
    }


    @Override
    public void onClick(View v) {
        // Reports true with a null action, even though the tap is a close.
        if (v.getId() == AppResources.IdRes.doubt_history_close) {// 关闭
            listener.onDialogResult(dialogType, true, null);
        }

        // Runs for any click routed here, whether or not the callback fired.
        this.dismiss();
    }

}
