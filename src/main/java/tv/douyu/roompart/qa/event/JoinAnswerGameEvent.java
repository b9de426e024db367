/*
 * Field-less event, so only its type carries meaning to a receiver.
 */
package tv.douyu.roompart.qa.event;

/**
 * 参与答题事件
 */
public class JoinAnswerGameEvent {

    public JoinAnswerGameEvent(){

    }
}
