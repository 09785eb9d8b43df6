/*
 * greenDAO entity of a key plus two text fields, type and time, read and written by
 * RefuseComeTimeDao.
 */
package com.lornezo.sms.gjdx.model.dao;

import org.greenrobot.greendao.annotation.*;

/** One end of the refuse window: type start/end, time "HH : mm". */
@Entity
public class RefuseComeTime {
    @Id(autoincrement = true)
    private Long id;
    /**
     * Both values are plain Strings; nothing here checks that type is start or end, or that time
     * fits a format.
     */
    private String type, time;

    public RefuseComeTime(Long id, String type, String time) {
        this.id = id;
        this.type = type;
        this.time = time;
    }

    public RefuseComeTime() {}

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
