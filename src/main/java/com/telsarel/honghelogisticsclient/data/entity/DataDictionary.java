package com.telsarel.honghelogisticsclient.data.entity;

import java.io.Serializable;

/**
 * 数据字典: the customer service contact, e.g. Name 客服电话 with its number as Value.
 */
public class DataDictionary implements Serializable {

    private String Name;
    private String Value;

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }
}
