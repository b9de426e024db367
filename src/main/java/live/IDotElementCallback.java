/*
 * Single-method callback through which an implementer supplies a JSONObject on request.
 */
package live;

import org.json.JSONObject;

public interface IDotElementCallback {

    JSONObject onGetDotElement();
}
