package com.lornezo.sms.gjdx.model.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** Session of DAOs: one DAO per entity, sharing the identity scope (greenDAO generated shape). */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig payTypeDaoConfig;
    private final DaoConfig repeatModeDaoConfig;
    private final DaoConfig blackListDaoConfig;
    private final DaoConfig messageTemplateDaoConfig;
    private final DaoConfig currentTemplateDaoDaoConfig;
    private final DaoConfig msg106SwitchDaoConfig;
    private final DaoConfig refuseComeMsgDaoConfig;
    private final DaoConfig refuseComeTimeDaoConfig;
    private final DaoConfig smsCountDaoConfig;
    private final DaoConfig sendRecordDaoConfig;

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

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        payTypeDaoConfig = daoConfigMap.get(PayTypeDao.class).clone();
        payTypeDaoConfig.initIdentityScope(type);

        repeatModeDaoConfig = daoConfigMap.get(RepeatModeDao.class).clone();
        repeatModeDaoConfig.initIdentityScope(type);

        blackListDaoConfig = daoConfigMap.get(BlackListDao.class).clone();
        blackListDaoConfig.initIdentityScope(type);

        messageTemplateDaoConfig = daoConfigMap.get(MessageTemplateDao.class).clone();
        messageTemplateDaoConfig.initIdentityScope(type);

        currentTemplateDaoDaoConfig = daoConfigMap.get(CurrentTemplateDaoDao.class).clone();
        currentTemplateDaoDaoConfig.initIdentityScope(type);

        msg106SwitchDaoConfig = daoConfigMap.get(Msg106SwitchDao.class).clone();
        msg106SwitchDaoConfig.initIdentityScope(type);

        refuseComeMsgDaoConfig = daoConfigMap.get(RefuseComeMsgDao.class).clone();
        refuseComeMsgDaoConfig.initIdentityScope(type);

        refuseComeTimeDaoConfig = daoConfigMap.get(RefuseComeTimeDao.class).clone();
        refuseComeTimeDaoConfig.initIdentityScope(type);

        smsCountDaoConfig = daoConfigMap.get(SmsCountDao.class).clone();
        smsCountDaoConfig.initIdentityScope(type);

        sendRecordDaoConfig = daoConfigMap.get(SendRecordDao.class).clone();
        sendRecordDaoConfig.initIdentityScope(type);

        payTypeDao = new PayTypeDao(payTypeDaoConfig, this);
        repeatModeDao = new RepeatModeDao(repeatModeDaoConfig, this);
        blackListDao = new BlackListDao(blackListDaoConfig, this);
        messageTemplateDao = new MessageTemplateDao(messageTemplateDaoConfig, this);
        currentTemplateDaoDao = new CurrentTemplateDaoDao(currentTemplateDaoDaoConfig, this);
        msg106SwitchDao = new Msg106SwitchDao(msg106SwitchDaoConfig, this);
        refuseComeMsgDao = new RefuseComeMsgDao(refuseComeMsgDaoConfig, this);
        refuseComeTimeDao = new RefuseComeTimeDao(refuseComeTimeDaoConfig, this);
        smsCountDao = new SmsCountDao(smsCountDaoConfig, this);
        sendRecordDao = new SendRecordDao(sendRecordDaoConfig, this);

        registerDao(PayType.class, payTypeDao);
        registerDao(RepeatMode.class, repeatModeDao);
        registerDao(BlackList.class, blackListDao);
        registerDao(MessageTemplate.class, messageTemplateDao);
        registerDao(CurrentTemplateDao.class, currentTemplateDaoDao);
        registerDao(Msg106Switch.class, msg106SwitchDao);
        registerDao(RefuseComeMsg.class, refuseComeMsgDao);
        registerDao(RefuseComeTime.class, refuseComeTimeDao);
        registerDao(SmsCount.class, smsCountDao);
        registerDao(SendRecord.class, sendRecordDao);
    }

    public void clear() {
        payTypeDaoConfig.clearIdentityScope();
        repeatModeDaoConfig.clearIdentityScope();
        blackListDaoConfig.clearIdentityScope();
        messageTemplateDaoConfig.clearIdentityScope();
        currentTemplateDaoDaoConfig.clearIdentityScope();
        msg106SwitchDaoConfig.clearIdentityScope();
        refuseComeMsgDaoConfig.clearIdentityScope();
        refuseComeTimeDaoConfig.clearIdentityScope();
        smsCountDaoConfig.clearIdentityScope();
        sendRecordDaoConfig.clearIdentityScope();
    }

    public PayTypeDao getPayTypeDao() {
        return payTypeDao;
    }

    public RepeatModeDao getRepeatModeDao() {
        return repeatModeDao;
    }

    public BlackListDao getBlackListDao() {
        return blackListDao;
    }

    public MessageTemplateDao getMessageTemplateDao() {
        return messageTemplateDao;
    }

    public CurrentTemplateDaoDao getCurrentTemplateDaoDao() {
        return currentTemplateDaoDao;
    }

    public Msg106SwitchDao getMsg106SwitchDao() {
        return msg106SwitchDao;
    }

    public RefuseComeMsgDao getRefuseComeMsgDao() {
        return refuseComeMsgDao;
    }

    public RefuseComeTimeDao getRefuseComeTimeDao() {
        return refuseComeTimeDao;
    }

    public SmsCountDao getSmsCountDao() {
        return smsCountDao;
    }

    public SendRecordDao getSendRecordDao() {
        return sendRecordDao;
    }

}
