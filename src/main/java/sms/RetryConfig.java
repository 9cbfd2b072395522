/*
 * Holds how many retries SchedulerHandler allows per SMS and the delay in milliseconds before each
 * retry, defaulting to 3 retries and 3000 ms.
 */
package sms;

public final class RetryConfig
{
  private static final Integer defaultRetryLimit = 3;
  private static final Long defaultRetryDelay = 3000L;

  private Integer retryLimit;
  private Long retryDelay;

  public RetryConfig()
  {
    this.retryLimit = defaultRetryLimit;
    this.retryDelay = defaultRetryDelay;
  }

  /**
   * Must not be set to null: SchedulerHandler unboxes both values in its retry branch.
   */
  public final void setRetryLimit(Integer retryLimit)
  {
    this.retryLimit = retryLimit;
  }

  public final void setRetryDelay(Long retryDelay)
  {
    this.retryDelay = retryDelay;
  }

  public final Integer getRetryLimit()
  {
    return retryLimit;
  }

  public final Long getRetryDelay()
  {
    return retryDelay;
  }
}
