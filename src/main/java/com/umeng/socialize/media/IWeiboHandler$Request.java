package com.umeng.socialize.media;

import com.umeng.socialize.g.e.a;

/**
 * Callback interface; implementers receive an incoming request object of type a through the single
 * method a.
 */
public abstract interface IWeiboHandler$Request
{
  public abstract void a(a request);
}
