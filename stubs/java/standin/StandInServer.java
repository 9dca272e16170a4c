// Stand-in for the remote database connector (http://203.0.113.17:17888/rdc) and the update host
// (https://updates.example/app/). The app reaches it as its HTTP proxy, and as its HTTPS proxy on the next port:
// there a CONNECT is tunnelled to a TLS server with the certificate that start-servers.sh makes for updates.example.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("standin.port", "18088"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Serves /rdc itself whatever host a proxied request names, where a real HTTP proxy
        // forwards the request to that host.
        server.createContext("/rdc", StandInServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer updates = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        updates.setHttpsConfigurator(new HttpsConfigurator(tls));
        updates.createContext("/app/", StandInServer::handle);
        updates.setExecutor(Executors.newFixedThreadPool(2));
        updates.start();
        ServerSocket proxy = new ServerSocket(port + 1, 50, InetAddress.getByName("127.0.0.1"));
        ExecutorService tunnels = Executors.newCachedThreadPool();
        tunnels.execute(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    tunnels.execute(() -> tunnel(client, updates.getAddress().getPort(), tunnels));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        System.out.println("stand-in server on 127.0.0.1:" + port + ", HTTPS proxy on " + (port + 1));
    }

    // Answers a CONNECT (its request line and headers end with an empty line), then passes bytes both ways.
    static void tunnel(Socket client, int tlsPort, ExecutorService tunnels) {
        // Always connects to the local TLS server and ignores the host the CONNECT names, then
        // always answers 200, where a real proxy opens the requested host and can refuse; the loop
        // below drops bytes until four CR or LF bytes come in a row, as in the "\r\n\r\n" that
        // closes the headers.
        try (Socket c = client; Socket server = new Socket("127.0.0.1", tlsPort)) {
            InputStream in = c.getInputStream();
            for (int ends = 0, b; ends < 4 && (b = in.read()) >= 0; ) ends = b == '\r' || b == '\n' ? ends + 1 : 0;
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            tunnels.execute(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (Exception e) {
                    // the other side closed
                }
            });
            server.getInputStream().transferTo(c.getOutputStream());
        } catch (Exception e) {
            // the other side closed
        }
    }

    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/rdc")) {
                rdc(ex);
            } else if (path.startsWith("/app/") && Files.isRegularFile(Path.of("stubs/updates", path.substring(5)))) {
                send(ex, 200, Files.readAllBytes(Path.of("stubs/updates", path.substring(5))));
            } else {
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    static void rdc(HttpExchange ex) throws Exception {
        String query = String.valueOf(ex.getRequestURI().getQuery());
        boolean batch = query.contains("method=batch");
        if (!batch && !query.contains("method=query")) {
            send(ex, 400, "unknown method".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object result;
        try {
            @SuppressWarnings("unchecked")
            ArrayList<Object[]> commands = (ArrayList<Object[]>) new ObjectInputStream(ex.getRequestBody()).readObject();
            Properties sql = new Properties();
            try (FileInputStream in = new FileInputStream(System.getProperty("standin.commands", "src/main/rdc/commands.properties"))) {
                sql.load(in);
            }
            try (Connection con = DriverManager.getConnection(
                    System.getProperty("standin.jdbc", "jdbc:mariadb://127.0.0.1:3306/cims"),
                    System.getProperty("standin.user", "cims"), System.getProperty("standin.password", "cims"))) {
                result = batch ? runBatch(con, sql, commands) : runQuery(con, sql, commands.get(0));
            }
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(result);
        }
        send(ex, 200, bytes.toByteArray());
    }

    static PreparedStatement prepare(Connection con, Properties sql, Object[] command) throws Exception {
        String text = sql.getProperty("sql." + command[0]);
        if (text == null) throw new Exception("unknown command: " + command[0]);
        PreparedStatement ps = con.prepareStatement(text);
        Object[] params = (Object[]) command[1];
        for (int i = 0; params != null && i < params.length; i++) ps.setObject(i + 1, params[i]);
        return ps;
    }

    static Object runQuery(Connection con, Properties sql, Object[] command) throws Exception {
        ArrayList<Object[]> rows = new ArrayList<>();
        try (PreparedStatement ps = prepare(con, sql, command)) {
            if (!ps.execute()) {
                rows.add(new Object[] {ps.getUpdateCount()});
                return new Object[] {new String[] {"AffectedRows"}, rows};
            }
            ResultSet rs = ps.getResultSet();
            ResultSetMetaData md = rs.getMetaData();
            String[] labels = new String[md.getColumnCount()];
            for (int i = 0; i < labels.length; i++) labels[i] = md.getColumnLabel(i + 1);
            while (rs.next()) {
                Object[] row = new Object[labels.length];
                for (int i = 0; i < labels.length; i++) {
                    Object v = rs.getObject(i + 1);
                    row[i] = v == null || v instanceof Number ? v : rs.getString(i + 1);
                }
                rows.add(row);
            }
            return new Object[] {labels, rows};
        }
    }

    static Object runBatch(Connection con, Properties sql, ArrayList<Object[]> commands) throws Exception {
        ArrayList<Object[]> rows = new ArrayList<>();
        con.setAutoCommit(false);
        try {
            for (Object[] command : commands) {
                try (PreparedStatement ps = prepare(con, sql, command)) {
                    ps.execute();
                    rows.add(new Object[] {ps.getUpdateCount()});
                }
            }
            con.commit();
        } catch (Exception e) {
            con.rollback();
            throw e;
        }
        return new Object[] {new String[] {"AffectedRows"}, rows};
    }

    static void send(HttpExchange ex, int status, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/octet-stream" : "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
