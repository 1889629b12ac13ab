// Stand-in for the Tencent IM SDK's V2TIMCustomElem: the bytes of a custom message (the app's card payloads).
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
