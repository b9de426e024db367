/*
 * Serializable holder of a match id, a count and a status; toString prints them in the order
 * status, num, match_id.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class AdKingGuessBean implements Serializable {
    public int match_id;
    public int num;
    public int status;

    @Override
    public String toString() {
        return "AdKingGuessBean{status=" + this.status + ", num=" + this.num + ", match_id=" + this.match_id + '}';
    }
}
