// Stand-in for the Tencent TMS dual-SIM SDK internals (tmsdkdual): no operator service is reachable
// here; a named preference store of the SDK.
package tmsdkdual;

public interface PreferenceService {
}
