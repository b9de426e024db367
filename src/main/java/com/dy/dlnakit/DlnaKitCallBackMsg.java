/*
 * Bundles one peer's device, protocol string, protocol-validity flag and IP into an object whose
 * fields are set only by the constructor and then read through getters. No method changes them
 * after construction.
 */
package com.dy.dlnakit;

public class DlnaKitCallBackMsg {
    /**
     * Error codes counted from zero, with 0 meaning success. They are package-private, so only
     * code in com.dy.dlnakit can read them.
     */
    public class ErrorCode {
        final static int EC_OK = 0;
        final static int EC_NOT_FOUND_DEVICE = 1;
        final static int EC_PROTOCOL_INVALID = 2;
    }

    public DlnaKitCallBackMsg(Device in_device, String in_peer_protocol, boolean in_protocol_valid, String in_peer_ip){
        _device = in_device;
        _peer_protocol = in_peer_protocol;
        _protocol_valid = in_protocol_valid;
        _peer_ip = in_peer_ip;
    }


    public Device getDevice() {
        return _device;
    }

    public String getPeerIp() {
        return _peer_ip;
    }

    public String getProtocol() {
        return _peer_protocol;
    }

    public boolean isProtocolValid() {
        return _protocol_valid;
    }

    @Override
    public String toString() {
        // _device is dereferenced directly, so a message built with a null device throws
        // NullPointerException here, while null strings simply print as "null".
        return "DlnaKitCallBackMsg{" +
                "  _device=" + _device.toString() +
                ", _peer_protocol='" + _peer_protocol + '\'' +
                ", _protocol_valid=" + _protocol_valid +
                ", _peer_ip='" + _peer_ip + '\'' +
                '}';
    }

    private Device _device;
    private String _peer_protocol;
    private boolean _protocol_valid;
    private String _peer_ip;
}
