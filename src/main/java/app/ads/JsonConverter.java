/*
 * Turns an object into a JSONObject, or throws JSONException.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConverter {
  JSONObject toJson(Object object) throws JSONException;
}
