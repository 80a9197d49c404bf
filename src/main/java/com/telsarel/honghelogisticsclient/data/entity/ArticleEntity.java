/*
 * Carries one article's id, title, summary, picture URL and publish time, with the time kept as a
 * String.
 */
package com.telsarel.honghelogisticsclient.data.entity;

import java.io.Serializable;

/**
 * 宣传动态
 */
public class ArticleEntity implements Serializable {

    private int Id;
    private String Title;
    private String Summary;
    private String PicUrl;
    private String PublishTime;
}
