package com.lorrevo.tdpaas.beans.mail.recv;

import jodd.mail.ReceivedEmail;

/**
 * 邮件接收接口声明
 *
 */
public interface MailReceiver {
    /**
     * 接受用户所有未读邮件
     *
     * @param mark   是否添加已读标志
     * @param delete 是否删除邮件
     * @return 返回邮件数组
     */
    ReceivedEmail[] receiveUnreadEmail(boolean mark, boolean delete);

    /**
     * 接受用户所有邮件
     *
     * @param mark   是否添加已读标志
     * @param delete 是否删除邮件
     * @return 邮件数组
     */
    ReceivedEmail[] receiveAllEmail(boolean mark, boolean delete);
}
