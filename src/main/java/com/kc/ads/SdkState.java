/*
 * Process-wide singleton holding two object sets, an SdkConfig reference and strings decrypted
 * once in the constructor.
 */
package com.kc.ads;

import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@Keep
public final class SdkState {

    public static final SdkState instance = new SdkState();

    public final HashSet<Object> primarySet = new HashSet<>();
    public final HashSet<Object> secondarySet = new HashSet<>();
    /**
     * The wrapper makes single adds and reads thread-safe, but iterating over the list still needs
     * a manual synchronized block on it.
     */
    public final List<String> decodedValues = Collections.synchronizedList(new ArrayList<>());
    public String decodedValue;
    public SdkConfig callback;

    public SdkState() {
        // Any decryption failure is swallowed. Depending on which call threw, decodedValue may
        // stay null and decodedValues may be only partly filled.
        try {
            decodedValue = CipherUtil.decrypt("F686689BB8B16AAB6A337783476ECBDD00E9789D51E7E6DCAAD57E6D172A201155FFAB147B9200601406D3C5EB67127B");
            decodedValues.add(CipherUtil.decrypt("CF16D7C409442D5043CAAB5E482AF347"));
            decodedValues.add(CipherUtil.decrypt("917D546F1EEFC5756AE36A48E447EC12"));
            decodedValues.add(CipherUtil.decrypt("D380B4E678C59CE14E8147F8750731CD30470B1E1FE7878DE8D29CF374BFF540"));
            decodedValues.add(CipherUtil.decrypt("90E3E72B49807255FD1B01716CB6BB9C3680F706561F9D3D2ED991B4A54916D6"));
        } catch (Exception e) {
        }
    }

}
