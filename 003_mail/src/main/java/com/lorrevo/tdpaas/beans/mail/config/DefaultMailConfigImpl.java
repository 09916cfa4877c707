package com.lorrevo.tdpaas.beans.mail.config;

import com.lorrevo.tdpaas.beans.mail.common.MailServerType;

/**
 * 默认邮件配置实现类
 *
 */
public class DefaultMailConfigImpl implements MailConfig {
    /**
     * 邮件服务器地址
     */
    private final String serverAddress;
    /**
     * 本地服务器地址
     */
    private final String localAddress;
    /**
     * 用户名
     */
    private final String username;
    /**
     * 密码
     */
    private final String password;
    /**
     * 端口号
     */
    private final Integer port;
    /**
     * 是否使用SSL
     */
    private final Boolean ssl;
    /**
     * 邮件服务类型
     */
    private final MailServerType serverType;

    /**
     * 构造函数
     *
     * @param serverAddress 服务器地址
     * @param localAddress  本地地址
     * @param username      用户名
     * @param password      密码
     * @param port          端口
     * @param ssl           是否使用SSL
     * @param serverType    邮件服务类型，参考MailServerType
     */
    public DefaultMailConfigImpl(String serverAddress, String localAddress, String username, String password, Integer port, Boolean ssl, String serverType) {
        this.serverAddress = serverAddress;
        this.localAddress = localAddress;
        this.username = username;
        this.password = password;
        this.port = port;
        this.ssl = ssl;
        // The name must match SMTP, POP3 or IMAP exactly, including case. Any other string throws
        // IllegalArgumentException, and null throws NullPointerException.
        this.serverType = MailServerType.valueOf(serverType);
    }

    /**
     * 获取邮件服务器地址
     *
     * @return 邮件服务器地址
     */
    @Override
    public String serverAddress() {
        return serverAddress;
    }

    /**
     * 获取本地服务器地址
     *
     * @return 本地地址
     */
    @Override
    public String localAddress() {
        return localAddress;
    }

    /**
     * 获取用户名
     *
     * @return 用户名
     */
    @Override
    public String username() {
        return username;
    }

    /**
     * 获取密码
     *
     * @return 密码
     */
    @Override
    public String password() {
        return password;
    }

    /**
     * 获取端口
     *
     * @return 端口
     */
    @Override
    public Integer port() {
        return port;
    }

    /**
     * 是否使用SSL
     *
     * @return true为使用SSL，false为非SSL
     */
    @Override
    public Boolean ssl() {
        return ssl;
    }

    /**
     * 获取邮件服务类型
     *
     * @return 邮件服务类型，参考MailServerType
     */
    @Override
    public MailServerType serverType() {
        return serverType;
    }

    /**
     * Passes serverType.name() back to the constructor, so valueOf always accepts it. The other
     * fields are handed over unchanged.
     */
    @Override
    public MailConfig copy() {
        return new DefaultMailConfigImpl(serverAddress, localAddress, username, password, port, ssl, serverType.name());
    }
}
