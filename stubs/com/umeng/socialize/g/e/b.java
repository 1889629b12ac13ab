// Stand-in for Umeng share's Weibo response base under the shrunk name b (com.umeng.socialize.g.e), as
// com.umeng.socialize.media.IWeiboHandler$Response names it; nothing calls a member on it.
package com.umeng.socialize.g.e;

public abstract class b {
}
