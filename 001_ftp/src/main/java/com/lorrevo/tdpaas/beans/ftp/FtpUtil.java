/*
 * Moves single files between fixed local folders and fixed remote FTP folders, and checks for or
 * deletes remote files, through static methods that share settings loaded once from the ftp
 * resource bundle. Each public operation first runs init if the settings are not yet loaded. It
 * then opens a fresh FTPClient through connect, changes to the configured remote folder, does its
 * transfer or listing, and disconnects in a finally block. Local paths are built by
 * resolveLocalFile, which refuses names that resolve outside the configured local folder.
 */
package com.lorrevo.tdpaas.beans.ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.ResourceBundle;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FtpUtil {

    private static Logger logger = LoggerFactory.getLogger(FtpUtil.class);
    private static String username;
    private static String password;
    private static String host;
    private static int port;
    private static String localDownloadPath;
    private static String localUploadPath;
    private static String remoteUploadPath;
    private static String remoteDownloadPath;
    /**
     * Charset of the FTP control connection, applied in connect, so remote file names in commands
     * and listings are encoded and decoded as GBK.
     */
    private static String controlEncoding = "GBK";//设置文件编码集
    /**
     * Set only after every setting has been read without error; a failed init leaves it false, so
     * the next call reads the bundle again.
     */
    private static volatile boolean isInit = false;

    /**
     * Reads the ftp bundle, such as ftp.properties on the classpath; a missing key or a
     * non-numeric ftp.port is logged and rethrown as a plain Exception carrying the cause text.
     */
    private static void init() throws  Exception {
        try {
            ResourceBundle res = ResourceBundle.getBundle("ftp");
            host = res.getString("ftp.host");
            port = Integer.valueOf(res.getString("ftp.port"));
            username = res.getString("ftp.username");
            password = res.getString("ftp.pwd");
            localDownloadPath = res.getString("ftp.localDownloadPath");
            localUploadPath = res.getString("ftp.localUploadPath");
            remoteUploadPath = res.getString("ftp.remoteUploadPath");
            remoteDownloadPath = res.getString("ftp.remoteDownloadPath");
        }catch (Exception e){
            logger.error("获取ftp配置信息出错！",e);
            throw new Exception("获取ftp配置信息出错！"+e);
        }
        isInit = true;
    }
    /**
     * Fetches fileName from remoteDownloadPath into localDownloadPath and returns what
     * retrieveFile reports. A failed connection yields false, while a missing remote file or any
     * other failure is logged and rethrown as Exception.
     */
    public static  boolean downLoadFile(String fileName) throws Exception {
        if(!isInit){
            init();
        }

        FTPClient ftpClient = null;
        boolean result=false;
        OutputStream ous=null;
        logger.info("downLoadFile 开始下载："+fileName+"文件");
        try {
            if (ftpClient == null || !ftpClient.isAvailable()){
                ftpClient = new FTPClient();
                // FTP连接
                if (!connect(ftpClient)) {//credential is not correct
                    logger.info("链接ftp出错！");
                    return false;
                }
            }
            ftpClient.changeWorkingDirectory(remoteDownloadPath);//切换ftp到远程目录
            ftpClient.enterLocalPassiveMode();
            // 判断远程文件是否存在
            FTPFile[] files= ftpClient.listFiles(fileName);
            // An empty listing means the name is absent; this IOException goes to the catch below
            // and comes out wrapped.
            if(files.length == 0){
                throw new IOException(fileName + "文件不存在");
            }
            // The local file is opened only after the remote check, so a missing remote file
            // creates no empty local file.
            ous = new FileOutputStream(resolveLocalFile(localDownloadPath, fileName));
            result = ftpClient.retrieveFile(fileName, ous);
            return result;

        } catch (Exception e) {
            logger.error("文件下载出错！", e);
            throw new Exception("文件下载出错！"+e);
        }finally {
            // Closes the local stream before disconnecting; both steps run on success, on the
            // early false return and on thrown errors.
            if(ous!=null){
                ous.close();
                ous=null;
            }
            if(ftpClient!=null){
                ftpClient.disconnect();
            }
        }
    }

    /**
     * Sends fileName from localUploadPath to remoteUploadPath under the same name and returns
     * storeFile's result. Only IOException is caught and rewrapped, and a missing local file
     * arrives here as FileNotFoundException, which is one.
     */
    public static boolean uploadFile(String fileName) throws Exception{
        logger.info("uploadFile 开始上传："+fileName+"文件");
        if(!isInit){
            init();
        }
        FTPClient ftpClient = null;
        boolean result =false;
        InputStream ins = null;
        try {
            if (ftpClient == null || !ftpClient.isAvailable()) {
                ftpClient = new FTPClient();
                // FTP连接
                if (!connect(ftpClient)) {//credential is not correct
                    logger.info("链接ftp出错！");
                    return false;
                }
            }

            logger.info("开始上传" + fileName);
            // Opening the local file before changing directory means a missing or out-of-folder
            // name fails before any transfer starts.
            ins = new FileInputStream(resolveLocalFile(localUploadPath, fileName));
            ftpClient.changeWorkingDirectory(remoteUploadPath);//切换ftp到远程目录
            result =  ftpClient.storeFile(fileName, ins);
            logger.info("上传结束");
        } catch (IOException e) {
            logger.error("上传文件失败",e);
            throw new Exception("上传文件失败！:"+e);
        }finally {
            if(ins!=null){
                ins.close();
                ins=null;
            }
            if(ftpClient!=null) {
                ftpClient.disconnect();
            }
        }
        return result;
    }


    /**
     * 校验文件文件夹是否存在
     * @return true:存在，false:不存在
     */
    public static boolean isFileExists(String fileName) throws Exception{
        // Looks in remoteUploadPath, not remoteDownloadPath; a non-empty listing of the name
        // counts as existing, and a failed connection also returns false.
        if(!isInit){
            init();
        }
        FTPClient ftpClient = null;

        try {
            /* 获取FTPClient对象 */
            if (ftpClient == null || !ftpClient.isAvailable()) {
                ftpClient = new FTPClient();
                // FTP连接
                if (!connect(ftpClient)) {//credential is not correct
                    logger.info("链接ftp出错！");
                    return false;
                }
            }
            ftpClient.changeWorkingDirectory(remoteUploadPath);//切换ftp到远程目录
            ftpClient.enterLocalPassiveMode();
            logger.info("开始文件读取:" + fileName);
            FTPFile[] files = ftpClient.listFiles(fileName);
            if(files.length == 0){
                //判断指定的文件是否存在
                logger.info(fileName + "文件不存在");
                return false;
            }else{
                logger.info(fileName + "文件存在");
                return true;
            }
        } catch (IOException e) {
            logger.error("检查文件文件是否存在出错！"+e);
            throw new Exception("检查文件文件是否存在出错"+e);
        }finally {
            if(ftpClient!=null) {
                ftpClient.disconnect();
            }
        }
    }

    /**
     * Reports every failure as false instead of throwing: init errors, a failed connection, the
     * file being absent from remoteUploadPath, and IOException. Otherwise it returns what
     * deleteFile reports.
     */
    public static boolean deleteRemoteFile(String fileName) throws Exception {
        try{
            if(!isInit){
                init();
            }
        }catch (Exception e) {
            logger.error("init出错！" + e);
            return false;
        }
        FTPClient ftpClient = null;
        try {
            /* 获取FTPClient对象 */
            if (ftpClient == null || !ftpClient.isAvailable()) {
                ftpClient = new FTPClient();
                // FTP连接
                if (!connect(ftpClient)) {//credential is not correct
                    logger.info("链接ftp出错！");
                    return false;
                }
            }
            ftpClient.changeWorkingDirectory(remoteUploadPath);//切换ftp到远程目录
            ftpClient.enterLocalPassiveMode();
            logger.info("开始文件读取:" + fileName);
            FTPFile[] files = ftpClient.listFiles(fileName);
            if(files.length == 0){
                //判断指定的文件是否存在
                logger.info(fileName + "文件不存在，删除失败");
                return false;
            }else{
                logger.info(fileName + "文件存在,开始删除");
                return ftpClient.deleteFile(fileName);
            }
        } catch (IOException e) {
            logger.error("检查文件文件是否存在出错！"+e);
            return false;
        }finally {
            if(ftpClient!=null) {
                ftpClient.disconnect();
            }
        }
    }


    /**
     * Joins basePath and fileName by plain concatenation, so basePath needs its own trailing
     * separator, and rejects names whose canonical path leaves the base folder.
     */
    private static File resolveLocalFile(String basePath, String fileName) throws IOException {
        String base = basePath == null ? "" : basePath;
        File target = new File(base + fileName);
        // Appending _ and taking the parent gives the folder that names land in: base /data/down/
        // gives /data/down, base /data/down gives /data, and an empty base gives the working
        // directory.
        File baseDir = new File(base + "_").getAbsoluteFile().getParentFile().getCanonicalFile();
        // Path.startsWith compares whole name elements, so /data/downx does not match /data/down.
        // A name such as ../x canonicalises to a sibling of the folder and is refused, and
        // symbolic links are resolved before the comparison.
        if (!target.getCanonicalFile().toPath().startsWith(baseDir.toPath())) {
            throw new IOException(fileName + "文件路径不合法");
        }
        return target;
    }

    /**
     *
     * 功能: 用于连接ftp
     *
     */
    public static boolean connect(FTPClient ftpClient) throws SocketException, IOException{
        // Returns true only if the greeting reply is positive and login succeeds, leaving the
        // client logged in and in binary mode. A failed login returns false with the connection
        // still open, which callers close in their finally blocks; a negative greeting is
        // disconnected here.
        boolean result = false;

        /* 连接FTP服务器 */
        ftpClient.connect(host, port);
        //如果采用默认端口，可以使用ftp.connect(host)的方式直接连接服务器
        ftpClient.setControlEncoding(controlEncoding);
        //对服务器响应值进行判断
        if (FTPReply.isPositiveCompletion(ftpClient.getReplyCode()))
        {
            /* 登录ftp服务器 */
            if (ftpClient.login(username, password))
            {
                // Files go over byte for byte, not as ASCII text with its line endings rewritten.
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                result = true;
            }
        } else {
            ftpClient.logout();
            if (ftpClient.isConnected())
            {
                ftpClient.disconnect();
            }
        }
        return result;
    }

    public static void main(String[] args) throws Exception {
        // Uploads 123.txt from localUploadPath, using settings from the ftp bundle.
        uploadFile("123.txt");
    }

}
