package com.lorrevo.tdpaas.beans.mail.send;

import com.lorrevo.tdpaas.beans.mail.config.MailConfig;

/**
 * 发送者支持自定义邮件配置类
 *
 * @see MailSender
 */
public interface ConfigurableMailSender extends MailSender {
    /**
     * 配置邮件配置类
     *
     * @param config 配置类
     */
    void setConfig(MailConfig config);
}
