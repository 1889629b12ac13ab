/*
 * Declares two nested callback interfaces, Request and Response. Each has one method that takes a
 * single argument of an imported type, and implementers supply the handling.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.g.e.a;
import com.umeng.socialize.g.e.b;

public abstract interface IWeiboHandler
{
  /**
   * Callback interface; implementers receive an incoming request object of type a through the single
   * method a.
   */
  public abstract interface Request
  {
    public abstract void a(a request);
  }

  /**
   * Callback interface; implementers receive a response object of type b through the single method
   * a.
   */
  public abstract interface Response
  {
    public abstract void a(b response);
  }
}
