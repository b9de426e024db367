package com.tencent.tv.qie.live.recorder.guess;

import java.io.Serializable;

import tv.douyu.guess.mvc.bean.GuessOptionBean;

/**
 * The option an anchor picked to settle a guess, with the guess it belongs to. option is null
 * until one is picked.
 */
public class GuessOptionInfo implements Serializable {
    public String subjectTitle;
    public String subjectId;
    public GuessOptionBean option;
}
