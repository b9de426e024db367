/*
 * Bank details for a user: name, location, card and bank fields. open_bank_id is an int that
 * defaults to 0, and bank is a string-to-string map.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.Map;

public class UserBankInfoBean implements Serializable {
    public String name;
    public String city;
    public String province;
    public String bankcard;
    public int open_bank_id;
    public String open_bank;
    public String ident;
    public Map<String, String> bank;
    public String bankinfo;

}
