/*
 * Abstract unit of work whose subclasses supply the body of execute().
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

abstract class BaseTask
{
  public abstract void execute();
}
