// Stand-in for Luban's OnCompressListener (top.zibin.luban), under its shrunk name.
package top.zibin.luban;

import java.io.File;

public interface f_2 {
    /** Compression begins. */
    void onStart();

    /** Shrunk onSuccess(file): one file done. */
    void a(File file);

    /** One file failed. */
    void onError(Throwable e);
}
