/*
 * Builds one mail config for sending and a second for receiving, both from the same host, user and
 * password. It sends a plain-text mail to the to address and prints whether that worked. Then it
 * reads that address's mailbox over the chosen protocol and prints the date, sender and subject of
 * each mail.
 */
package com.lorrevo.tdpaas.examples;

import com.lorrevo.tdpaas.beans.mail.common.MailContentType;
import com.lorrevo.tdpaas.beans.mail.config.DefaultMailConfigImpl;
import com.lorrevo.tdpaas.beans.mail.recv.DefaultMailReceiverImpl;
import com.lorrevo.tdpaas.beans.mail.send.DefaultEmailSenderImpl;
import jodd.mail.ReceivedEmail;

/**
 * Sends one mail and lists the inbox.
 * Arguments: host smtpPort POP3|IMAP receivePort user password to [from]
 */
public class MailExample {

    public static void main(String[] args) {
        String host = args[0];
        String user = args[4];
        String password = args[5];
        String to = args[6];
        // Without an eighth argument the mail is sent from the to address itself, so the inbox
        // read below holds it.
        String from = args.length > 7 ? args[7] : to;
        DefaultEmailSenderImpl sender = new DefaultEmailSenderImpl(
                new DefaultMailConfigImpl(host, from, user, password, Integer.valueOf(args[1]), false, "SMTP"));
        boolean sent = sender.send("Hello from the mail example.", "example mail", to, MailContentType.TEXT);
        System.out.println("sent: " + sent);

        DefaultMailReceiverImpl receiver = new DefaultMailReceiverImpl(
                new DefaultMailConfigImpl(host, to, user, password, Integer.valueOf(args[3]), false, args[2].toUpperCase()));
        for (ReceivedEmail email : receiver.receiveAllEmail(false, false)) {
            System.out.println(email.sentDate() + "  " + email.from() + "  " + email.subject());
        }
    }
}
