/*
 * Starts the Dubbo containers named by the dubbo.container property, or the loader's default
 * extension if it is unset, then keeps the JVM alive until shutdown. A JVM shutdown hook stops
 * each container and clears the shared running flag. The hook and the main thread meet on the
 * class monitor: main waits on it in a loop, and the hook sets the flag and notifies. Any
 * RuntimeException during setup or start is logged and ends the process with status 1.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.boot;

import java.util.ArrayList;
import java.util.List;

import org.apache.dubbo.common.constants.CommonConstants;
import org.apache.dubbo.common.extension.ExtensionLoader;
import org.apache.dubbo.common.utils.ConfigUtils;
import org.apache.dubbo.container.Container;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DubboServiceMain {

    /**
     * Volatile because the shutdown hook thread writes it and the main thread reads it. The wait
     * loop rechecks it after every wakeup, so a spurious wakeup cannot end main early.
     */
    private static volatile boolean running = true;
    private static final Logger logger = LogManager.getLogger(DubboServiceMain.class);

    private static final String APPLICATION_CONTEXT_PATH = "classpath*:spring/applicationContext.xml";

    /**
     * dubbo服务启动入口
     */
    public static void main(String[] args) {
        // Set before any container is created or started, so a container that reads this property
        // at start sees the Spring context path.
        System.setProperty("dubbo.spring.config", APPLICATION_CONTEXT_PATH);
        long startTime = System.currentTimeMillis();
        final ExtensionLoader<Container> loader = ExtensionLoader.getExtensionLoader(Container.class);
        try {
            // 配置加载方式
            String config = ConfigUtils.getProperty("dubbo.container", loader.getDefaultExtensionName());
            String[] containerNames = CommonConstants.COMMA_SPLIT_PATTERN.split(config);
            final List<Container> containers = new ArrayList<>();
            for (int i = 0; i < containerNames.length; i++) {
                containers.add(loader.getExtension(containerNames[i]));
            }
            logger.debug("Dubbo  stopped!");
            // Registered before the containers start, so a shutdown during startup still stops
            // whatever was created. A failing stop is logged and does not keep the remaining
            // containers from stopping.
            Runtime.getRuntime().addShutdownHook(new Thread() {
                @Override
                public void run() {
                    for (Container container : containers) {
                        try {
                            container.stop();
                            logger.debug("Dubbo " + container.getClass().getSimpleName() + " stopped!");
                        } catch (Throwable t) {
                            logger.error(t.getMessage(), t);
                        }
                        synchronized (DubboServiceMain.class) {
                            running = false;
                            DubboServiceMain.class.notify();
                        }
                    }
                }

            });
            // Started in list order. An exception from any start skips the rest and reaches the
            // catch below.
            for (Container container : containers) {
                container.start();
                logger.info("Dubbo " + container.getClass().getSimpleName() + " started!");
            }

            long elapsedTime = System.currentTimeMillis() - startTime;
            logger.info("esaas-e4a-service started, elapsedTime=" + (elapsedTime / 1000.0) + "s");
        } catch (RuntimeException e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            System.exit(1);
        }
        // wait() releases the class monitor, which lets the hook enter its synchronized block,
        // clear the flag and call notify.
        synchronized (DubboServiceMain.class) {
            while (running) {
                try {
                    DubboServiceMain.class.wait();
                } catch (Throwable e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }
    }

}
