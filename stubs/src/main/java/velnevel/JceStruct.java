// Stand-in for the dual-SIM SDK's wire struct base (obfuscated velnevel, a JCE/TARS struct): a
// struct reads and writes its fields by tag and prints them.
package velnevel;

import java.io.Serializable;

public abstract class JceStruct implements Serializable {
    /** Resets the struct before it is read again; nothing kept here. */
    public void recyle() {
    }

    public abstract void readFrom(JceInputStream in);

    public abstract void writeTo(JceOutputStream out);

    public void display(StringBuilder sb, int level) {
    }

    public void displaySimple(StringBuilder sb, int level) {
    }
}
