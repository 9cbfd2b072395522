/*
 * Sends no SMS: it passes the request's sender, destination and URI-encoded body as query
 * parameters of a single HTTP request to the /mo/test path under the configured base URL.
 */
package sms;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import config.ApiConfig;
import net.HttpClient2;

public final class DummySmsSender implements SmsSender
{
  @Override
  public final void send(Context context, SmsRequest request)
  {
    String body = Uri.encode(request.getBody());

    Log.i("Dummy", "Send Dummy MO: " + request);

    HttpClient2 httpClient = new HttpClient2();

    String url = ApiConfig.getInstance().getBaseUrl() + "/mo/test?";
    url += "submit=true";
    url += "&oa=" + request.getSender();
    url += "&da=" + request.getDestination();
    // sessionId, command and tariff are always sent with empty values.
    url += "&sessionId=";
    url += "&command=";
    url += "&tariff=";
    url += "&msg=" + body;

    httpClient.request(url);
  }
}
