/*
 * greenDAO entity with a nullable Long key and one text field, built by Msg106SwitchDao through
 * the two-argument constructor.
 */
package com.lornezo.sms.gjdx.model.dao;

import org.greenrobot.greendao.annotation.*;

/** The 106-channel switch (row 1): on/off. */
@Entity
public class Msg106Switch {
    @Id(autoincrement = true)
    private Long id;
    /**
     * Kept as a String, not a boolean, and stored in a TEXT column.
     */
    private String state;

    public Msg106Switch(Long id, String state) {
        this.id = id;
        this.state = state;
    }

    public Msg106Switch() {}

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
}
