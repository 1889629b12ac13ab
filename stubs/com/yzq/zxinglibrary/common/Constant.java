// Stand-in for the zxing library's Constant (com.yzq.zxinglibrary.common): the capture screen's
// result extra.
package com.yzq.zxinglibrary.common;

public class Constant {
    /** The result extra holding the scanned text. */
    public static final String CODED_CONTENT = "codedContent";
}
