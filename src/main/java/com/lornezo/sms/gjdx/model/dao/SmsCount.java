/*
 * greenDAO entity with a nullable Long key and two String fields, username and password, read and
 * written by SmsCountDao.
 */
package com.lornezo.sms.gjdx.model.dao;

import org.greenrobot.greendao.annotation.*;

/** The 106-channel account (row 1). */
@Entity
public class SmsCount {
    @Id(autoincrement = true)
    private Long id;
    /**
     * Both values go to TEXT columns as given; the DAO applies no transformation to them.
     */
    private String username, password;

    public SmsCount(Long id, String username, String password) {
        this.id = id;
        this.username = username;
        this.password = password;
    }

    public SmsCount() {}

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
