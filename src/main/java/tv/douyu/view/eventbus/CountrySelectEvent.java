/*
 * Carries the selected list position as a public, mutable int.
 */
package tv.douyu.view.eventbus;

public class CountrySelectEvent {
    public CountrySelectEvent(int position) {
        this.position = position;
    }

    public int position;


}
