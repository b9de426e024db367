/*
 * Mutable holder for one title string, set in the constructor or later.
 */
package tv.douyu.main;

public class Title {

    private String title;

    public Title(String title) {

        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
