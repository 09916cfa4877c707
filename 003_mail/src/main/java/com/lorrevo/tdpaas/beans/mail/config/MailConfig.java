package com.lorrevo.tdpaas.beans.mail.config;

import com.lorrevo.tdpaas.beans.mail.common.MailServerType;

/**
 * 邮件配置接口声明
 *
 */
public interface MailConfig {
    /**
     * 服务器地址
     *
     * @return 邮服务器地址
     */
    String serverAddress();

    /**
     * 本地地址
     *
     * @return 本地地址
     */
    String localAddress();

    /**
     * 端口
     *
     * @return 端口
     */
    Integer port();

    /**
     * 是否使用SSL
     *
     * @return true为使用SSL，false为非SSL
     */
    Boolean ssl();

    /**
     * 获取用户名
     *
     * @return 用户名
     */
    String username();

    /**
     * 获取密码
     *
     * @return 密码
     */
    String password();

    /**
     * 获取邮件服务类型
     *
     * @return 服务类型，参考MailServerType
     */
    MailServerType serverType();

    /**
     * copy一份
     *
     * @return 配置副本
     */
    MailConfig copy();
}
