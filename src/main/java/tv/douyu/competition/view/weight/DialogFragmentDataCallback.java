/*
 * Host-side contract for CommentInputDialog: it supplies the draft text shown when the dialog
 * opens and receives the text sent as a comment or a reply.
 */
package tv.douyu.competition.view.weight;

public interface DialogFragmentDataCallback {
     String getCommentText();

     void sendComment(String text);

     void sendReply(String text);
}
