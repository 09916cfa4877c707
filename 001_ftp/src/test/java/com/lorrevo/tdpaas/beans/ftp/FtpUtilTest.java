/*
 * Starts one Apache FtpServer for the whole class and drives FtpUtil by bare file name, checking
 * every result on disk. Uploads are read from target/ftp/upload and must appear in the server
 * folder target/ftp/remote. Downloads must land in target/ftp/download. The server and the three
 * folders are shared by all tests and nothing is cleared between runs, so each test uses its own
 * file names. FtpUtil can only reach this server if its configured port and login match the ones
 * set up here.
 */
package com.lorrevo.tdpaas.beans.ftp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.ftpserver.ftplet.UserManager;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs FtpUtil against an Apache FtpServer in-process, with the settings of the test ftp.properties. */
class FtpUtilTest {

    /**
     * Server-side root and the test user's home directory, so a remote name like 123.txt maps to
     * REMOTE/123.txt.
     */
    private static final File REMOTE = new File("target/ftp/remote");
    private static final File UPLOAD = new File("target/ftp/upload");
    private static final File DOWNLOAD = new File("target/ftp/download");
    private static FtpServer server;

    @BeforeAll
    static void startServer() throws Exception {
        // The folders are created before the server starts so that the first test finds them;
        // mkdirs leaves folders that already exist as they are.
        REMOTE.mkdirs();
        UPLOAD.mkdirs();
        DOWNLOAD.mkdirs();
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setPort(2221);
        serverFactory.addListener("default", listener.createListener());
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName("tdpaas");
        user.setPassword("tdpaas");
        user.setHomeDirectory(REMOTE.getAbsolutePath());
        // Without WritePermission the server refuses stores and deletes, so upload and delete
        // would fail.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        users.save(user);
        serverFactory.setUserManager(users);
        server = serverFactory.createServer();
        server.start();
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    @Test
    void uploadsFindsDownloadsAndDeletes() throws Exception {
        // Upload reads its source from UPLOAD, so the file is written there first.
        Files.write(new File(UPLOAD, "123.txt").toPath(), "hello ftp".getBytes(StandardCharsets.UTF_8));

        assertTrue(FtpUtil.uploadFile("123.txt"));
        // Reads the server's disk rather than asking FtpUtil, to prove the bytes really arrived.
        assertEquals("hello ftp", new String(Files.readAllBytes(new File(REMOTE, "123.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(FtpUtil.isFileExists("123.txt"));
        // A name that was never uploaded must report false rather than throw.
        assertFalse(FtpUtil.isFileExists("456.txt"));

        assertTrue(FtpUtil.downLoadFile("123.txt"));
        assertEquals("hello ftp", new String(Files.readAllBytes(new File(DOWNLOAD, "123.txt").toPath()), StandardCharsets.UTF_8));

        assertTrue(FtpUtil.deleteRemoteFile("123.txt"));
        assertFalse(new File(REMOTE, "123.txt").exists());
    }

    @Test
    void binaryFileKeepsItsBytes() throws Exception {
        // Compared byte for byte, so any rewriting of line ends or other bytes during either
        // transfer fails the test.
        byte[] bytes = {'P', 'K', 3, 4, '\n', 0, '\r', '\n', (byte) 0xff, '\r'};
        Files.write(new File(UPLOAD, "a.zip").toPath(), bytes);

        assertTrue(FtpUtil.uploadFile("a.zip"));
        assertArrayEquals(bytes, Files.readAllBytes(new File(REMOTE, "a.zip").toPath()));
        assertTrue(FtpUtil.downLoadFile("a.zip"));
        assertArrayEquals(bytes, Files.readAllBytes(new File(DOWNLOAD, "a.zip").toPath()));
    }

    @Test
    void missingRemoteFileFailsDownloadAndDelete() throws Exception {
        // Downloading an absent name throws rather than returning false, and it must leave no
        // empty local file behind.
        assertThrows(Exception.class, () -> FtpUtil.downLoadFile("missing.txt"));
        assertFalse(new File(DOWNLOAD, "missing.txt").exists());
        // Deleting an absent name returns false, unlike download, which throws.
        assertFalse(FtpUtil.deleteRemoteFile("missing.txt"));
    }

    @Test
    void refusesNameThatLeavesTheLocalFolder() throws Exception {
        // The file really exists one level above UPLOAD, so "../x" points at something readable;
        // the upload must still be refused and nothing may reach the server folder.
        Files.write(new File("target/ftp/x").toPath(), "outside".getBytes(StandardCharsets.UTF_8));
        assertThrows(Exception.class, () -> FtpUtil.uploadFile("../x"));
        assertFalse(new File(REMOTE, "x").exists());
    }
}
