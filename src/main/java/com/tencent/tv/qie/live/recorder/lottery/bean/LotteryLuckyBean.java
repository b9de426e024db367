/*
 * Describes one lottery winner. uid, nickname and level are public fields, while avatar, the
 * address details and winner_client sit behind getters and setters. Their snake_case names match
 * the field names, so bean-property mapping uses the same keys. The nested WinnerAddressBean
 * groups the winner's contact and payment fields.
 */
package com.tencent.tv.qie.live.recorder.lottery.bean;

import java.io.Serializable;

public class LotteryLuckyBean implements Serializable {
    public String uid;
    public String nickname;
    /**
     * Held as a String, so callers must parse it to compare levels numerically.
     */
    public String level;
    private String avatar;
    /**
     * Stays null unless it is set, so readers of getWinner_address_info must handle null.
     */
    private WinnerAddressBean winner_address_info;
    private int winner_client;

    public String getAvatar() {
        return this.avatar;
    }

    public WinnerAddressBean getWinner_address_info() {
        return this.winner_address_info;
    }

    public int getWinner_client() {
        return this.winner_client;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setWinner_address_info(WinnerAddressBean winner_address_info) {
        this.winner_address_info = winner_address_info;
    }

    public void setWinner_client(int winner_client) {
        this.winner_client = winner_client;
    }

    /**
     * This type must implement Serializable because LotteryLuckyBean holds it in a field. Java
     * serialization of a winner would otherwise throw NotSerializableException.
     */
    public static class WinnerAddressBean implements Serializable {
        private String address;
        private String alipay_account;
        private String name;
        private String phone;
        private String wechat_account;

        public String getAddress() {
            return this.address;
        }

        public String getAlipay_account() {
            return this.alipay_account;
        }

        public String getName() {
            return this.name;
        }

        public String getPhone() {
            return this.phone;
        }

        public String getWechat_account() {
            return this.wechat_account;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAlipay_account(String alipay_account) {
            this.alipay_account = alipay_account;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setWechat_account(String wechat_account) {
            this.wechat_account = wechat_account;
        }
    }
}
