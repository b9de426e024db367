// Stand-in for the dual-SIM SDK's wire reader (obfuscated velnevel, JCE/TARS encoding): finds a
// field by its tag, skipping the fields before it, and reads numbers and lists of structs.
package velnevel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class JceInputStream {
    private final ByteBuffer buf;
    private String encoding = "UTF-8";
    private int type;

    public JceInputStream(byte[] data) {
        buf = ByteBuffer.wrap(data);
    }

    /**
     * The encoding is kept but never used, since no strings are read here, unlike the library,
     * which decodes strings with it.
     */
    public void setServerEncoding(String encoding) {
        this.encoding = encoding;
    }

    private int readHead() {
        int b = buf.get() & 0xFF;
        type = b & 0x0F;
        int tag = b >> 4;
        return tag == 15 ? buf.get() & 0xFF : tag;
    }

    /** Moves to the field with this tag within the current struct; false (and back) if it has none. */
    private boolean skipToTag(int tag) {
        while (buf.hasRemaining()) {
            int start = buf.position();
            int t = readHead();
            if (type == JceOutputStream.STRUCT_END || t > tag) {
                buf.position(start);
                return false;
            }
            if (t == tag) {
                return true;
            }
            skipField(type);
        }
        return false;
    }

    private void skipField(int type) {
        switch (type) {
            case 0: buf.get(); break;
            case 1: buf.getShort(); break;
            case 2: case 4: buf.getInt(); break;
            case 3: case 5: buf.getLong(); break;
            case 6: skip(buf.get() & 0xFF); break;
            case 7: skip(buf.getInt()); break;
            case 8: {
                int n = 2 * (int) readNumber(0);
                for (int i = 0; i < n; i++) { readHead(); skipField(this.type); }
                break;
            }
            case 9: {
                int n = (int) readNumber(0);
                for (int i = 0; i < n; i++) { readHead(); skipField(this.type); }
                break;
            }
            case 10: skipToStructEnd(); break;
            case 13: { buf.get(); int n = (int) readNumber(0); skip(n); break; }
            default: break;
        }
    }

    private void skip(int n) {
        buf.position(buf.position() + n);
    }

    private void skipToStructEnd() {
        while (true) {
            readHead();
            if (type == JceOutputStream.STRUCT_END) return;
            skipField(type);
        }
    }

    private long readNumber(long def) {
        readHead();
        switch (type) {
            case JceOutputStream.ZERO: return 0;
            case JceOutputStream.BYTE: return buf.get();
            case JceOutputStream.SHORT: return buf.getShort();
            case JceOutputStream.INT: return buf.getInt();
            case JceOutputStream.LONG: return buf.getLong();
            default: throw new IllegalStateException("not a number: type " + type);
        }
    }

    private long read(long def, int tag, boolean required, boolean unused) {
        if (!skipToTag(tag)) {
            // A missing required field throws IllegalStateException here, where the JCE library
            // throws its own decode exception.
            if (required) throw new IllegalStateException("required field " + tag + " missing");
            return def;
        }
        buf.position(buf.position() - (tag < 15 ? 1 : 2));
        return readNumber(def);
    }

    public int read(int def, int tag, boolean required) {
        return (int) read((long) def, tag, required, false);
    }

    public long read(long def, int tag, boolean required) {
        return read(def, tag, required, false);
    }

    /** Reads a list of structs of the kind the given list's first element is. */
    public Object read(Object proto, int tag, boolean required) {
        if (!skipToTag(tag)) {
            if (required) throw new IllegalStateException("required field " + tag + " missing");
            return null;
        }
        // Only lists of structs are read here; the library's read also takes numbers, strings,
        // maps and arrays, chosen by the proto's type.
        if (type != JceOutputStream.LIST) throw new IllegalStateException("not a list: type " + type);
        Class<?> kind = ((List<?>) proto).get(0).getClass();
        int n = (int) readNumber(0);
        ArrayList<Object> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            readHead();
            try {
                JceStruct item = (JceStruct) kind.getDeclaredConstructor().newInstance();
                item.readFrom(this);
                skipToStructEnd();
                list.add(item);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return list;
    }
}
