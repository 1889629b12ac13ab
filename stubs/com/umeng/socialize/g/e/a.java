// Stand-in for Umeng share's Weibo request base under the shrunk name a (com.umeng.socialize.g.e), as
// com.umeng.socialize.media.IWeiboHandler$Request names it; nothing calls a member on it.
package com.umeng.socialize.g.e;

public abstract class a {
}
