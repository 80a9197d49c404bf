/*
 * Holds one message or news item. It has news fields such as id, title, publisher, times,
 * description, content, picture data, hit count and state. It also has message fields for the type
 * and its text, two confirmation flags and two record strings. Each accessor just reads or writes
 * its field, so unset ints are 0, booleans false and references null. The class is Serializable,
 * so every value it holds, including the Object-typed PicLinkUrl, must itself be serializable for
 * the whole object to be.
 */
package com.telsarel.honghelogisticsclient.data.entity;

import java.io.Serializable;

public class MessageEntity implements Serializable {

    private int NewsID;
    private String NewsTitle;
    private int Publisher;
    private String UserName;
    private String PublishTime;
    private String NewsDesc;
    private String NewsContent;
    private String PicName;
    private String PicUrl;
    /**
     * Typed Object, so it holds whatever value a parser or caller put there, and the getter hands
     * it back without conversion; callers must check its type before using it.
     */
    private Object PicLinkUrl;
    private int Hits;
    private String SEODesc;
    private int States;
    private String StatusText;
    private String CreateTime;
    /**
     * Only the values 1 and 2 are named; the setter stores any other int unchanged.
     */
    private int MessageType;//1:反馈提醒，2:货单提醒

    private boolean CStatus;// 货主是否确认

    /**
     * These accessors come before the DStatus field they use, which Java allows because member
     * order does not matter for field access inside a class.
     */
    public boolean isDStatus() {
        return DStatus;
    }

    public void setDStatus(boolean DStatus) {
        this.DStatus = DStatus;
    }

    public boolean isCStatus() {
        return CStatus;
    }

    public void setCStatus(boolean CStatus) {
        this.CStatus = CStatus;
    }

    private boolean DStatus;


    /**
     * Both record fields are plain strings; no format is checked or parsed here.
     */
    private String DriverRecord;
    private String CustomerRecord;

    public String getDriverRecord() {
        return DriverRecord;
    }

    public void setDriverRecord(String driverRecord) {
        DriverRecord = driverRecord;
    }

    public String getCustomerRecord() {
        return CustomerRecord;
    }

    public void setCustomerRecord(String customerRecord) {
        CustomerRecord = customerRecord;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    /**
     * Display text set separately from MessageType; the setters do not keep the number and its
     * text in step.
     */
    private String MessageTypeText;

    public String getMessageTypeText() {
        return MessageTypeText;
    }

    public void setMessageTypeText(String messageTypeText) {
        MessageTypeText = messageTypeText;
    }

    public int getNewsID() {
        return NewsID;
    }

    public void setNewsID(int NewsID) {
        this.NewsID = NewsID;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String NewsTitle) {
        this.NewsTitle = NewsTitle;
    }

    public int getPublisher() {
        return Publisher;
    }

    public void setPublisher(int Publisher) {
        this.Publisher = Publisher;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public String getNewsDesc() {
        return NewsDesc;
    }

    public void setNewsDesc(String NewsDesc) {
        this.NewsDesc = NewsDesc;
    }

    public String getNewsContent() {
        return NewsContent;
    }

    public void setNewsContent(String NewsContent) {
        this.NewsContent = NewsContent;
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

    public Object getPicLinkUrl() {
        return PicLinkUrl;
    }

    public void setPicLinkUrl(Object PicLinkUrl) {
        this.PicLinkUrl = PicLinkUrl;
    }

    public int getHits() {
        return Hits;
    }

    public void setHits(int Hits) {
        this.Hits = Hits;
    }

    public String getSEODesc() {
        return SEODesc;
    }

    public void setSEODesc(String SEODesc) {
        this.SEODesc = SEODesc;
    }

    public int getStates() {
        return States;
    }

    public void setStates(int States) {
        this.States = States;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String StatusText) {
        this.StatusText = StatusText;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    /**
     * Prints only the news fields up to CreateTime. MessageType, MessageTypeText, CStatus,
     * DStatus, DriverRecord and CustomerRecord do not appear in the output.
     */
    @Override
    public String toString() {
        return "MessageEntity{" +
                "NewsID=" + NewsID +
                ", NewsTitle='" + NewsTitle + '\'' +
                ", Publisher=" + Publisher +
                ", UserName='" + UserName + '\'' +
                ", PublishTime='" + PublishTime + '\'' +
                ", NewsDesc='" + NewsDesc + '\'' +
                ", NewsContent='" + NewsContent + '\'' +
                ", PicName='" + PicName + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                ", PicLinkUrl=" + PicLinkUrl +
                ", Hits=" + Hits +
                ", SEODesc='" + SEODesc + '\'' +
                ", States=" + States +
                ", StatusText='" + StatusText + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                '}';
    }
}
