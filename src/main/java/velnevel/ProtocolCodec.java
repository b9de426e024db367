/*
 * Converts JceStruct objects to and from byte arrays using UTF-8 for strings. fromBytes resets and
 * fills the instance it is given and returns that same instance, or null when either argument is
 * null or reading throws.
 */
package velnevel;

public final class ProtocolCodec {

    public static <T extends JceStruct> T fromBytes(final byte[] data, final T json) {
        if (data != null && json != null) {
            try {
                json.recyle();
                final JceInputStream stream = new JceInputStream(data);
                stream.setServerEncoding("UTF-8");
                json.readFrom(stream);

                return json;
            } catch (Exception ex) {
                return null;
            }
        }

        return null;
    }

    public static byte[] toBytes(final JceStruct json) {
        final JceOutputStream so = new JceOutputStream((byte) 0);
        so.setServerEncoding("UTF-8");
        json.writeTo(so);

        return so.toByteArray();
    }
}
