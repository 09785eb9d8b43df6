/*
 * greenDAO entity for one sent-text row: a nullable Long key and three Strings, number, time and
 * content, kept by SendRecordDao in that order.
 */
package com.lornezo.sms.gjdx.model.dao;

import org.greenrobot.greendao.annotation.*;

/** One text the app sent: number, time as DateUtil.getDate(), content. */
@Entity
public class SendRecord {
    @Id(autoincrement = true)
    private Long id;
    /**
     * time is a String, so sorting by it as text is chronological only if its format puts larger
     * units first and uses fixed widths.
     */
    private String number, time, content;

    public SendRecord(Long id, String number, String time, String content) {
        this.id = id;
        this.number = number;
        this.time = time;
        this.content = content;
    }

    public SendRecord() {}

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
