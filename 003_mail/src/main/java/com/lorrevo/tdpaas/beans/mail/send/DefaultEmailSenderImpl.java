package com.lorrevo.tdpaas.beans.mail.send;

import com.lorrevo.tdpaas.beans.mail.common.MailContentType;
import com.lorrevo.tdpaas.beans.mail.config.MailConfig;

import java.util.Iterator;
import java.util.Map;

import jodd.mail.Email;
import jodd.mail.EmailAttachment;
import jodd.mail.MailServer;
import jodd.mail.SendMailSession;
import jodd.mail.SmtpServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 邮件发送实现类
 *
 */
public class DefaultEmailSenderImpl implements ConfigurableMailSender {
    /**
     * 日志工具
     */
    Logger logger = LoggerFactory.getLogger(DefaultEmailSenderImpl.class);
    /**
     * 邮件配置类
     */
    private MailConfig config;

    /**
     * 使用指定的邮件配置构造
     */
    public DefaultEmailSenderImpl(final MailConfig config) {
        this.config = config.copy();
    }

    /**
     * 发送邮件
     *
     * @param content    邮件内容
     * @param subject    邮件主题
     * @param remoteAddr 收件人邮箱地址
     * @param type       邮件内容种类，参考MailContentType
     * @return 发送成功将返回true， 否则返回false
     */
    @Override
    public boolean send(String content, String subject, String remoteAddr, MailContentType type) {
        return send(content, subject, remoteAddr, type, null);
    }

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
    @Override
    public boolean send(String content, String subject, String remoteAddr, MailContentType type, Map<String, byte[]>
            attachments) {
        // The sender is always the configured local address. Only one recipient is set.
        Email email = Email.create().from(config.localAddress()).to(remoteAddr).subject(subject);
        // 添加附件
        if (attachments != null) {
            Iterator<Map.Entry<String, byte[]>> it = attachments.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, byte[]> entry = it.next();
                email.attachment(EmailAttachment.with().name(entry.getKey()).content(entry.getValue()));
            }
        }
        // A null type throws NullPointerException before any branch runs. The default branch is
        // reached only by a constant other than HTML or TEXT.
        switch (type) {
            case HTML:
                email = email.htmlMessage(content);
                break;
            case TEXT:
                email = email.textMessage(content);
                break;
            default:
                logger.error("非法的MailContentType");
                return false;
        }
        return doSend(email);
    }

    /**
     * 进行实际的发送操作
     *
     * @param email 邮件实体类
     * @return 若发送成功返回true， 否则返回false
     */
    private boolean doSend(Email email) {
        SmtpServer smtpServer = createServer(config);
        SendMailSession session = smtpServer.createSession();
        try {
            session.open();
            session.sendMail(email);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage());
            return false;
        } finally {
            session.close();
        }

    }

    /**
     * 创建发送邮件服务器
     *
     * @param config 邮件配置
     * @return 返回邮件服务器
     */
    private SmtpServer createServer(MailConfig config) {
        MailServer.Builder builder = MailServer.create().host(config.serverAddress()).port(config.port()).ssl(config.ssl());
        // Without both username and password the server is built without auth.
        if (config.username() != null && config.password() != null) {
            builder = builder.auth(config.username(), config.password());
        }
        return builder.buildSmtpMailServer();
    }

    /**
     * 设置邮件配置类
     *
     * @param config 配置类
     */
    @Override
    public void setConfig(MailConfig config) {
        this.config = config.copy();
    }
}
