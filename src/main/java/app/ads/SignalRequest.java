/*
 * Mutable record of one signal request: what was sent, the signals, and the reply with its
 * headers, code and latency. Every field starts as null or zero until it is set.
 */
package app.ads;

import java.util.Map;

import org.json.JSONObject;

/** A signal request with what was sent and what came back. */
public final class SignalRequest {
  public Request request;
  public JSONObject signals;
  public Response response;

  public static final class Request {
    public String adRequestUrl;
    public String postBody;
    public String baseUrl;
    public JSONObject flags;
  }

  public static final class Response {
    public String body;
    public Map<String, String> headers;
    public int responseCode;
    public long latency;
  }
}
