/*
 * Carries one outgoing SMS's destination, sender and body plus a retry count, which
 * SchedulerHandler raises before each resend and checks against RetryConfig's limit.
 */
package sms;

final class SmsRequest
{
  private String sender;
  private String body;
  private String destination;
  /**
   * Starts at 0 and counts retries, not sends, so with the defaults it is 3 on the fourth send.
   */
  private Integer attempts;

  public SmsRequest(String destination, String sender, String body)
  {
    this.destination = destination;
    this.sender = sender;
    this.body = body;
    this.attempts = 0;
  }

  public final String getDestination()
  {
    return this.destination;
  }

  public final String getSender()
  {
    return this.sender;
  }

  public final String getBody()
  {
    return body;
  }
  
  public final Integer getAttempts()
  {
    return this.attempts;
  }
  
  public final void incrementAttempts()
  {
    this.attempts++;
  }
}
