// Stand-in for Luban's CompressionPredicate (top.zibin.luban), under its shrunk name.
package top.zibin.luban;

public interface b_2 {
    /** Shrunk apply(path): true to compress the file at path. */
    boolean a(String path);
}
