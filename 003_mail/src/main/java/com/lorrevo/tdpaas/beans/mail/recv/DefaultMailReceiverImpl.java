/*
 * Fetches messages from a POP3 or IMAP server through Jodd mail, working from a private copy of
 * the given MailConfig. Both public methods delegate to receive, which builds a fresh server from
 * the config, opens a session and picks one of three fetch calls from the mark and delete flags.
 * It always closes the session, even when the fetch throws. An SMTP config is accepted at
 * construction but fails with IllegalArgumentException on the first receive.
 */
package com.lorrevo.tdpaas.beans.mail.recv;

import com.lorrevo.tdpaas.beans.mail.common.MailServerType;
import com.lorrevo.tdpaas.beans.mail.config.MailConfig;

import javax.mail.Flags;

import jodd.mail.EmailFilter;
import jodd.mail.MailServer;
import jodd.mail.ReceiveMailSession;
import jodd.mail.ReceivedEmail;

/**
 * 默认接受邮件邮件实现类
 *
 */
public class DefaultMailReceiverImpl implements ConfigurableMailReceiver {
    /**
     * 邮件配置类
     */
    private MailConfig config;

    /**
     * 使用指定邮件配置构造
     */
    public DefaultMailReceiverImpl(final MailConfig config) {
        // Keeps its own copy of the config; a null config throws NullPointerException here.
        this.config = config.copy();
    }

    /**
     * 接受用户所有未读邮件
     *
     * @param mark   是否添加已读标志
     * @param delete 是否删除邮件
     * @return 返回邮件数组
     */
    @Override
    public ReceivedEmail[] receiveUnreadEmail(boolean mark, boolean delete) {
        // unread=true makes receive filter on messages whose SEEN flag is false.
        return receive(true, mark, delete);
    }

    /**
     * 接受用户所有邮件
     *
     * @param mark   是否添加已读标志
     * @param delete 是否删除邮件
     * @return 邮件数组
     */
    @Override
    public ReceivedEmail[] receiveAllEmail(boolean mark, boolean delete) {
        // unread=false passes a null filter instead of the SEEN filter.
        return receive(false, mark, delete);
    }

    /**
     * 接受邮件
     *
     * @param unread 是否只返回未读邮件，true为只返回未读邮件
     * @param mark   是否添加已读标志，true为添加已读标志
     * @param delete 是否删除邮件，true为删除邮件
     * @return 邮件数组
     */
    private ReceivedEmail[] receive(boolean unread, boolean mark, boolean delete) {
        // 邮件服务器会话创建
        MailServer<ReceiveMailSession> server = createServer(config);
        ReceiveMailSession session = server.createSession();
        try {
            session.open();
            // 创建过滤器
            final EmailFilter filter = unread ? EmailFilter.filter().flag(Flags.Flag.SEEN, false) : null;
            ReceivedEmail[] emails;
            // Example: mark=true and delete=true on IMAP deletes without marking, while on POP3
            // the same flags only mark as seen and never delete.
            if (mark && (!delete || config.serverType() == MailServerType.POP3)) {
                // 添加已读标志
                emails = session.receiveEmailAndMarkSeen(filter);
            } else if (delete) {
                // 删除邮件
                emails = session.receiveEmailAndDelete(filter);
            } else {
                // 默认接收邮件
                emails = session.receiveEmail(filter);
            }
            return emails;
        } finally {
            // Closing in finally releases the session even when open or the fetch throws.
            session.close();
        }
    }

    /**
     * 通用邮件服务器创建
     *
     * @param config 邮件配置文件
     * @return 返回邮件服务器
     */
    private MailServer<ReceiveMailSession> createServer(final MailConfig config) {
        // Host, port, SSL and credentials are read from the instance field, not the parameter.
        final MailServer.Builder builder = MailServer.create().host(this.config.serverAddress()).port(this.config.port()).ssl(this.config.ssl()).auth(this.config
                .username(), this.config.password());
        switch (this.config.serverType()) {
            case POP3:
                return builder.buildPop3MailServer();
            case IMAP:
                return builder.buildImapMailServer();
            default:
                // SMTP lands here before any session is created.
                throw new IllegalArgumentException("不支持使用该类型的Server接收Mail，类型：" + this.config.serverType());
        }
    }

    /**
     * 设置邮件配置类
     *
     * @param config 配置类
     */
    @Override
    public void setConfig(MailConfig config) {
        // Takes effect on the next receive, since each call builds its server from the current
        // config.
        this.config = config.copy();
    }
}
