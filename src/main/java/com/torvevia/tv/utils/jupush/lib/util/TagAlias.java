/*
 * Describes one tag or alias request: an action code, the caller's sequence number, and either a
 * tag set or an alias. isTagOperation records which constructor built it.
 */
package com.torvevia.tv.utils.jupush.lib.util;

import java.util.Set;

class TagAlias {
    public int action;
    public int sequence;
    public Set<String> tags;
    public String alias;
    public boolean isTagOperation;

    /**
     * Action codes stored in action; nothing in this class interprets them.
     */
    public static final int ACTION_ADD = 1;

    public static final int ACTION_SET = 2;

    public static final int ACTION_DELETE = 3;

    public static final int ACTION_CLEAN = 4;

    public static final int ACTION_GET = 5;

    /**
     * Tag form: alias stays null and isTagOperation is true.
     */
    public TagAlias(int action,Set<String> tags,int sequence){
        this.action = action;
        this.sequence = sequence;
        this.tags = tags;
        this.isTagOperation = true;
    }

    /**
     * Alias form: tags stays null and isTagOperation is false.
     */
    public TagAlias(int action,String alias,int sequence){
        this.action = action;
        this.sequence = sequence;
        this.alias = alias;
        this.isTagOperation = false;
    }

    public int getAction() {
        return action;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isTagOperation() {
        return isTagOperation;
    }

    public int getSequence() {
        return sequence;
    }

    public Set<String> getTags() {
        return tags;
    }
}
