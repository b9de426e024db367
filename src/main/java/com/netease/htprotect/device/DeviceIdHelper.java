/*
 * Resolves one device identifier string for the process. It probes the platform version, the build
 * manufacturer, brand, product and display fields, several string values fetched through
 * PackageUtils.callStringMethod, a file check and installed packages, then hands the Context to
 * the one reader class that cascade selects. The result is computed under a lock and kept in two
 * volatile static fields, so once a call completes, later calls return the cached value without
 * probing again. Every literal it compares against passes through decodeString first, and the
 * small predicate methods wrap single checks that the main cascade also spells out inline.
 */
package com.netease.htprotect.device;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

public final class DeviceIdHelper {
    /**
     * Evaluated once at class load; API 29 is Android 10 and API 26 is Android 8.0, and the
     * cascade pairs most vendor tests with the API 29 flag.
     */
    private static final boolean isQOrLater = Build.VERSION.SDK_INT >= 29;

    private static final boolean isPOrLater = Build.VERSION.SDK_INT >= 28;

    private static final boolean isOOrLater = Build.VERSION.SDK_INT >= 26;

    /**
     * Raw level kept for the thresholds the flags do not cover: 21, 23, 30, 31 and 32.
     */
    private static final int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Snapshots of the build fields; matchesManufacturerOrBrand compares against both manufacturer
     * and brand.
     */
    private static final String manufacturer = Build.MANUFACTURER;

    private static final String brand = Build.BRAND;

    /**
     * Only used in an upper-cased prefix test, so a literal compared against it must itself be
     * upper case to match.
     */
    private static final String product = Build.PRODUCT;

    /**
     * Written before initialized inside the lock; because both fields are volatile, a thread that
     * reads initialized as true also sees this value.
     */
    private static volatile String cachedId = null;

    /**
     * Set only after cachedId is assigned, so the unlocked fast path never returns a half-finished
     * result.
     */
    private static volatile boolean initialized = false;

    /**
     * Resolves the vendor-specific device identifier once and caches it.
     * Must not be called on the main thread.
     */
    public static String getDeviceId(Context context) {
        // Fast path without taking the lock once a previous call has finished.
        if (initialized) {
            return cachedId;
        } else {
            // The lock is the PackageUtils class object, so this block also excludes any other
            // code that synchronises on that same class.
            synchronized (PackageUtils.class){
                // Re-checked because another thread may have completed the lookup while this one
                // waited for the lock.
                if (initialized){
                    return cachedId;
                }
                // The main-thread guard throws before anything is cached, so initialized stays
                // false and a later call from a worker thread still performs the lookup.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new IllegalArgumentException(decodeString(new char[]{},""));
                }
                // Default result, kept whenever the branch that is reached assigns nothing, for
                // example the file branch below API 31.
                String id = decodeString(new char[]{},"");
                // The file check takes priority over every vendor test; when it succeeds, the
                // whole else cascade is skipped and only API 31 or later queries the provider.
                if (PackageUtils.fileExists(decodeString(new char[]{},""))) {
                    if (sdkVersion >= 31){
                        id = ProviderLookup.queryProvider(context);
                    }
                }else {
                    // A non-empty value here becomes the identifier directly; it is fetched a
                    // second time, with its name produced by StringDecoder.decodeString instead of
                    // the local decoder.
                    if (!TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""))){
                        id = PackageUtils.callStringMethod(StringDecoder.decodeString(new char[]{},""),"");
                    }else {
                        if (matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                && isQOrLater){
                            id = DeviceIdReader.getDeviceId(context);
                        }else {
                            // From here the cascade follows one pattern: each condition is true
                            // when the device is not the vendor being tested, so control descends,
                            // and false when that vendor matched on a new enough platform, which
                            // runs the reader in the matching else. Trace: the condition is false,
                            // and SystemIdReader runs, only when the vendor matches or the
                            // property is non-empty, the level is at least 30, and hasPropertyB is
                            // false.
                            if (!matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                    && TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""))
                                    || sdkVersion < 30
                                    || hasPropertyB()){
                                // False when either vendor matches, or when hasPropertyB or the
                                // fetched property is non-empty; ServiceIdReader then runs.
                                if (!matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                        && !matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                        && (!hasPropertyB() && TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),"")))){
                                    // Because of the trailing or, this is false only on API 29 or
                                    // later with one of the three vendors matching, which selects
                                    // ShellIdReader.
                                    if (!matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                            && !matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                            && !matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                            || !isQOrLater){
                                        // The display test upper-cases Build.DISPLAY before the
                                        // contains check; on API 29 or later a vendor or display
                                        // match selects PropertyLookup.
                                        if (!matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                && !matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                && !Build.DISPLAY.toUpperCase().contains(decodeString(new char[]{},""))
                                                || !isQOrLater){
                                            if (matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                    && isQOrLater){
                                                id = PropertyIdReader.readId(context);
                                            }else if (!matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                    && !matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                    && !matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                    && !product.toUpperCase().startsWith(decodeString(new char[]{},""))
                                                    && TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""))
                                                    || sdkVersion < 21){
                                                // When this test fails, the else-if below decides
                                                // between the readers nested under it and
                                                // ProviderIdReader.
                                                if (matchesManufacturerOrBrand(decodeString(new char[]{},"")) && isQOrLater){
                                                    id = OaidHelper.getOaid(context);
                                                }else if (!matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                        && TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""))
                                                        || !isOOrLater){
                                                    // A false result means one of four vendors matched
                                                    // or the property is set, on API 23 or later, and
                                                    // the reflective reader is used.
                                                    if (!matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                            && !matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                            && !matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                            && !matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                            && TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""))
                                                            || sdkVersion < 23){
                                                        if (matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                                && isQOrLater){
                                                            id = VendorServiceIdReader.readId(context);
                                                        }else if (!TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""))
                                                                && isQOrLater){
                                                            id = PropertyTriggeredIdReader.readId(context);
                                                        }else if (!matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                                && !matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                                || !isQOrLater){
                                                            if (matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                                    && isQOrLater){
                                                                id = OaidSettingsReader.getOaid(context);
                                                            }else if (matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                                    && isQOrLater){
                                                                id = AlternateVendorIdReader.readId(context);
                                                            }else {
                                                                // Fetched once and tested for emptiness before the
                                                                // case-insensitive comparison.
                                                                String propertyValue = PackageUtils.callStringMethod(decodeString(new char[]{},""),"");
                                                                if (!TextUtils.isEmpty(propertyValue)
                                                                        && propertyValue.equalsIgnoreCase(decodeString(new char[]{},""))
                                                                        && isQOrLater){
                                                                    id = KeyguardIdReader.getIdFromKeyguard(context);
                                                                }else if (TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""))
                                                                        && !matchesManufacturerOrBrand(decodeString(new char[]{},""))
                                                                        || sdkVersion < 32){
                                                                    // A substring match on the fetched value plus API 23
                                                                    // or later is required; otherwise id keeps the
                                                                    // default from above.
                                                                    if (PackageUtils.callStringMethod(decodeString(new char[]{},""),"").contains(decodeString(new char[]{},""))
                                                                            && sdkVersion >= 23){
                                                                        id = BinderStringReader.queryValue(context);
                                                                    }
                                                                }else {
                                                                    id = SettingIdReader.readId(context);
                                                                }
                                                            }
                                                        }else {
                                                            id = OaidServiceHelper.getOaidFromService(context);
                                                        }
                                                    }else {
                                                        id = ReflectiveIdReader.getIdByReflection(context);
                                                    }
                                                }else {
                                                    id = ProviderIdReader.getIdFromProvider(context);
                                                }
                                            }else {
                                                // If either of the first two packages is installed,
                                                // ServiceStringQuery is used; otherwise
                                                // ComponentQuery runs only when its own package is
                                                // present, and id otherwise stays the default.
                                                if (!PackageUtils.hasPackage(context,ServiceStringQuery.decodeChars(new char[]{},""))
                                                        && !PackageUtils.hasPackage(context,ServiceStringQuery.decodeChars(new char[]{},""))){
                                                    if (PackageUtils.hasPackage(context,ComponentQuery.decodeChars(new char[]{},""))){
                                                        id = ComponentQuery.queryService(context);
                                                    }
                                                }else {
                                                    id = ServiceStringQuery.queryService(context);
                                                }
                                            }
                                        }else {
                                            // The singleton supplies both the reader and the key
                                            // it reads with.
                                            PropertyLookup propertyLookup = PropertyLookup.getInstance();
                                            id = propertyLookup.readProperty(context, propertyLookup.key);
                                        }
                                    }else {
                                        id = ShellIdReader.readId(context);
                                    }
                                }else {
                                    id = ServiceIdReader.readIdFromService(context);
                                }
                            }else {
                                id = SystemIdReader.readId(context);
                            }
                        }
                    }
                }
                // TextUtils.isEmpty treats null as empty, so a null or empty reader result is
                // replaced by the decoded fallback before caching.
                if (TextUtils.isEmpty(id)) {
                    cachedId = decodeString(new char[]{},"");
                } else {
                    cachedId = id;
                }
                initialized = true;
            }
        }
        return cachedId;
    }

    // Decodes an obfuscated string in place using the given key.
    private static String decodeString(char[] chars, String key) {
        int keyLength = key.length();
        for (int i = 0; i < chars.length; i++) {
            // Wide characters keep their high byte; only the low byte of the matching key
            // character is mixed in.
            if (chars[i] > 255){
                int value = chars[i];
                int keyChar = key.charAt(i % keyLength);
                int keyByte = keyChar & 255;
                int mixed = value ^ keyByte;
                chars[i] = (char) (mixed & '\uffff');
                continue;
            }
            int current = chars[i];

            // An 8-bit right rotation by one bit, for example 0x03 becomes 0x81.
            int rotated = (current << 7 | current >> 1) & 255;
            // By Java precedence this is ((rotated + i) & 255) ^ i; for rotated 0xFF and i 1 the
            // sum wraps to 0 and the result is 1.
            int offset = (rotated + i & 255 ^ i) & 255;
            int shifted = (offset + 97) & 255;
            // The two masked halves share no bits, so the XOR acts as an OR and this is another
            // right rotation by one.
            int mixedBits = (shifted << 7) & 255 ^ shifted >> 1 & 255;
            // Subtraction can go negative and the mask wraps it, for example 0 - 159 gives -159,
            // and -159 & 255 is 97.
            int subtracted = (mixedBits & 255) - 159 & 255;
            // Rotation by three bits, combining a left shift by five with a right shift by three.
            int rotatedBack = (subtracted << 5 & 255 | subtracted >> 3 & 255) & 255;
            // Key characters are reused cyclically by position, and only their low byte takes
            // part.
            int keyValue = key.charAt(i % keyLength) & 255;
            int result = rotatedBack ^ keyValue;
            chars[i] = (char) (result & 255);
        }

        return new String(chars);
    }
    private static boolean isVendorA() {
        return matchesManufacturerOrBrand(decodeString(new char[]{},""));
    }
    /**
     * A null or empty candidate never matches, and a device matches when either its manufacturer
     * or its brand equals the value, ignoring case.
     */
    private static boolean matchesManufacturerOrBrand(String value) {
        if (value != null && !value.isEmpty()) {
            return value.equalsIgnoreCase(manufacturer) || value.equalsIgnoreCase(brand);
        } else {
            return false;
        }
    }
    private static boolean isVendorB() {
        return matchesManufacturerOrBrand(decodeString(new char[]{},""));
    }

    /**
     * Same display test as in the cascade; because Build.DISPLAY is upper-cased first, a literal
     * containing lower-case letters can never match.
     */
    private static boolean isVendorOrDisplayMatch() {
        return matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || Build.DISPLAY.toUpperCase().contains(decodeString(new char[]{},""));
    }

    private static boolean isVendorC() {
        return matchesManufacturerOrBrand(decodeString(new char[]{},""));
    }
    private static boolean isVendorD() {
        return matchesManufacturerOrBrand(decodeString(new char[]{},""));
    }
    private static boolean isVendorE() {
        return matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || matchesManufacturerOrBrand(decodeString(new char[]{},""));
    }
    private static boolean isVendorF() {
        return matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || matchesManufacturerOrBrand(decodeString(new char[]{},""));
    }
    /**
     * True when either the vendor matches or the fetched property is non-empty; this is the same
     * or used in the cascade's tests.
     */
    private static boolean isVendorOrCarrierSet() {
        return matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || !TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""));
    }
    private static boolean hasPropertyA() {
        return !TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""));
    }
    private static boolean hasPropertyB() {
        return !TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""));
    }
    private static boolean isVendorG() {
        return matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || matchesManufacturerOrBrand(decodeString(new char[]{},""));
    }
    /**
     * Mirrors the cascade's test before the provider reader, but in positive form: any of three
     * vendors, the upper-cased product prefix, or a non-empty property.
     */
    private static boolean isVendorOrProductPrefix() {
        return matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || product.toUpperCase().startsWith(decodeString(new char[]{},""))
                || !TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""));
    }
    private static boolean isVendorOrPropertyH() {
        return matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || !TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""));
    }
    private static boolean hasPropertyC() {
        return !TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""));
    }
    private static boolean isVendorOrPrefixOrProperty() {
        return matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || matchesManufacturerOrBrand(decodeString(new char[]{},""))
                || !TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""));
    }
    private static boolean isVendorI() {
        return matchesManufacturerOrBrand(decodeString(new char[]{},""));
    }
    private static boolean hasPropertyD() {
        return !TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""));
    }
    /**
     * Checks for a substring in the fetched value itself, not merely that it is non-empty.
     */
    private static boolean propertyContainsValue() {
        return PackageUtils.callStringMethod(decodeString(new char[]{},""),"").contains(decodeString(new char[]{},""));
    }
    private static boolean hasPropertyOrVendorJ() {
        return !TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""))
                || matchesManufacturerOrBrand(decodeString(new char[]{},""));
    }
    private static boolean isVendorK() {
        return matchesManufacturerOrBrand(decodeString(new char[]{},""));
    }
    /**
     * The emptiness check runs first, so the case-insensitive comparison only sees a non-empty
     * value.
     */
    private static boolean propertyEqualsVendor() {
        String value = PackageUtils.callStringMethod(decodeString(new char[]{},""),"");
        return !TextUtils.isEmpty(value)
                && value.equalsIgnoreCase(decodeString(new char[]{},""));
    }
    private static boolean hasPropertyE() {
        return !TextUtils.isEmpty(PackageUtils.callStringMethod(decodeString(new char[]{},""),""));
    }
    /**
     * Performs the same kind of file-existence check that gives the top of the cascade its
     * priority.
     */
    private static boolean checkPropertyFlag() {
        return PackageUtils.fileExists(decodeString(new char[]{},""));
    }
}
