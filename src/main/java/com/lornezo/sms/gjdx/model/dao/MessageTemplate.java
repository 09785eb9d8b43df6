/*
 * Plain greenDAO entity holding a key and two text fields; MessageTemplateDao reads and writes it,
 * building it through the three-argument constructor.
 */
package com.lornezo.sms.gjdx.model.dao;

import org.greenrobot.greendao.annotation.*;

/** A message template of one call type (0 come, 1 out, 2 miss, 3 refuse). */
@Entity
public class MessageTemplate {
    /**
     * Long, not long, so the key can stay null until an insert hands back the row id SQLite
     * assigned.
     */
    @Id(autoincrement = true)
    private Long id;
    private String type, content;

    public MessageTemplate(Long id, String type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }

    public MessageTemplate() {}

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
