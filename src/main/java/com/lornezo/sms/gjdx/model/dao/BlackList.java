/*
 * greenDAO entity for one number on the blacklist, stored in BLACK_LIST by BlackListDao.
 */
package com.lornezo.sms.gjdx.model.dao;

import org.greenrobot.greendao.annotation.*;

/** A blacklisted phone number. */
@Entity
public class BlackList {
    /**
     * A null id before insert lets the database assign one, which is then written back.
     */
    @Id(autoincrement = true)
    private Long id;
    private String number;

    public BlackList(Long id, String number) {
        this.id = id;
        this.number = number;
    }

    public BlackList() {}

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
}
