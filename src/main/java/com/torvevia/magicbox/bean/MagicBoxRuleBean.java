package com.torvevia.magicbox.bean;

import java.io.Serializable;

/**
 * Answer of the magic box statement request; the rule page itself is a web page.
 */
public class MagicBoxRuleBean implements Serializable {
}
