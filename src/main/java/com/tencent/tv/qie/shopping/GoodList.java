/*
 * Holds a list of Good items under the field data.
 */
package com.tencent.tv.qie.shopping;

import java.util.List;

public class GoodList {

    public List<Good> data;

}
