// Stand-in for Luban's CompressionPredicate (top.zibin.luban): which files to compress.
package top.zibin.luban;

public interface CompressionPredicate {
    /** true: compress the file at path; false: hand it back as it is. */
    boolean apply(String path);
}
