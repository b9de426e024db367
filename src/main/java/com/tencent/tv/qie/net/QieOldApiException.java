/*
 * Checked exception carrying an optional message and nothing else.
 */
package com.tencent.tv.qie.net;

public class QieOldApiException extends Exception{
    public QieOldApiException() {
        super();
    }

    public QieOldApiException(String msg) {
        super(msg);
    }
}
