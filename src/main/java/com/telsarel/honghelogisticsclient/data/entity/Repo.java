/*
 * Holds four public string fields for an image URI, a name, a language and a description.
 */
package com.telsarel.honghelogisticsclient.data.entity;

import java.io.Serializable;

public class Repo implements Serializable
{
    public String imageuri;
    public String name;
    public String language;
    public String description;

}
