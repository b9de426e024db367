// Stand-in for the dual-SIM SDK's struct printer (obfuscated velnevel): writes fields, one per
// line with their names, or simply separated by "|".
package velnevel;

import java.util.Collection;

public class StructPrinter {
    private final StringBuilder sb;
    private final int level;

    public StructPrinter(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private void line(String name, Object value) {
        for (int i = 0; i < level; i++) sb.append('\t');
        sb.append(name).append(": ").append(value).append('\n');
    }

    private void simple(Object value, boolean more) {
        sb.append(value);
        if (more) sb.append('|');
    }

    public void print(int v, String name) { line(name, v); }

    public void print(long v, String name) { line(name, v); }

    public void print(Collection<?> v, String name) { line(name, v); }

    public void print(int v, boolean more) { simple(v, more); }

    public void print(long v, boolean more) { simple(v, more); }

    public void print(Collection<?> v, boolean more) { simple(v, more); }
}
