/*
 * Holds one banner record as plain mutable state: a background id, title and URL, a picture's id,
 * name and URL, a link URL, an index, a display flag and three row counters. Each accessor reads
 * or writes its field directly with no checks, so values are whatever the caller or a parser set.
 * Unset ints stay 0, the flag stays false and the strings stay null.
 */
package com.telsarel.honghelogisticsclient.data.entity;

/**
 * Unlike the other entity classes beside it, it does not implement Serializable, so it cannot go
 * through Java object serialization as it stands.
 */
public class Banner {

    private int BgId;
    private String BgTitle;
    private String BgUrl;
    private int PicID;
    private String PicName;
    private String PicUrl;
    private String LinkUrl;
    private int BgIndex;
    /**
     * The getter for this flag is named isIsDisplay and the setter setIsDisplay, following the
     * field name exactly as written.
     */
    private boolean IsDisplay;
    private int RowCnt;
    private int RowNo;
    private int RowState;

    public int getBgId() {
        return BgId;
    }

    public void setBgId(int BgId) {
        this.BgId = BgId;
    }

    public String getBgTitle() {
        return BgTitle;
    }

    public void setBgTitle(String BgTitle) {
        this.BgTitle = BgTitle;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String BgUrl) {
        this.BgUrl = BgUrl;
    }

    public int getPicID() {
        return PicID;
    }

    public void setPicID(int PicID) {
        this.PicID = PicID;
    }

    public String getPicName() {
        return PicName;
    }

    public void setPicName(String PicName) {
        this.PicName = PicName;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public int getBgIndex() {
        return BgIndex;
    }

    public void setBgIndex(int BgIndex) {
        this.BgIndex = BgIndex;
    }

    public boolean isIsDisplay() {
        return IsDisplay;
    }

    public void setIsDisplay(boolean IsDisplay) {
        this.IsDisplay = IsDisplay;
    }

    public int getRowCnt() {
        return RowCnt;
    }

    public void setRowCnt(int RowCnt) {
        this.RowCnt = RowCnt;
    }

    public int getRowNo() {
        return RowNo;
    }

    public void setRowNo(int RowNo) {
        this.RowNo = RowNo;
    }

    public int getRowState() {
        return RowState;
    }

    public void setRowState(int RowState) {
        this.RowState = RowState;
    }

    @Override
    public String toString() {
        // Lists all twelve fields in declaration order and wraps string values in single quotes,
        // so a null string prints as 'null' inside the quotes.
        return "Banner{" +
                "BgId=" + BgId +
                ", BgTitle='" + BgTitle + '\'' +
                ", BgUrl='" + BgUrl + '\'' +
                ", PicID=" + PicID +
                ", PicName='" + PicName + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                ", LinkUrl='" + LinkUrl + '\'' +
                ", BgIndex=" + BgIndex +
                ", IsDisplay=" + IsDisplay +
                ", RowCnt=" + RowCnt +
                ", RowNo=" + RowNo +
                ", RowState=" + RowState +
                '}';
    }
}
