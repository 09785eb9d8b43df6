/*
 * greenDAO entity of a key and two text fields, stored by PayTypeDao in the order id, type,
 * updateTime.
 */
package com.lornezo.sms.gjdx.model.dao;

import org.greenrobot.greendao.annotation.*;

/** The membership plan (row 1): type month/quarter/year/free, updateTime the plan's stamp in millis. */
@Entity
public class PayType {
    @Id(autoincrement = true)
    private Long id;
    /**
     * updateTime is a String, so a millisecond stamp has to go through Long.parseLong before any
     * arithmetic on it.
     */
    private String type, updateTime;

    public PayType(Long id, String type, String updateTime) {
        this.id = id;
        this.type = type;
        this.updateTime = updateTime;
    }

    public PayType() {}

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
}
