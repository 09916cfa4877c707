/*
 * Exercises the mail sender and receiver against an in-process GreenMail server listening on its
 * test ports for SMTP, SMTPS, POP3 and IMAP. Each test builds its own DefaultMailConfigImpl and
 * sends through SMTP or SMTPS. It then counts what the server holds or what a receiver returns.
 * The counts assume that each test starts with an empty server and a freshly registered account.
 */
package com.lorrevo.tdpaas.beans.mail;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.DummySSLSocketFactory;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lorrevo.tdpaas.beans.mail.common.MailContentType;
import com.lorrevo.tdpaas.beans.mail.config.DefaultMailConfigImpl;
import com.lorrevo.tdpaas.beans.mail.recv.DefaultMailReceiverImpl;
import com.lorrevo.tdpaas.beans.mail.send.DefaultEmailSenderImpl;
import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.Arrays;
import java.util.Collections;
import jodd.mail.ReceivedEmail;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.RegisterExtension;

class MailTest {

    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup[] {ServerSetupTest.SMTP, ServerSetupTest.SMTPS, ServerSetupTest.POP3, ServerSetupTest.IMAP});

    private static final String ADDRESS = "bob@localhost";

    @BeforeEach
    void user() {
        // Registered before each test, because the mailbox must exist with this login before
        // anything is sent or fetched.
        greenMail.setUser(ADDRESS, "bob", "secret");
    }

    /**
     * Shared settings: a connection without SSL and with the account's login; only the port and
     * the server type vary between tests.
     */
    private static DefaultMailConfigImpl config(int port, String type) {
        return new DefaultMailConfigImpl("localhost", ADDRESS, "bob", "secret", port, false, type);
    }

    /**
     * Leaves exactly two messages in the mailbox, a text one with a single attachment and an HTML
     * one, and the receive tests count on that.
     */
    private static void sendTwo() {
        DefaultEmailSenderImpl sender = new DefaultEmailSenderImpl(config(ServerSetupTest.SMTP.getPort(), "SMTP"));
        byte[] attachment = "report".getBytes(StandardCharsets.UTF_8);
        assertTrue(sender.send("plain body", "text mail", ADDRESS, MailContentType.TEXT,
                Collections.singletonMap("report.txt", attachment)));
        assertTrue(sender.send("<b>html body</b>", "html mail", ADDRESS, MailContentType.HTML));
    }

    @Test
    void sendsTextWithAttachmentAndHtmlThenReceivesUnreadMarkedOverImap() {
        sendTwo();
        DefaultMailReceiverImpl imap = new DefaultMailReceiverImpl(config(ServerSetupTest.IMAP.getPort(), "IMAP"));

        // After this call with the first flag true, the second unread call finds none, while
        // receiveAllEmail with both flags false still returns the same two messages.
        ReceivedEmail[] unread = imap.receiveUnreadEmail(true, false);
        assertEquals(2, unread.length);
        // Messages are picked out by subject because the test does not assert any receive order.
        ReceivedEmail text = Arrays.stream(unread).filter(m -> m.subject().equals("text mail")).findFirst().get();
        assertEquals("report.txt", text.attachments().get(0).getName());
        assertArrayEquals("report".getBytes(StandardCharsets.UTF_8), text.attachments().get(0).toByteArray());
        ReceivedEmail html = Arrays.stream(unread).filter(m -> m.subject().equals("html mail")).findFirst().get();
        // Lowercased before comparing because MIME type names are case-insensitive.
        assertEquals("text/html", html.messages().get(0).getMimeType().toLowerCase());
        assertTrue(html.messages().get(0).getContent().contains("<b>html body</b>"));

        assertEquals(0, imap.receiveUnreadEmail(true, false).length);
        assertEquals(2, imap.receiveAllEmail(false, false).length);
    }

    /**
     * The timeout ends the test after 30 seconds if the handshake or the connection stalls,
     * instead of letting it hang.
     */
    @Test
    @Timeout(30)
    void sendsOverSslWithoutCredentials() {
        // The client trusts GreenMail's own certificate.
        Security.setProperty("ssl.SocketFactory.provider", DummySSLSocketFactory.class.getName());
        // Null login and password mean the sender must send without authenticating; ssl is true
        // and the port is the SMTPS one.
        DefaultEmailSenderImpl sender = new DefaultEmailSenderImpl(
                new DefaultMailConfigImpl("localhost", ADDRESS, null, null, ServerSetupTest.SMTPS.getPort(), true, "SMTP"));
        assertTrue(sender.send("over ssl", "ssl mail", ADDRESS, MailContentType.TEXT));
        // Counted on the server, since no receiver is used in this test.
        assertEquals(1, greenMail.getReceivedMessages().length);
    }

    @Test
    void receiveAndDeleteOverPop3EmptiesTheMailbox() {
        sendTwo();
        DefaultMailReceiverImpl pop3 = new DefaultMailReceiverImpl(config(ServerSetupTest.POP3.getPort(), "POP3"));
        // With the second flag true the messages are removed from the server, so GreenMail holds
        // none afterwards.
        assertEquals(2, pop3.receiveAllEmail(false, true).length);
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    @Test
    void refusesSmtpReceiverAndUnknownServerType() {
        DefaultMailReceiverImpl smtp = new DefaultMailReceiverImpl(config(ServerSetupTest.SMTP.getPort(), "SMTP"));
        // A receiver is built with the SMTP type without complaint, but it refuses to receive with
        // it.
        assertThrows(IllegalArgumentException.class, () -> smtp.receiveAllEmail(false, false));
        // Type names are matched with case: "smtp" already fails in the config constructor, so
        // port 25 is never contacted.
        assertThrows(IllegalArgumentException.class, () -> config(25, "smtp"));
    }
}
