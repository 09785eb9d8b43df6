package com.lornezo.sms.gjdx.model.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** The text chosen for one kind of call (come/out/miss). */
@Entity
public class CurrentTemplateDao {
    @Id(autoincrement = true)
    private Long id;
    private String type;
    private String content;

    public CurrentTemplateDao(Long id, String type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }

    public CurrentTemplateDao() {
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

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
