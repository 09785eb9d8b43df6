package com.lornezo.sms.gjdx.model.dao;

import org.greenrobot.greendao.annotation.*;

/** The repeat cycle (row 1): how often one number may get a text. */
@Entity
public class RepeatMode {
    @Id(autoincrement = true)
    private Long id;
    /**
     * The cycle is stored as a single text value in row 1.
     */
    private String type;

    /**
     * A null id means the row has not been inserted yet.
     */
    public RepeatMode(Long id, String type) {
        this.id = id;
        this.type = type;
    }

    public RepeatMode() {}

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
