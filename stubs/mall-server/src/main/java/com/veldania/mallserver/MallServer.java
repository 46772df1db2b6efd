/*
 * Stand-in for the mall server (stubs/mall-server), used by the zmall app's tests and runs.
 * A small HTTP server on loopback (127.0.0.1) only, built on the JDK's com.sun.net.httpserver and Gson.
 * Replies are computed from the data it holds: seed.json plus what requests add or remove.
 *
 *   MallServer server = MallServer.start(0);      // 0 = any free port
 *   System.setProperty("zmall.host", server.getBaseUrl());
 *   ...
 *   server.stop();
 *
 * Command line: java -cp <classes>:<gson.jar> com.veldania.mallserver.MallServer [port (8080)] [seed.json path]
 */
package com.veldania.mallserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

public class MallServer {

    /** One served path. */
    interface Route {
        void handle(Req r) throws IOException;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final MallData data;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();

    private MallServer(int port, MallData data) throws IOException {
        this.data = data;
        new Api(data).register(routes);
        new Pages(data).register(routes);
        // 只监听本机回环地址
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread t = new Thread(runnable, "mall-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                dispatch(ex);
            }
        });
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed.json from the classpath. */
    public static MallServer start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts on 127.0.0.1:port with the seed file at seedPath (null = seed.json from the classpath). */
    public static MallServer start(int port, String seedPath) throws IOException {
        MallServer server = new MallServer(port, MallData.load(seedPath));
        System.out.println("[mall-server] listening on " + server.getBaseUrl());
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the value for the app's "zmall.host" setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        System.out.println("[mall-server] stopped");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, args.length > 1 ? args[1] : null);
        new CountDownLatch(1).await();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, getPort());
            System.out.println("[mall-server] " + r.method + " " + ex.getRequestURI());
            if (r.path.startsWith("/img/")) {
                r.send(200, "image/png", image(r.path + "?" + r.param("size", "300")));
                return;
            }
            Route route = routes.get(r.path);
            if (route == null) {
                r.send(404, "text/plain; charset=UTF-8", ("not found: " + r.path).getBytes("UTF-8"));
                return;
            }
            synchronized (data) {
                r.userId = data.tokens.get(r.cookies.get("token"));
                route.handle(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // 已经开始回复
            }
        } finally {
            ex.close();
        }
    }

    /** A plain square PNG whose colour follows the image path; stands in for the mall's pictures. */
    private byte[] image(String key) throws IOException {
        synchronized (images) {
            byte[] bytes = images.get(key);
            if (bytes == null) {
                int size;
                try {
                    size = Math.max(16, Math.min(1024, Integer.parseInt(key.substring(key.indexOf('?') + 1))));
                } catch (NumberFormatException e) {
                    size = 300;
                }
                int hash = key.substring(0, key.indexOf('?')).hashCode();
                Color color = Color.getHSBColor((hash & 0xff) / 255f, 0.45f, 0.9f);
                BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(color);
                g.fillRect(0, 0, size, size);
                g.setColor(color.darker());
                g.fillRect(size / 4, size / 4, size / 2, size / 2);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                bytes = out.toByteArray();
                images.put(key, bytes);
            }
            return bytes;
        }
    }
}
