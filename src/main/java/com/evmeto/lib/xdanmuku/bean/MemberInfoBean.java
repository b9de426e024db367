/*
 * Member account snapshot built as a Response of type MEMBERINFORES. The map constructor passes
 * the raw map to the superclass, sets the type, then lets MessagePack.getmemberInfoBean work on
 * the bean and map. The no-arg constructor only sets the type, so every field stays null until its
 * setter runs. All values, counts and times included, are kept as String, and the accessors read
 * and write fields directly with no parsing or defaults.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MemberInfoBean extends Response implements Serializable {

    /**
     * Stored as text exactly as set; callers that need numbers must parse them and handle null,
     * since no getter here substitutes a default.
     */
    private String  silver;//银粮
    private String  gold;//金粮
    private String  strength;//酬勤
    private String  weight;//鱼翅

    private String  exp;//财富等级
    private String  curr_exp;//会员当前陆地经验值
    private String  level;//会员陆地等级
    private String  up_need;//距离下一等级所需的陆地经验值
    private String  fans_count;//关注人数

    /**
     * The raf-prefixed fields are set one by one with no cross-checks, so a bean may hold some of
     * them and null for the rest.
     */
    private String  fl;//粉丝炼化
    private String  rafst;//层数
    private String  rafst_v2;//总层数
    private String  raft;//当前流程的火箭名
    private String  rafid;//当前流程进度id
    private String  rafgid;//火箭id
    private String  brafsgc;//要发射火箭的人数


    private String  rafstt;//起始时间
    private String  rafnt;//下一个层具体时间

    private String  rafet;//结束时间
    private String  rafgc;//线上人数
    private String  rafmc;//在线人数预测
    private String  rafcc;//充值额度
    private String rafdgc;//赠送鱼翅
    /**
     * Null until setList is called; nothing in this class creates an empty list, so callers must
     * check before iterating.
     */
    private List<ChestRoominBean>  list;


    /**
     * The type is set after super(data) and before the MessagePack call, so that call already sees
     * MEMBERINFORES on the bean.
     */
    public MemberInfoBean(HashMap<String, String> data) {
        super(data);
        mType = Type.MEMBERINFORES;
        MessagePack.getmemberInfoBean(this, data);
    }

    /**
     * For building a bean by hand; every field, the list included, starts null.
     */
    public MemberInfoBean() {
        super();
        mType = Type.MEMBERINFORES;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public List<ChestRoominBean> getList() {
        return list;
    }

    /**
     * Keeps the given reference rather than copying it; passing null clears the list.
     */
    public void setList(List<ChestRoominBean> list) {
        this.list = list;
    }

    public String getSilver() {
        return silver;
    }

    public void setSilver(String silver) {
        this.silver = silver;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getCurr_exp() {
        return curr_exp;
    }

    public void setCurr_exp(String curr_exp) {
        this.curr_exp = curr_exp;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUp_need() {
        return up_need;
    }

    public void setUp_need(String up_need) {
        this.up_need = up_need;
    }

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getRafst() {
        return rafst;
    }

    public void setRafst(String rafst) {
        this.rafst = rafst;
    }

    public String getRafst_v2() {
        return rafst_v2;
    }

    public void setRafst_v2(String rafst_v2) {
        this.rafst_v2 = rafst_v2;
    }

    public String getRaft() {
        return raft;
    }

    public void setRaft(String raft) {
        this.raft = raft;
    }

    public String getRafid() {
        return rafid;
    }

    public void setRafid(String rafid) {
        this.rafid = rafid;
    }

    public String getRafgid() {
        return rafgid;
    }

    public void setRafgid(String rafgid) {
        this.rafgid = rafgid;
    }

    public String getBrafsgc() {
        return brafsgc;
    }

    public void setBrafsgc(String brafsgc) {
        this.brafsgc = brafsgc;
    }

    public String getRafstt() {
        return rafstt;
    }

    public void setRafstt(String rafstt) {
        this.rafstt = rafstt;
    }

    public String getRafnt() {
        return rafnt;
    }

    public void setRafnt(String rafnt) {
        this.rafnt = rafnt;
    }

    public String getRafet() {
        return rafet;
    }

    public void setRafet(String rafet) {
        this.rafet = rafet;
    }

    public String getRafgc() {
        return rafgc;
    }

    public void setRafgc(String rafgc) {
        this.rafgc = rafgc;
    }

    public String getRafmc() {
        return rafmc;
    }

    public void setRafmc(String rafmc) {
        this.rafmc = rafmc;
    }

    public String getRafcc() {
        return rafcc;
    }

    public void setRafcc(String rafcc) {
        this.rafcc = rafcc;
    }

    public String getRafdgc() {
        return rafdgc;
    }

    public void setRafdgc(String rafdgc) {
        this.rafdgc = rafdgc;
    }
}
