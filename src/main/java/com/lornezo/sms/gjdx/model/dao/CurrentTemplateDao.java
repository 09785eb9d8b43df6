/*
 * greenDAO entity holding a type string and the chosen content for it, stored in
 * CURRENT_TEMPLATE_DAO by CurrentTemplateDaoDao.
 */
package com.lornezo.sms.gjdx.model.dao;

import org.greenrobot.greendao.annotation.*;

/** The text chosen for one kind of call (come/out/miss). */
@Entity
public class CurrentTemplateDao {
    @Id(autoincrement = true)
    private Long id;
    /**
     * Nothing here keeps type unique, so several rows can share one type.
     */
    private String type, content;

    public CurrentTemplateDao(Long id, String type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }

    public CurrentTemplateDao() {}

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
