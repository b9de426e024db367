// Stand-in for the dual-SIM SDK's wire writer (obfuscated velnevel, JCE/TARS encoding): each
// field is a head (tag and type) and its value; numbers take the smallest type that holds them.
package velnevel;

import java.io.ByteArrayOutputStream;
import java.util.Collection;

public class JceOutputStream {
    static final int BYTE = 0, SHORT = 1, INT = 2, LONG = 3, LIST = 9, STRUCT_BEGIN = 10, STRUCT_END = 11, ZERO = 12;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private String encoding = "UTF-8";

    public JceOutputStream(byte unused) {
    }

    public void setServerEncoding(String encoding) {
        // The encoding is kept but never used, as no strings are written here, unlike the library,
        // which encodes strings with it.
        this.encoding = encoding;
    }

    void head(int type, int tag) {
        if (tag < 15) {
            out.write((tag << 4) | type);
        } else {
            out.write(0xF0 | type);
            out.write(tag);
        }
    }

    public void write(long v, int tag) {
        if (v == 0) {
            head(ZERO, tag);
        } else if (v >= Byte.MIN_VALUE && v <= Byte.MAX_VALUE) {
            head(BYTE, tag);
            out.write((int) v);
        } else if (v >= Short.MIN_VALUE && v <= Short.MAX_VALUE) {
            head(SHORT, tag);
            bytes(v, 2);
        } else if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
            head(INT, tag);
            bytes(v, 4);
        } else {
            head(LONG, tag);
            bytes(v, 8);
        }
    }

    public void write(int v, int tag) {
        write((long) v, tag);
    }

    public void write(Collection<? extends JceStruct> list, int tag) {
        head(LIST, tag);
        write(list.size(), 0);
        for (JceStruct item : list) {
            head(STRUCT_BEGIN, 0);
            item.writeTo(this);
            head(STRUCT_END, 0);
        }
    }

    private void bytes(long v, int n) {
        for (int i = n - 1; i >= 0; i--) out.write((int) (v >> (8 * i)));
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
