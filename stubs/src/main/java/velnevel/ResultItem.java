// Stand-in for the dual-SIM SDK's answer item (obfuscated velnevel): no field of it is read here,
// so it reads and writes none (the reader skips what it holds).
package velnevel;

public final class ResultItem extends JceStruct {
    @Override
    public void readFrom(JceInputStream in) {
    }

    @Override
    public void writeTo(JceOutputStream out) {
    }
}
