/*
 * greenDAO entity with a key and two text fields; RefuseComeMsgDao rebuilds it with the
 * three-argument constructor or fills it through the setters.
 */
package com.lornezo.sms.gjdx.model.dao;

import org.greenrobot.greendao.annotation.*;

/** The text sent after a refused call (type refuse). */
@Entity
public class RefuseComeMsg {
    @Id(autoincrement = true)
    private Long id;
    private String type, content;

    public RefuseComeMsg(Long id, String type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }

    /**
     * The no-argument constructor leaves all three fields null.
     */
    public RefuseComeMsg() {}

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
