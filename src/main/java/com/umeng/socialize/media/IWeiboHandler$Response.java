package com.umeng.socialize.media;

import com.umeng.socialize.g.e.b;

/**
 * Callback interface; implementers receive a response object of type b through the single method
 * a.
 */
public abstract interface IWeiboHandler$Response
{
  public abstract void a(b response);
}
