/*
 * Holds one logged-in contact: contact and client ids and names, phone, password, avatar and a
 * remember-password flag. UserService stores a list of these as JSON in preferences and matches
 * entries by Contact_Phone or Contact_ID.
 */
package com.telsarel.honghelogisticsclient.data.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {

    /**
     * deleteUserId in UserService compares its argument against this value.
     */
    private int Contact_ID;
    private String Contact_Name;
    private String Contact_Phone;
    /**
     * Plain text; it is included in the JSON history that UserService saves and in the toString
     * output.
     */
    private String PassWord;
    private String Avatar;
    private int Client_ID;
    private String Client_Name;
    /**
     * The field keeps the is prefix while its accessors are isRememberPassword and
     * setRememberPassword, so a field-based mapper such as the Gson instance in UserService sees
     * the name isRememberPassword.
     */
    private boolean isRememberPassword;// 是否记住密码

    public int getContact_ID() {
        return Contact_ID;
    }

    public void setContact_ID(int contact_ID) {
        Contact_ID = contact_ID;
    }

    public String getContact_Name() {
        return Contact_Name;
    }

    public void setContact_Name(String contact_Name) {
        Contact_Name = contact_Name;
    }

    public String getContact_Phone() {
        return Contact_Phone;
    }

    public void setContact_Phone(String contact_Phone) {
        Contact_Phone = contact_Phone;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getClient_ID() {
        return Client_ID;
    }

    public void setClient_ID(int client_ID) {
        Client_ID = client_ID;
    }

    public String getClient_Name() {
        return Client_Name;
    }

    public void setClient_Name(String client_Name) {
        Client_Name = client_Name;
    }

    public boolean isRememberPassword() {
        return isRememberPassword;
    }

    public void setRememberPassword(boolean rememberPassword) {
        isRememberPassword = rememberPassword;
    }

    @Override
    public String toString() {
        return "UserEntity{" +
                "Contact_ID=" + Contact_ID +
                ", Contact_Name='" + Contact_Name + '\'' +
                ", Contact_Phone='" + Contact_Phone + '\'' +
                ", PassWord='" + PassWord + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", Client_ID=" + Client_ID +
                ", Client_Name='" + Client_Name + '\'' +
                ", isRememberPassword=" + isRememberPassword +
                '}';
    }
}
