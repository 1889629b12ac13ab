// Stand-in for Luban's OnCompressListener (top.zibin.luban): told on the main thread as each file
// is done.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /** Compression begins. */
    void onStart();

    /** One file done: the compressed file (or the original where nothing was to be done). */
    void onSuccess(File file);

    /** One file failed. */
    void onError(Throwable e);
}
