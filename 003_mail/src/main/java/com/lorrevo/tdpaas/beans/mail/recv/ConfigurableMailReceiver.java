package com.lorrevo.tdpaas.beans.mail.recv;

import com.lorrevo.tdpaas.beans.mail.config.MailConfig;

/**
 * 接收器支持自定义邮件配置类
 *
 * @see MailReceiver
 */
public interface ConfigurableMailReceiver extends MailReceiver {
    /**
     * 配置邮件配置类
     *
     * @param config 配置类
     */
    void setConfig(MailConfig config);
}
