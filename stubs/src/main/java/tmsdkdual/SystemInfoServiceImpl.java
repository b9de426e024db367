// Stand-in for the Tencent TMS dual-SIM SDK internals (tmsdkdual): no operator service is reachable
// here; the SDK's system information service.
package tmsdkdual;

public class SystemInfoServiceImpl implements SystemInfoService {
}
