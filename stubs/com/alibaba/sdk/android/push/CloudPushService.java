// Stand-in for Aliyun EMAS push's CloudPushService (com.alibaba.sdk.android.push): the push service the
// Application keeps a field of. Nothing in the app calls it, so it holds no members.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
}
