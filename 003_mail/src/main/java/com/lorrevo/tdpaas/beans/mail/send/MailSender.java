package com.lorrevo.tdpaas.beans.mail.send;

import com.lorrevo.tdpaas.beans.mail.common.MailContentType;

import java.util.Map;

/**
 * 邮件发送接口声明
 *
 */
public interface MailSender {
    /**
     * 发送邮件
     *
     * @param content    邮件内容
     * @param subject    邮件主题
     * @param remoteAddr 收件人邮箱地址
     * @param type       邮件内容种类，参考MailContentType
     * @return 发送成功将返回true， 否则返回false
     */
    boolean send(String content, String subject, String remoteAddr, MailContentType type);

    /**
     * 发送邮件
     *
     * @param content     邮件内容
     * @param subject     邮件主题
     * @param remoteAddr  收件人地址
     * @param type        邮件内容种类，参考MailContentType
     * @param attachments 邮件附件，map的key值为附件名，value值为附件内容
     * @return 发送成功将返回true， 否则返回false
     */
    boolean send(String content, String subject, String remoteAddr, MailContentType type, Map<String, byte[]>
            attachments);
}
