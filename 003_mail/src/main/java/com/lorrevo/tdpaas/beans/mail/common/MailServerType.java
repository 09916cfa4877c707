package com.lorrevo.tdpaas.beans.mail.common;

/**
 * 邮件服务器类型,供ConfigurableMailReceiver使用
 *
 */
public enum MailServerType {
    /**
     * SMTP 发送邮件服务器
     */
    SMTP,
    /**
     * POP3 接收邮件服务器
     */
    POP3,
    /**
     * IMAP 接收邮件服务器
     */
    IMAP
}
