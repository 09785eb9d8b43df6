package com.lornezo.sms.gjdx.model.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** The membership plan (row 1): type month/quarter/year/free, updateTime the plan's stamp in millis. */
@Entity
public class PayType {
    @Id(autoincrement = true)
    private Long id;
    private String type;
    private String updateTime;

    public PayType(Long id, String type, String updateTime) {
        this.id = id;
        this.type = type;
        this.updateTime = updateTime;
    }

    public PayType() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
