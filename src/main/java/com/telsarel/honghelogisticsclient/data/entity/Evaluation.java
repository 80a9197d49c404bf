/*
 * Carries one evaluation of a task: the task number, a client number, a level, the text, a score
 * and a list of image entries, all as directly readable and writable fields. The nested
 * EvaluationBean holds one image path per entry. Both classes are Serializable, so the whole
 * object and its list can be serialized as long as the list's own class is serializable.
 */
package com.telsarel.honghelogisticsclient.data.entity;

import java.io.Serializable;
import java.util.List;

public class Evaluation implements Serializable {

    private String Task_Num;
    private int Client_Num;
    private int Level;
    private String EvaluationContent;
    private int Score;
    private List<EvaluationBean> list;

    public String getTask_Num() {
        return Task_Num;
    }

    public void setTask_Num(String Task_Num) {
        this.Task_Num = Task_Num;
    }

    public int getClient_Num() {
        return Client_Num;
    }

    public void setClient_Num(int Client_Num) {
        this.Client_Num = Client_Num;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public String getEvaluationContent() {
        return EvaluationContent;
    }

    public void setEvaluationContent(String EvaluationContent) {
        this.EvaluationContent = EvaluationContent;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public List<EvaluationBean> getList() {
        return list;
    }

    public void setList(List<EvaluationBean> list) {
        this.list = list;
    }

    public static class EvaluationBean implements Serializable {

        private String ImagePath;

        /**
         * The accessors named PicUrl read and write the ImagePath field, so anything that maps by
         * field name sees ImagePath, not PicUrl.
         */
        public String getPicUrl() {
            return ImagePath;
        }

        public void setPicUrl(String ImagePath) {
            this.ImagePath = ImagePath;
        }
    }
}
