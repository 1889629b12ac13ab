/*
 * Horizontal input bar built in code with four children: a mode toggle, a text field, a
 * hold-to-talk button and a send button. The toggle swaps between text mode (field plus send) and
 * voice mode (record button only). Send and focus events go to an optional ChatInputListener, and
 * focus also scrolls an attached RecyclerView to its last item. Pressing the record button starts
 * a MediaRecorder writing an m4a file in the cache directory; releasing it stops the recorder and
 * reports the file and duration. startRecord and stopRecord share the recorder, file and start
 * time, and a null recorder means no recording is running.
 */
package solrato.view.soundrecording;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

/**
 * 留言输入栏：文字输入加“发送”，或切到语音，按住说话、松开结束录音
 */
public class ChatInputLayout extends LinearLayout {
    /** 短于这个时长（毫秒）的录音不发送 */
    private static final long MIN_RECORD_MS = 1000;

    private final TextView modeButton;
    private final EditText inputEdit;
    private final TextView recordButton;
    private final TextView sendButton;
    private ChatInputListener listener;
    /**
     * Optional; used only as the context for the permission check and the cache directory, falling
     * back to the view's own context.
     */
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Non-null only while a recording is running; stopRecord relies on this to ignore releases
     * that had no successful start.
     */
    private MediaRecorder recorder;
    private File recordFile;
    /**
     * Taken from elapsedRealtime, which wall-clock changes do not affect, so the measured duration
     * holds.
     */
    private long recordStart;

    public ChatInputLayout(Context context) {
        this(context, null);
    }

    public ChatInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        modeButton = new TextView(context);
        modeButton.setText("语音");
        modeButton.setPadding(padding, padding, padding, padding);
        addView(modeButton);

        inputEdit = new EditText(context);
        inputEdit.setHint("请输入留言");
        // Zero width with weight 1 makes the field fill the space the buttons leave; the record
        // button uses the same params, and only one of the two is visible at a time.
        addView(inputEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        recordButton = new TextView(context);
        recordButton.setText("按住 说话");
        recordButton.setGravity(Gravity.CENTER);
        recordButton.setPadding(padding, padding, padding, padding);
        recordButton.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // Hidden at first, so the bar starts in text mode.
        recordButton.setVisibility(GONE);
        addView(recordButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        sendButton = new TextView(context);
        sendButton.setText("发送");
        sendButton.setTextColor(Color.parseColor("#1F8FFF"));
        sendButton.setPadding(padding, padding, padding, padding);
        addView(sendButton);

        modeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode is read from the record button's visibility: if it is GONE, the bar
                // switches to voice, showing the record button and hiding the field and the send
                // button.
                boolean toVoice = recordButton.getVisibility() != VISIBLE;
                recordButton.setVisibility(toVoice ? VISIBLE : GONE);
                inputEdit.setVisibility(toVoice ? GONE : VISIBLE);
                sendButton.setVisibility(toVoice ? GONE : VISIBLE);
                modeButton.setText(toVoice ? "键盘" : "语音");
                if (toVoice) {
                    // The field is hidden in voice mode, so its focus and keyboard are dropped
                    // too.
                    collapse();
                }
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // There is no empty check, so an empty string is passed on as is; the field is
                    // cleared even when no listener is set.
                    listener.onSendText(inputEdit.getText().toString());
                }
                inputEdit.setText("");
            }
        });
        inputEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (listener != null) {
                        listener.onInputOpen(inputEdit.getText().toString());
                    }
                    scrollToLast();
                }
            }
        });
        recordButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecord();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecord();
                }
                // Returning true consumes the press; without it the view would not receive the
                // later UP or CANCEL, and the recording would never stop.
                return true;
            }
        });
    }

    public void setLayoutListener(ChatInputListener listener) {
        this.listener = listener;
    }

    /**
     * 关联页面和消息列表：输入框弹起时列表滚到最后一条
     */
    public void attach(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    /**
     * 收起软键盘
     */
    public void collapse() {
        inputEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }

    private void scrollToLast() {
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            // Jumps without animation to the last position, e.g. index 9 for 10 items.
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        }
    }

    private void startRecord() {
        Context context = activity != null ? activity : getContext();
        // The permission is only checked, not requested; the listener is told instead and no
        // recorder is created.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (listener != null) {
                listener.onNoRecordPermission();
            }
            return;
        }
        recordFile = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
        try {
            // MediaRecorder requires this order: source, output format, encoder, output file, then
            // prepare and start; calling them out of order throws IllegalStateException.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recordStart = SystemClock.elapsedRealtime();
            recordButton.setText("松开 结束");
            if (listener != null) {
                listener.onRecordStart();
            }
        } catch (Exception e) {
            releaseRecorder();
            if (listener != null) {
                listener.onRecordError(String.valueOf(e.getMessage()));
            }
        }
    }

    private void stopRecord() {
        if (recorder == null) {
            return;
        }
        recordButton.setText("按住 说话");
        long duration = SystemClock.elapsedRealtime() - recordStart;
        try {
            // stop throws a RuntimeException when no valid audio was captured, which can happen on
            // very short presses.
            recorder.stop();
        } catch (RuntimeException e) {
            releaseRecorder();
            if (listener != null) {
                listener.onRecordError("录音失败");
            }
            return;
        }
        releaseRecorder();
        if (listener == null) {
            return;
        }
        // Recordings under MIN_RECORD_MS are reported as errors: an 800 ms press is rejected,
        // while a 1200 ms press delivers the file path and duration.
        if (duration < MIN_RECORD_MS) {
            listener.onRecordError("录音时间太短");
        } else {
            listener.onRecordFinish(recordFile.getAbsolutePath(), duration);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * 输入栏的回调
     */
    public interface ChatInputListener {
        /**
         * 输入框弹起，带上已输入的内容
         */
        void onInputOpen(String msg);

        void onSendText(String content);

        void onRecordStart();

        void onRecordFinish(String filePath, long duration);

        void onRecordError(String error);

        void onNoRecordPermission();
    }
}
