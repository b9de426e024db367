/*
 * Callback interface that hands a map of string key-value parameters to its implementer.
 */
package live.callback;

import java.util.Map;

public interface IQosCallback {

    void callback(Map<String,String> params);
}
