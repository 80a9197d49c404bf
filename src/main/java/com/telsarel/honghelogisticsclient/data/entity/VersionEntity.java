/*
 * Holds one app version record: a number, an int version, a file path, an update date, a version
 * code string and a version name, each readable and writable without checks.
 */
package com.telsarel.honghelogisticsclient.data.entity;

import java.io.Serializable;

public class VersionEntity implements Serializable {

    private int Number;
    /**
     * Versions is an int while VersionCode is a String; nothing here relates the two.
     */
    private int Versions;
    private String FilePath;
    private String UpdateDate;
    private String VersionCode;
    private String VersionsName;

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public int getVersions() {
        return Versions;
    }

    public void setVersions(int Versions) {
        this.Versions = Versions;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String VersionCode) {
        this.VersionCode = VersionCode;
    }

    /**
     * These accessors are named VersionName but read and write the field VersionsName, so a
     * field-based mapper sees VersionsName.
     */
    public String getVersionName() {
        return VersionsName;
    }

    public void setVersionName(String versionName) {
        VersionsName = versionName;
    }

    @Override
    public String toString() {
        // Omits VersionsName and wraps the int Versions in quotes like the strings; for example,
        // Versions 3 prints as Versions='3'.
        return "VersionEntity{" +
                "Number=" + Number +
                ", Versions='" + Versions + '\'' +
                ", FilePath='" + FilePath + '\'' +
                ", UpdateDate='" + UpdateDate + '\'' +
                ", VersionCode='" + VersionCode + '\'' +
                '}';
    }
}
