/*
 * Carries a selected position; the only constructor always replaces the -1 initializer with its
 * argument.
 */
package tv.douyu.view.eventbus;

public class CompetitionChannelSelectedEvent {


    private int position = -1;

    public int getPosition() {
        return position;
    }

    public CompetitionChannelSelectedEvent(int pos) {
        this.position = pos;
    }
}
