package com.lorrevo.tdpaas.beans.mail.common;

/**
 * 邮件内容类型,供MailSender使用
 *
 */
public enum MailContentType {
    /**
     * TEXT 普通文本
     */
    TEXT,
    /**
     * HTML 网页
     */
    HTML
}
