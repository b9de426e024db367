/*
 * Response message holding a result code, a list of ResultItem entries and a timestamp, serialized
 * as tags 0, 1 and 2 by readFrom and writeTo and printed through StructPrinter. A new instance
 * holds Constants2.ResultCode.DEFAULT, a null list and 0 until readFrom fills it.
 */
package velnevel;

import java.util.ArrayList;

public final class ResponseData extends JceStruct implements Cloneable {

    public int code;

    public ArrayList<ResultItem> results;

    public long timeStamp;

    public ResponseData() {
        code = Constants2.ResultCode.DEFAULT;

        results = null;

        timeStamp = 0l;
    }

    static int counter = 0;
    private static final boolean assertionsOff = true;

    /**
     * Holds one blank ResultItem and is passed to the reader for tag 1 in place of the current
     * list; all instances share it.
     */
    static ArrayList<ResultItem> defaultItems = new ArrayList<ResultItem>();

    static {
        ResultItem defaultResultItem = new ResultItem();
        defaultItems.add(defaultResultItem);
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        final StructPrinter so = new StructPrinter(sb, level);
        so.print(code, "");
        so.print(this.results, "vResult");
        so.print(timeStamp, "timeStamp");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        final StructPrinter so = new StructPrinter(sb, level);
        so.print(code, true);
        so.print(results, true);
        so.print(timeStamp, false);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ResponseData other = (ResponseData) o;
        return ValueEquals.equal(code, other.code) && ValueEquals.equal(results, other.results) && ValueEquals.equal(
                timeStamp, other.timeStamp);
    }

    @Override
    public final Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // assertionsOff is true, so a CloneNotSupportedException makes clone return null
            // without calling Assertions.fail.
            if (!assertionsOff) {
                Assertions.fail();
            }
        }

        return o;
    }

    @Override
    public final int hashCode() {
        // Every instance hashes to 0; the exception is thrown and caught only to print a stack
        // trace.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Each field is read with its current value and false for its tag, using the same tag
        // numbers as writeTo.
        code = jceInputStream.read(code, 0, false);
        results = (ArrayList<ResultItem>) jceInputStream.read(defaultItems, 1, false);
        timeStamp = jceInputStream.read(timeStamp, 2, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(code, 0);
        ArrayList<ResultItem> results = this.results;
        // A null list writes no tag 1 at all.
        if (results != null) {
            jceOutputStream.write(results, 1);
        }
        jceOutputStream.write(timeStamp, 2);
    }
}
