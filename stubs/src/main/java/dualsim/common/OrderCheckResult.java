// Stand-in for the Tencent TMS dual-SIM / king card SDK (dualsim.common): no operator service is
// reachable here; the result of an order check, by default "not a king card".
package dualsim.common;

public class OrderCheckResult {
    public int errCode;
    public int errorCode;
    public boolean isKingCard;
    /** 1 when the card is a king card. */
    public int kingcard;
    public String stateTag;
    public String phoneNum;
    public String requestParamValue;
}
