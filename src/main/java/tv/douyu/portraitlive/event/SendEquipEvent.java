/*
 * Carries a pid string and a current page number to subscribers.
 */
package tv.douyu.portraitlive.event;

public class SendEquipEvent {

    public String pid;
    public int currentPage;

    public SendEquipEvent(String pid,int currentPage){
        this.pid = pid;
        this.currentPage = currentPage;
    }

}
