/*
 * Provides static helpers for signing request URLs and a factory for the incoming-SMS receiver.
 * buildSignedUrl adds client type, version and a timestamp in seconds to the params, appends each
 * non-sig param to the URL, then hashes the sorted non-blank pairs plus the secret with md5Hex and
 * appends the result as sig. createReceiver returns SmsReceiver on SDK 4 and above, falling back
 * to LegacySmsReceiver.
 */
package sms;

import android.content.BroadcastReceiver;
import android.os.Handler;

import config.ApiConfig;
import app.log.LogFacade;
import app.url.UrlBuilder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class SmsHelper
{
  private Handler handler;
  private Set<String> senderWhitelist;
  private int sdkVersion;

  /**
   * Leaves sdkVersion at 0, so createReceiver here always builds a LegacySmsReceiver.
   */
  public SmsHelper()
  {
  }

  public SmsHelper(int sdkVersion, Handler handler, Set<String> senderWhitelist)
  {
    this.sdkVersion = sdkVersion;
    this.handler = handler;
    this.senderWhitelist = senderWhitelist;
  }

  public static String buildSignedUrl(String baseUrl, Map<String, String> params, String secret)
  {
    UrlBuilder urlBuilder = new UrlBuilder(baseUrl);
    String val;

    if(params == null) {
      // The three client params below are put into the caller's map when one is passed.
      params = new HashMap<String, String>();
    }

    // Add client-type, client-version, and timestamp params
    // These will be added to the signature
    params.put("client-type", "android");
    params.put("client-version", ApiConfig.getInstance().getClientVersion());
    params.put("timestamp", "" + (System.currentTimeMillis()/1000));

    // This section will be sorted, then MD5'd
    Map<String,String> queryMap = new TreeMap<String,String>();

    for (Map.Entry<String, String> entry : params.entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      // A caller-supplied sig is left out of both the URL and the signature input.
      if (!key.equals("sig")) {
        if (value == null) value = "";
        // Blank values still go into the URL but are left out of the signed string; null becomes
        // an empty string first.
        if (!value.trim().equals("")) queryMap.put(key, value);

        // Add to our url builder as well.
        urlBuilder.appendParam(key, value);
      }
    }

    // Build the signature input from the sorted key/value pairs
    StringBuilder builder = new StringBuilder();
    for (Map.Entry<String, String> entry: queryMap.entrySet()) {
      String key = entry.getKey();
      val = entry.getValue();
      // Pairs are joined in key order with no separators, so a=1 and b=2 contribute a1b2 before
      // the secret is appended.
      builder.append(key).append(val);
    }

    // Append the shared secret
    builder.append(secret);

    // getBytes uses the platform default charset for the signature input.
    String sig = md5Hex(builder.toString().getBytes());

    // Add the signature param
    urlBuilder.appendParam("sig", sig);

    return urlBuilder.toString();
  }

  /**
   * Returns the MD5 digest as 32 lowercase hex characters, null for null input, or an empty string
   * if MD5 is unavailable.
   */
  public static String md5Hex(byte[] bytes)
  {
    if (bytes == null) return null;

    StringBuffer md5StrBuff = new StringBuffer();
    try {
      MessageDigest digest;
      digest = MessageDigest.getInstance("MD5");

      String hex;
      digest.update(bytes);
      byte[] digestBytes = digest.digest();
      for (int i = 0; i < digestBytes.length; i++) {
        // Masking with 0xFF stops negative bytes sign-extending, and a single digit such as a is
        // padded to 0a.
        hex = Integer.toHexString(0xFF & digestBytes[i]);
        while (hex.length() < 2) hex = "0" + hex;
        md5StrBuff.append(hex);
      }
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

    return md5StrBuff.toString();
  }

  public final BroadcastReceiver createReceiver()
  {
    BroadcastReceiver newReceiver;

    if (sdkVersion >= 4) {
      try {
        // Try and load the regular one.
        newReceiver = new SmsReceiver(handler, senderWhitelist);
      } catch (VerifyError e) {
        LogFacade.debug("Sms Receiver", e.toString());
        // Otherwise we're going to use our legacy object.
        newReceiver = new LegacySmsReceiver(handler, senderWhitelist);
      }
    }
    else {
      newReceiver = new LegacySmsReceiver(handler, senderWhitelist);
    }
    return newReceiver;
  }
}
