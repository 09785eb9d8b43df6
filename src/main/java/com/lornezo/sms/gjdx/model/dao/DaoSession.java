/*
 * Holds one DAO per entity for one database. Each DAO is built from the DaoConfig that DaoMaster
 * registered for its class, with the identity scope the session was opened with. Each DAO is also
 * registered under its entity class so the base session's generic entity calls reach it. The
 * getters return these same instances for the session's lifetime.
 */
package com.lornezo.sms.gjdx.model.dao;

import java.util.Map;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** Session of DAOs: one DAO per entity, each with its own copy of the config and identity scope. */
public class DaoSession extends AbstractDaoSession {
    private final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap;
    private final IdentityScopeType type;
    private final PayTypeDao payTypeDao;
    private final RepeatModeDao repeatModeDao;
    private final BlackListDao blackListDao;
    private final MessageTemplateDao messageTemplateDao;
    private final CurrentTemplateDaoDao currentTemplateDaoDao;
    private final Msg106SwitchDao msg106SwitchDao;
    private final RefuseComeMsgDao refuseComeMsgDao;
    private final RefuseComeTimeDao refuseComeTimeDao;
    private final SmsCountDao smsCountDao;
    private final SendRecordDao sendRecordDao;

    /**
     * type and daoConfigMap are assigned before the first config call, which reads both.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        this.daoConfigMap = daoConfigMap;
        this.type = type;
        payTypeDao = add(PayType.class, new PayTypeDao(config(PayTypeDao.class), this));
        repeatModeDao = add(RepeatMode.class, new RepeatModeDao(config(RepeatModeDao.class), this));
        blackListDao = add(BlackList.class, new BlackListDao(config(BlackListDao.class), this));
        messageTemplateDao = add(MessageTemplate.class, new MessageTemplateDao(config(MessageTemplateDao.class), this));
        currentTemplateDaoDao = add(CurrentTemplateDao.class, new CurrentTemplateDaoDao(config(CurrentTemplateDaoDao.class), this));
        msg106SwitchDao = add(Msg106Switch.class, new Msg106SwitchDao(config(Msg106SwitchDao.class), this));
        refuseComeMsgDao = add(RefuseComeMsg.class, new RefuseComeMsgDao(config(RefuseComeMsgDao.class), this));
        refuseComeTimeDao = add(RefuseComeTime.class, new RefuseComeTimeDao(config(RefuseComeTimeDao.class), this));
        smsCountDao = add(SmsCount.class, new SmsCountDao(config(SmsCountDao.class), this));
        sendRecordDao = add(SendRecord.class, new SendRecordDao(config(SendRecordDao.class), this));
    }

    private DaoConfig config(Class<? extends AbstractDao<?, ?>> daoClass) {
        // The map is shared with DaoMaster and other sessions; cloning keeps this session's
        // identity scope from changing theirs. Every DAO class used here must have been registered
        // in DaoMaster, or the map has no entry for it.
        DaoConfig daoConfig = daoConfigMap.get(daoClass).clone();
        daoConfig.initIdentityScope(type);
        return daoConfig;
    }

    private <T, D extends AbstractDao<T, ?>> D add(Class<T> entityClass, D dao) {
        // Registering maps the entity class to its DAO, so base session methods given an entity
        // find the right DAO.
        registerDao(entityClass, dao);
        return dao;
    }

    /** Clears the identity scope of every DAO. */
    public void clear() {
        // detachAll empties each DAO's cache of loaded entities; rows in the database are
        // untouched, and later loads build fresh objects.
        for (AbstractDao<?, ?> dao : getAllDaos()) dao.detachAll();
    }

    public PayTypeDao getPayTypeDao() { return payTypeDao; }
    public RepeatModeDao getRepeatModeDao() { return repeatModeDao; }
    public BlackListDao getBlackListDao() { return blackListDao; }
    public MessageTemplateDao getMessageTemplateDao() { return messageTemplateDao; }
    public CurrentTemplateDaoDao getCurrentTemplateDaoDao() { return currentTemplateDaoDao; }
    public Msg106SwitchDao getMsg106SwitchDao() { return msg106SwitchDao; }
    public RefuseComeMsgDao getRefuseComeMsgDao() { return refuseComeMsgDao; }
    public RefuseComeTimeDao getRefuseComeTimeDao() { return refuseComeTimeDao; }
    public SmsCountDao getSmsCountDao() { return smsCountDao; }
    public SendRecordDao getSendRecordDao() { return sendRecordDao; }
}
